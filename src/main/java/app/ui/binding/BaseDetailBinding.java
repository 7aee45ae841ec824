/*
 * Holds the detail layout's views for data-binding subclasses such as ActivityDetailBinding. The
 * constructor takes twenty-one views and stores them by position, and it looks up one more, hint,
 * by id in the root view. Every field is final, so the set of views is fixed once the subclass
 * constructor returns.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BaseDetailBinding extends ViewDataBinding {

    /**
     * Unlike the other fields it is not passed in: findViewById fills it, and it stays null when
     * the layout has no view with the hint id.
     */
    public final android.widget.TextView hint;
    public final LinearLayoutCompat headerLayout;

    public final CardView cardView;

    public final LinearLayoutCompat actionsLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final Group groupViewFail;

    public final LinearLayout infoLayout;

    public final AppCompatImageView thumbnailImage;

    public final ConstraintLayout contentLayout;

    public final TextView nameText;

    public final LottieAnimationView loadingAnimation;

    public final ProgressBar prLoading;

    public final LinearLayout progressLayout;

    public final TextView durationText;

    public final TextView sizeText;

    public final AppCompatTextView statusText;

    public final View topDivider;

    public final View middleDivider;

    public final View bottomDivider;

    public final LinearLayout bottomLayout;

    public final AppCompatTextView messageText;

    public BaseDetailBinding(Object component, View view, LinearLayoutCompat linearLayoutCompat, CardView cardView, LinearLayoutCompat linearLayoutCompat2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, Group group, LinearLayout linearLayout, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, TextView textView, LottieAnimationView lottieAnimationView, ProgressBar prLoading, LinearLayout linearLayout2, TextView textView2, TextView textView3, AppCompatTextView appCompatTextView3, View view2, View view3, View view4, LinearLayout linearLayout3, AppCompatTextView appCompatTextView4) {
        // A local field count of zero means no observable objects are tracked, so onFieldChange in
        // subclasses has nothing to react to.
        super(component, view, 0);
        this.hint = view.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.hint);
        // Arguments of the same type are told apart only by position. For example, the first
        // LinearLayoutCompat is headerLayout and the second is actionsLayout, so swapping two
        // arguments of one type still compiles.
        this.headerLayout = linearLayoutCompat;
        this.cardView = cardView;
        this.actionsLayout = linearLayoutCompat2;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.groupViewFail = group;
        this.infoLayout = linearLayout;
        this.thumbnailImage = appCompatImageView;
        this.contentLayout = constraintLayout;
        this.nameText = textView;
        this.loadingAnimation = lottieAnimationView;
        this.prLoading = prLoading;
        this.progressLayout = linearLayout2;
        this.durationText = textView2;
        this.sizeText = textView3;
        this.statusText = appCompatTextView3;
        this.topDivider = view2;
        this.middleDivider = view3;
        this.bottomDivider = view4;
        this.bottomLayout = linearLayout3;
        this.messageText = appCompatTextView4;
    }
}
