package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import N0.b_2;
import N0.g_2;

public abstract class ItemTextBinding extends g_2 {

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Stores both views as given. Unlike the settings bases, it holds no activity reference.
     */
    public ItemTextBinding(b_2 bindingComponent, View root, AppCompatTextView label, AppCompatImageView icon) {
        super(0, root, bindingComponent);
        this.label = label;
        this.icon = icon;
    }
}
