package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BaseProfileBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public final AppCompatImageView startImage;

    public final AppCompatImageView endImage;

    public final CircleImageView primaryAvatar;

    public final CircleImageView secondaryAvatar;

    public final LinearLayoutCompat buttonsLayout;

    public final RelativeLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final TextView nameText;

    /**
     * Same-typed pairs are split by position. The first AppCompatImageView is startImage and the
     * second endImage. The first CircleImageView is primaryAvatar and the second secondaryAvatar.
     */
    public BaseProfileBinding(Object component, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, CircleImageView circleImageView, CircleImageView circleImageView2, LinearLayoutCompat linearLayoutCompat, RelativeLayout relativeLayout, ConstraintLayout constraintLayout, TextView textView) {
        super(component, view, 0);
        this.startImage = appCompatImageView;
        this.endImage = appCompatImageView2;
        this.primaryAvatar = circleImageView;
        this.secondaryAvatar = circleImageView2;
        this.buttonsLayout = linearLayoutCompat;
        this.headerLayout = relativeLayout;
        this.contentLayout = constraintLayout;
        this.nameText = textView;
    }
}
