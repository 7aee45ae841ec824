/*
 * Abstract data binding that holds three views of a row layout, a title text, a horizontal action
 * row and a subtitle text, each set once by a subclass constructor after that subclass has mapped
 * its layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.ViewDataBinding;

public abstract class ActionRowBindingBase extends ViewDataBinding {

    public final AppCompatTextView titleView;

    public final LinearLayoutCompat actionRow;

    public final AppCompatTextView subtitleView;

    public ActionRowBindingBase(Object dataBindingComponent, View view, AppCompatTextView appCompatTextView, LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView2) {
        // Passes zero as the count of observed fields, so this binding watches no observable data.
        super(dataBindingComponent, view, 0);
        this.titleView = appCompatTextView;
        this.actionRow = linearLayoutCompat;
        this.subtitleView = appCompatTextView2;
    }

    /** The save screen's ads label is the subtitle slot. */
    public AppCompatTextView getTvAds() {
        return subtitleView;
    }

}
