/*
 * Plain view-binding holder for a settings layout rooted at a FrameLayout: eight radio buttons, a
 * radio group, eight text views and a second, inner FrameLayout. The constructor only stores each
 * view it receives, with no lookup or null check, and getRoot returns its first argument.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

public final class RadioSettingsBinding implements ViewBinding {

    /**
     * Separate from rootLayout; it arrives as the tenth constructor argument, right after
     * radioButton8.
     */
    public final FrameLayout frameLayout;

    /**
     * The buttons and textView1 to textView8 are stored under matching numbers; nothing here pairs
     * a button with a text view or reacts to a selection.
     */
    public final RadioButton radioButton1;

    public final RadioButton radioButton2;

    public final RadioButton radioButton3;

    public final RadioButton radioButton4;

    public final RadioButton radioButton5;

    public final RadioButton radioButton6;

    public final RadioButton radioButton7;

    public final RadioButton radioButton8;

    /**
     * The group is only held; this class sets no listener or checked state on it.
     */
    public final RadioGroup radioGroup;

    public final AppCompatTextView textView1;

    public final AppCompatTextView textView2;

    public final AppCompatTextView textView3;

    public final AppCompatTextView textView4;

    public final AppCompatTextView textView5;

    public final AppCompatTextView textView6;

    public final AppCompatTextView textView7;

    public final AppCompatTextView textView8;

    public final FrameLayout rootLayout;

    /**
     * Arguments are taken by position, so callers must keep this order: root, the eight buttons,
     * the inner frame, the group, then the eight text views.
     */
    public RadioSettingsBinding(FrameLayout rootLayout, RadioButton radioButton1,
            RadioButton radioButton2, RadioButton radioButton3,
            RadioButton radioButton4, RadioButton radioButton5,
            RadioButton radioButton6, RadioButton radioButton7,
            RadioButton radioButton8, FrameLayout frameLayout, RadioGroup radioGroup,
            AppCompatTextView textView1, AppCompatTextView textView2,
            AppCompatTextView textView3, AppCompatTextView textView4,
            AppCompatTextView textView5, AppCompatTextView textView6,
            AppCompatTextView textView7, AppCompatTextView textView8) {
        this.rootLayout = rootLayout;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.radioButton7 = radioButton7;
        this.radioButton8 = radioButton8;
        this.frameLayout = frameLayout;
        this.radioGroup = radioGroup;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
