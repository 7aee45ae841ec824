/*
 * Completes ListItemBaseBinding for a report detail layout whose text, image and row views the
 * caller passes in rather than having them mapped here. The class keeps only a pending flag:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it without touching any
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;


public final class ReportDetailBinding extends ListItemBaseBinding
{
    /**
     * Maps view ids to slots 1 to 19; ReportItemBinding uses the same ids, each one slot higher.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Has no initializer, so it starts at 0 and hasPendingBindings is false until invalidateAll
     * sets it to 1.
     */
    public long dirtyFlags;

    static
    {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363055, 1);
        VIEW_IDS.put(2131363932, 2);
        VIEW_IDS.put(2131362972, 3);
        VIEW_IDS.put(2131362740, 4);
        VIEW_IDS.put(2131363897, 5);
        VIEW_IDS.put(2131362238, 6);
        VIEW_IDS.put(2131362968, 7);
        VIEW_IDS.put(2131362739, 8);
        VIEW_IDS.put(2131363791, 9);
        VIEW_IDS.put(2131362236, 10);
        VIEW_IDS.put(2131362962, 11);
        VIEW_IDS.put(2131362738, 12);
        VIEW_IDS.put(2131363782, 13);
        VIEW_IDS.put(2131362235, 14);
        VIEW_IDS.put(2131362969, 15);
        VIEW_IDS.put(2131362741, 16);
        VIEW_IDS.put(2131363899, 17);
        VIEW_IDS.put(2131362237, 18);
        VIEW_IDS.put(2131363750, 19);
    }

    public ReportDetailBinding(Object component, View root, AppCompatTextView valueText1, AppCompatTextView valueText2,
            AppCompatTextView valueText3, AppCompatTextView valueText4, AppCompatImageView icon1,
            AppCompatImageView icon2, AppCompatImageView icon3, AppCompatImageView icon4, View topView,
            LinearLayoutCompat row1, LinearLayoutCompat row2, LinearLayoutCompat row3, LinearLayoutCompat row4,
            AppCompatTextView titleText, AppCompatTextView labelText1, AppCompatTextView labelText2,
            AppCompatTextView labelText3, AppCompatTextView labelText4)
    {
        // Passes the views straight to the base; no view tags or root tag are set here.
        super(component, root, valueText1, valueText2, valueText3, valueText4, icon1, icon2, icon3, icon4, topView,
                row1, row2, row3, row4, titleText, labelText1, labelText2, labelText3, labelText4);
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
        // The rebind is requested after the flag is set, so the resulting pass sees it.
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this) {
            // Only resets the flag; the views keep whatever the caller set on them.
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as handled without storing it.
        return true;
    }

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        super.setRootTag(view);
    }
}
