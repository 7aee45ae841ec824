/*
 * Abstract binding holding a text view and an image view, passed in by a subclass as label and
 * icon, stored as btnAllowPermission and imgClose, with no observable fields tracked.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemTextBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView btnAllowPermission;

    @NonNull
    public final AppCompatImageView imgClose;

    public ItemTextBinding(Object bindingComponent, View root, AppCompatTextView label, AppCompatImageView icon) {
        super(bindingComponent, root, 0);
        this.btnAllowPermission = label;
        this.imgClose = icon;
    }
}
