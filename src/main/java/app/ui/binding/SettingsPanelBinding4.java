/*
 * Abstract binding base for a settings panel that keeps eighteen views as final public fields: two
 * icons, three row layouts, eight radio buttons with their RadioGroup, and four text views. It
 * does no lookup or binding of its own. A subclass finds the views and passes them to the
 * constructor, which stores each one in the field of the same name.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class SettingsPanelBinding4 extends ViewDataBinding {
    public SettingsPanelBinding4(Object bindingComponent, View view, AppCompatImageView backIcon, AppCompatImageView closeIcon, LinearLayoutCompat rowA, LinearLayoutCompat rowB, LinearLayoutCompat rowC, RadioButton optionA, RadioButton optionB, RadioButton optionC, RadioButton optionD, RadioButton optionE, RadioButton optionF, RadioButton optionG, RadioButton optionH, RadioGroup optionGroup, TextView hintText, TextView helpText, AppCompatTextView titleText, AppCompatTextView footerText) {
        // Passing 0 observable local fields means ViewDataBinding registers no listeners for this
        // class.
        super(bindingComponent, view, 0);
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.optionE = optionE;
        this.optionF = optionF;
        this.optionG = optionG;
        this.optionH = optionH;
        this.optionGroup = optionGroup;
        this.hintText = hintText;
        this.helpText = helpText;
        this.titleText = titleText;
        this.footerText = footerText;
    }

    /**
     * Each field is final, so it is set once by the constructor and never reassigned.
     */
    public final AppCompatImageView backIcon;
    public final AppCompatImageView closeIcon;
    public final LinearLayoutCompat rowA;
    public final LinearLayoutCompat rowB;
    public final LinearLayoutCompat rowC;
    /**
     * The eight buttons are held apart from optionGroup, and nothing here links them to it or sets
     * which one is checked.
     */
    public final RadioButton optionA;
    public final RadioButton optionB;
    public final RadioButton optionC;
    public final RadioButton optionD;
    public final RadioButton optionE;
    public final RadioButton optionF;
    public final RadioButton optionG;
    public final RadioButton optionH;
    public final RadioGroup optionGroup;
    public final TextView hintText;
    public final TextView helpText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView footerText;
}
