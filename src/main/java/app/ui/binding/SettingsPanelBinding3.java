/*
 * Abstract data binding that stores a root ConstraintLayout, five image views, three text views
 * and four nested binding objects, all handed in by the subclass. Nothing is looked up or inflated
 * here, and each field is final and set once.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsPanelBinding3 extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconSecond;

    @NonNull
    public final AppCompatImageView iconThird;

    @NonNull
    public final AppCompatImageView iconFourth;

    /**
     * A nested binding object, not a view; reach its views through its own fields.
     */
    @NonNull
    public final ToolRowBinding firstSwitchRow;

    @NonNull
    public final OptionsBinding secondSwitchRow;

    @NonNull
    public final ContentMainBinding firstOptionRow;

    @NonNull
    public final ContentMainBinding secondOptionRow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatImageView trailingIcon;

    @NonNull
    public final AppCompatTextView trailingText;

    /**
     * Arguments map to fields in the order the body assigns them. firstOptionRow and
     * secondOptionRow share a type, as do the image views, so a swap compiles and binds the wrong
     * object.
     */
    public SettingsPanelBinding3(Object d, View v, AppCompatImageView a0, AppCompatImageView a1, AppCompatImageView a2, AppCompatImageView a3, ToolRowBinding layoutSwitchMap, OptionsBinding layoutSwitchRadio3, ContentMainBinding layoutContentMain3, ContentMainBinding layoutContentMainRadio3, androidx.constraintlayout.widget.ConstraintLayout cl, AppCompatTextView a4, AppCompatTextView a5, AppCompatImageView a6, AppCompatTextView a7) {
        // A local field count of 0 means no observable fields are tracked.
        super(d, v, 0);
        this.iconFirst = a0;
        this.iconSecond = a1;
        this.iconThird = a2;
        this.iconFourth = a3;
        this.firstSwitchRow = layoutSwitchMap;
        this.secondSwitchRow = layoutSwitchRadio3;
        this.firstOptionRow = layoutContentMain3;
        this.secondOptionRow = layoutContentMainRadio3;
        this.rootLayout = cl;
        this.titleText = a4;
        this.subtitleText = a5;
        this.trailingIcon = a6;
        this.trailingText = a7;
    }
}
