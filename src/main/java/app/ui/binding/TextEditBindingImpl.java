/*
 * Completes EditTextBaseBinding for a text-editing layout whose container, title, icon and edit
 * text are passed in by the caller. It holds only a pending flag, which invalidateAll sets to 1
 * and executeBindings clears without updating any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


public final class TextEditBindingImpl extends EditTextBaseBinding
{
    /**
     * Maps view ids to slots 1 to 5.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at 0, since it has no initializer and the constructor does not invalidate.
     */
    public long dirtyFlags;

    static
    {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362836, 1);
        VIEW_IDS.put(2131362137, 2);
        VIEW_IDS.put(2131362280, 3);
        VIEW_IDS.put(2131362021, 4);
        VIEW_IDS.put(2131362023, 5);
    }

    public TextEditBindingImpl(Object component, View root, FrameLayout container, AppCompatTextView titleText,
            AppCompatImageView iconImage, AppCompatEditText editText)
    {
        super(component, root, container, titleText, iconImage, editText);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable without storing it.
        return true;
    }

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();
}
