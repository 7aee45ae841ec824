package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import N0.b_2;
import N0.g_2;

/**
 * Base holding a title, an action row and a subtitle. Subclasses supply them in that order, from
 * slots 4, 6 and 5.
 */
public abstract class ActionRowBindingBase extends g_2 {

    public final AppCompatTextView titleView;

    public final LinearLayoutCompat actionRow;

    public final AppCompatTextView subtitleView;

    public ActionRowBindingBase(b_2 dataBindingComponent, View view, AppCompatTextView appCompatTextView, LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView2) {
        super(0, view, dataBindingComponent);
        this.titleView = appCompatTextView;
        this.actionRow = linearLayoutCompat;
        this.subtitleView = appCompatTextView2;
    }

}
