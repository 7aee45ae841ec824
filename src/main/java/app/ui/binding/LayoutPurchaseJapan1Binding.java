package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views of the layout_purchase_japan_1 paywall that ItemEditorBinding binds, in the order its
 * constructor passes them; the paywall's inflater reads the three link texts.
 */
public abstract class LayoutPurchaseJapan1Binding extends ViewDataBinding {
    public final AppCompatImageView imgFirst;
    public final AppCompatImageView imgSecond;
    public final AppCompatImageView imgThird;
    public final AppCompatImageView imgFourth;
    /** The included controls panel; null when the layout has no such include. */
    public final EditorControlsBinding layoutControls;
    /** The included plan options; null when the layout has no such include. */
    public final EditorOptionsBinding layoutOptions;
    public final EditorBarBinding layoutPlanFirst;
    public final EditorBarBinding layoutPlanSecond;
    public final ConstraintLayout editorRoot;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatImageView topImage;
    public final AppCompatTextView trailingText;

    public LayoutPurchaseJapan1Binding(Object bindingComponent, View root, AppCompatImageView imgFirst,
            AppCompatImageView imgSecond, AppCompatImageView imgThird, AppCompatImageView imgFourth,
            EditorControlsBinding layoutControls, EditorOptionsBinding layoutOptions,
            EditorBarBinding layoutPlanFirst, EditorBarBinding layoutPlanSecond, ConstraintLayout editorRoot,
            AppCompatTextView subtitleText, AppCompatTextView titleText, AppCompatImageView topImage,
            AppCompatTextView trailingText) {
        super(bindingComponent, root, 0);
        this.imgFirst = imgFirst;
        this.imgSecond = imgSecond;
        this.imgThird = imgThird;
        this.imgFourth = imgFourth;
        this.layoutControls = layoutControls;
        this.layoutOptions = layoutOptions;
        this.layoutPlanFirst = layoutPlanFirst;
        this.layoutPlanSecond = layoutPlanSecond;
        this.editorRoot = editorRoot;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.topImage = topImage;
        this.trailingText = trailingText;
    }
}
