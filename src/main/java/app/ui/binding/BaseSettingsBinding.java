/*
 * Holds a settings layout's views for data-binding subclasses. Thirteen views arrive through the
 * constructor and are stored by position, while imgSale and valueText are looked up by id in the
 * root view instead. All fields are final and no observable fields are tracked.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public abstract class BaseSettingsBinding extends ViewDataBinding {

    /**
     * Filled by findViewById rather than by an argument, so it is null when the root has no
     * img_sale view; valueText below works the same way.
     */
    public final android.widget.ImageView imgSale;

    public final android.widget.TextView valueText;
    public final LinearLayoutCompat headerLayout;

    public final CardView cardView;

    public final Group contentGroup;

    public final AppCompatImageView startImage;

    public final AppCompatImageView endImage;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final ProgressBar progressBar;

    public final TextView progressText;

    public final TextView messageText;

    public final AppCompatImageView statusImage;

    public final View topDivider;

    public final View bottomDivider;

    public BaseSettingsBinding(Object component, View view, LinearLayoutCompat linearLayoutCompat, CardView cardView, Group group, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout, TextView textView, ProgressBar progressBar, TextView textView2, TextView textView3, AppCompatImageView appCompatImageView3, View view2, View view3) {
        super(component, view, 0);
        this.imgSale = view.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.img_sale);
        this.valueText = view.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.value_text);
        this.headerLayout = linearLayoutCompat;
        this.cardView = cardView;
        this.contentGroup = group;
        // The three image views go in order to startImage, endImage and statusImage, and the three
        // text views to titleText, progressText and messageText.
        this.startImage = appCompatImageView;
        this.endImage = appCompatImageView2;
        this.contentLayout = constraintLayout;
        this.titleText = textView;
        this.progressBar = progressBar;
        this.progressText = textView2;
        this.messageText = textView3;
        this.statusImage = appCompatImageView3;
        this.topDivider = view2;
        this.bottomDivider = view3;
    }
}
