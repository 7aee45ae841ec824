/*
 * Abstract data binding for a screen with a Lottie loading animation, constraint groups, images
 * and text views, and it gets its views in two ways. Twelve views arrive through the constructor.
 * Six more, plus captionText, are found by id under the root with findViewById, so those seven are
 * null when the inflated layout lacks the id. Field initializers run right after the superclass
 * constructor returns, so captionText is looked up before the constructor body assigns anything
 * else.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

public abstract class PlayerBinding extends ViewDataBinding {

    public final android.view.View btnContinue;

    public final android.view.View close;

    public final android.view.View bgReload;

    public final android.view.View layoutLoadFailIap;

    public final android.view.View layoutPaywall;

    /**
     * The result of findViewById is cast to TextView on assignment, so a view with this id of any
     * other type throws ClassCastException during construction.
     */
    public final android.widget.TextView subtitleText;
    @NonNull
    public final AppCompatTextView backImg;
    @NonNull
    public final LinearLayoutCompat body;
    @NonNull
    public final AppCompatImageView fit;
    @NonNull
    public final Group groupPrice;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final Group linearlayout2;
    @NonNull
    public final Group linearlayout3;
    @NonNull
    public final View negative;
    @NonNull
    public final LottieAnimationView loading;
    @NonNull
    public final View passiveMode;
    @NonNull
    public final AppCompatTextView positive;
    @NonNull
    public final AppCompatTextView title;

    public PlayerBinding(
            @Nullable Object bindingComponent,
            @NonNull View rootView,
            @NonNull AppCompatTextView title,
            @NonNull LinearLayoutCompat body,
            @NonNull AppCompatImageView fit,
            @NonNull Group group,
            @NonNull ConstraintLayout layout,
            @NonNull Group linearlayout2,
            @NonNull Group linearlayout3,
            @NonNull View negative,
            @NonNull LottieAnimationView ok,
            @NonNull View passiveMode,
            @NonNull AppCompatTextView backImg,
            @NonNull AppCompatTextView positive) {
        super(bindingComponent, rootView, 0);
        // findViewById searches rootView and all its descendants, and returns null when no view
        // carries the id.
        this.btnContinue = rootView.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.btn_continue);
        this.close = rootView.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.close);
        this.bgReload = rootView.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.bg_reload);
        this.layoutLoadFailIap = rootView.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_load_fail_iap);
        this.layoutPaywall = rootView.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.layout_paywall);
        this.subtitleText = rootView.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.subtitle_text);
        this.title = title;
        this.body = body;
        this.fit = fit;
        // The parameter named group is stored as groupPrice, and the parameter ok below becomes
        // loading.
        this.groupPrice = group;
        this.layout = layout;
        this.linearlayout2 = linearlayout2;
        this.linearlayout3 = linearlayout3;
        this.negative = negative;
        this.loading = ok;
        this.passiveMode = passiveMode;
        this.backImg = backImg;
        this.positive = positive;
    }

    /** The sale paywall's price caption (caption_text; SaleBannerUpdater fills it). */
    public final android.widget.TextView captionText = getRoot().findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.caption_text);
}
