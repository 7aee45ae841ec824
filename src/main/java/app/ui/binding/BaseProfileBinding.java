/*
 * Holds eight views of one layout for data-binding subclasses, stored once into final fields by
 * the constructor. No observable fields are tracked, so the class only gives typed access to views
 * a subclass has already found.
 */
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

    public final AppCompatImageView imgBgFloatingMnu;

    public final AppCompatImageView imgBgTxtTime;

    public final CircleImageView imgPointLeft;

    public final CircleImageView imgPointRight;

    public final LinearLayoutCompat llMenu;

    public final RelativeLayout rlTime;

    public final ConstraintLayout headerBar;

    public final TextView txtTimeIcon;

    /**
     * Same-typed pairs are split by position. The first AppCompatImageView is imgBgFloatingMnu and the
     * second imgBgTxtTime. The first CircleImageView is imgPointLeft and the second imgPointRight.
     */
    public BaseProfileBinding(Object component, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, CircleImageView circleImageView, CircleImageView circleImageView2, LinearLayoutCompat linearLayoutCompat, RelativeLayout relativeLayout, ConstraintLayout constraintLayout, TextView textView) {
        // The 0 is the local field count; with no fields registered, the runtime never reports
        // field changes for this binding.
        super(component, view, 0);
        this.imgBgFloatingMnu = appCompatImageView;
        this.imgBgTxtTime = appCompatImageView2;
        this.imgPointLeft = circleImageView;
        this.imgPointRight = circleImageView2;
        // The last four arguments each have a distinct type, so unlike the image pairs their order
        // cannot put a view in the wrong field.
        this.llMenu = linearLayoutCompat;
        this.rlTime = relativeLayout;
        this.headerBar = constraintLayout;
        this.txtTimeIcon = textView;
    }
}
