/*
 * Hands the quality dialog's views to its code as final fields, set once in the constructor, with
 * getRoot returning the outer FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the compress quality dialog (ResolutionSizeDialog): three quality buttons in a
 * radio group, each with the estimated size text beside it.
 */
public final class QualityDialogBinding implements ViewBinding {
    private final FrameLayout root;
    public final RadioButton defaultButton;
    public final RadioButton mediumButton;
    public final RadioButton highButton;
    public final FrameLayout rootLayout;
    public final RadioGroup radioGroup;
    public final AppCompatTextView smallSizeText;
    public final AppCompatTextView mediumSizeText;
    public final AppCompatTextView largeSizeText;

    /**
     * Arguments go to fields in order with no checks. root and rootLayout are both FrameLayouts
     * and the three size texts share one type, so a swapped argument compiles and quietly shows a
     * size next to the wrong choice.
     */
    public QualityDialogBinding(FrameLayout root, RadioButton defaultButton, RadioButton mediumButton,
            RadioButton highButton, FrameLayout rootLayout, RadioGroup radioGroup,
            AppCompatTextView smallSizeText, AppCompatTextView mediumSizeText, AppCompatTextView largeSizeText) {
        this.root = root;
        this.defaultButton = defaultButton;
        this.mediumButton = mediumButton;
        this.highButton = highButton;
        this.rootLayout = rootLayout;
        this.radioGroup = radioGroup;
        this.smallSizeText = smallSizeText;
        this.mediumSizeText = mediumSizeText;
        this.largeSizeText = largeSizeText;
    }

    /**
     * Returns root, the first constructor argument, typed only as View; rootLayout is a separate
     * field.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
