/*
 * Abstract row binding that keeps four of the row's views as final public fields, set by the
 * constructor so a subclass can pass in views it has already found.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class OptionRowBinding extends ViewDataBinding {
    public OptionRowBinding(Object bindingComponent, View view, AppCompatTextView titleText, AppCompatImageView iconImage, RelativeLayout rowLayout, AppCompatTextView subtitleText) {
        // The 0 tells ViewDataBinding there are no observable local fields to listen to.
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.rowLayout = rowLayout;
        this.subtitleText = subtitleText;
    }

    public static final int defaultFlags = 0;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final RelativeLayout rowLayout;
    public final AppCompatImageView iconImage;
}
