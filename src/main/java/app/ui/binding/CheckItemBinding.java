/*
 * Abstract data-binding base for a row with a checkbox, an icon and two text lines, holding those
 * four views in final fields for subclasses and callers.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class CheckItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final AppCompatImageView iconView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public CheckItemBinding(Object dataBindingComponent, View view, CheckBox checkBox, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        // The 0 is the count of observable local fields, so no field listeners are set up.
        super(dataBindingComponent, view, 0);
        this.checkBox = checkBox;
        this.iconView = appCompatImageView;
        // The third view argument is the title and the fourth the subtitle, the reverse of the
        // field declaration order.
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }
}
