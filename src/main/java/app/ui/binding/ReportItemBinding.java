/*
 * Builds a report list item binding directly from an inflated root. mapBindings fills a 21-slot
 * array, and the private constructor casts the slots into ListItemBaseBinding's view parameters.
 * Slot 0 is a NestedScrollView whose tag is cleared. After construction invalidateAll leaves one
 * pending pass, which only clears the flag because this binding updates no views.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

public final class ReportItemBinding extends ListItemBaseBinding
{
    /**
     * Same ids as ReportDetailBinding.VIEW_IDS, each one slot higher, plus one more id at slot 1.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 1.
     */
    public long dirtyFlags = -1L;

    static
    {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362836, 1);
        VIEW_IDS.put(2131363055, 2);
        VIEW_IDS.put(2131363932, 3);
        VIEW_IDS.put(2131362972, 4);
        VIEW_IDS.put(2131362740, 5);
        VIEW_IDS.put(2131363897, 6);
        VIEW_IDS.put(2131362238, 7);
        VIEW_IDS.put(2131362968, 8);
        VIEW_IDS.put(2131362739, 9);
        VIEW_IDS.put(2131363791, 10);
        VIEW_IDS.put(2131362236, 11);
        VIEW_IDS.put(2131362962, 12);
        VIEW_IDS.put(2131362738, 13);
        VIEW_IDS.put(2131363782, 14);
        VIEW_IDS.put(2131362235, 15);
        VIEW_IDS.put(2131362969, 16);
        VIEW_IDS.put(2131362741, 17);
        VIEW_IDS.put(2131363899, 18);
        VIEW_IDS.put(2131362237, 19);
        VIEW_IDS.put(2131363750, 20);
    }

    public ReportItemBinding(View root)
    {
        this(root, ViewDataBinding.mapBindings(null, root, 21, null, VIEW_IDS));
    }

    // Views are taken from the mapped layout by index
    private ReportItemBinding(View root, Object[] views)
    {
        // Slot order differs from parameter order: for example, valueText1 gets views[15],
        // valueText2 gets views[11] and topView gets views[1]. A wrong index would bind the wrong
        // view or fail with a ClassCastException.
        super(null, root, (AppCompatTextView) views[15], (AppCompatTextView) views[11], (AppCompatTextView) views[19],
                (AppCompatTextView) views[7], (AppCompatImageView) views[13], (AppCompatImageView) views[9],
                (AppCompatImageView) views[5], (AppCompatImageView) views[17], (View) views[1],
                (LinearLayoutCompat) views[12], (LinearLayoutCompat) views[8], (LinearLayoutCompat) views[16],
                (LinearLayoutCompat) views[4], (AppCompatTextView) views[20], (AppCompatTextView) views[14],
                (AppCompatTextView) views[10], (AppCompatTextView) views[6], (AppCompatTextView) views[18]);
        ((NestedScrollView) views[0]).setTag(null);
        // Links root and binding so the binding can be found from the view.
        setRootTag(root);
        // Leaves one pending pass, in which executeBindings only resets the flag to 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            // The lock pairs with invalidateAll and executeBindings, so the 64-bit flag is never
            // read half-written.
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
        return true;
    }
}
