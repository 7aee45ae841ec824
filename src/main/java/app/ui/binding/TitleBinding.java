package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import N0.b_2;
import N0.g_2;

/**
 * Base holding only the title view. HeaderBinding fills it from slot 3.
 */
public abstract class TitleBinding extends g_2 {
    public final AppCompatTextView titleView;

    public TitleBinding(b_2 bindingComponent, View root, AppCompatTextView titleView) {
        super(0, root, bindingComponent);
        this.titleView = titleView;
    }
}
