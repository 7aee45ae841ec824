/*
 * Abstract data binding for a layout with a Lottie animation view, two groups, icons and labels.
 * Fourteen views arrive as constructor arguments. Five more, and seriesLabel, are looked up by id
 * under the root, so those are null when the layout lacks them. AnimatedHeaderBinding extends it
 * and fills the arguments from a mapBindings array.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;


public abstract class LottieStatusBinding extends ViewDataBinding {

    public final android.view.View btnContinue;

    public final android.view.View close;

    public final android.view.View bgReload;

    public final android.view.View layoutLoadFailIap;

    public final android.view.View layoutPaywall;

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final LinearLayoutCompat actionRow;

    @NonNull
    public final AppCompatImageView iconSecond;

    @NonNull
    public final AppCompatImageView iconThird;

    @NonNull
    public final AppCompatImageView iconFourth;

    @NonNull
    public final AppCompatImageView iconFifth;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final Group primaryGroup;

    @NonNull
    public final Group secondaryGroup;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView loading;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

    @NonNull
    public final AppCompatTextView thirdLabel;

    public LottieStatusBinding(Object d, View v, AppCompatImageView a0, AppCompatTextView a1, LinearLayoutCompat a2, AppCompatImageView a3, AppCompatImageView a4, AppCompatImageView a5, AppCompatImageView a6, androidx.constraintlayout.widget.ConstraintLayout cl, Group g0, Group g1, com.airbnb.lottie.LottieAnimationView lavAnimatedHeader, AppCompatTextView a7, AppCompatTextView a8, AppCompatTextView a9) {
        // The parent stores the root here, which the seriesLabel initializer relies on; no
        // observable fields are tracked.
        super(d, v, 0);
        // findViewById checks the root itself and then its descendants, and returns the first
        // match.
        this.btnContinue = v.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.btn_continue);
        this.close = v.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.close);
        this.bgReload = v.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.bg_reload);
        this.layoutLoadFailIap = v.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_load_fail_iap);
        this.layoutPaywall = v.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_paywall);
        this.iconFirst = a0;
        this.titleText = a1;
        this.actionRow = a2;
        this.iconSecond = a3;
        this.iconThird = a4;
        this.iconFourth = a5;
        this.iconFifth = a6;
        // The root ConstraintLayout; AnimatedHeaderBinding passes its slot 0 here.
        this.rootLayout = cl;
        this.primaryGroup = g0;
        this.secondaryGroup = g1;
        this.loading = lavAnimatedHeader;
        this.firstLabel = a7;
        this.secondLabel = a8;
        this.thirdLabel = a9;
    }

    /** The sale countdown text (txt_time); getRoot() is set by the time field initializers run. */
    public final AppCompatTextView seriesLabel = getRoot().findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_time);
}
