/*
 * Concrete binding for the UnlockDialog layout that wires three click listeners and handles a
 * close click. The public constructor maps the inflated layout into a 14-slot array. The private
 * constructor casts slots into the base views, clears their binding tags and calls invalidateAll,
 * and the scheduled executeBindings then attaches the listeners. onClick acts on source id 1 only:
 * it logs one of two events, dismisses the dialog and passes false to the dialog's callback.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.Analytics;
import callback.ClickHandler;
import callback.ClickListener;
import app.dialogs.UnlockDialog;
import app.dispatch4.BackendFactoryLookup;

public final class PurchaseItemBinding extends ProgressItemBinding2 implements ClickHandler {

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 2, the only
     * bit executeBindings tests.
     */
    public long dirtyFlags = -1L;

    public final FrameLayout frame;

    public final ClickListener clickListener1;
    public final ClickListener clickListener2;
    public final ClickListener clickListener3;

    public PurchaseItemBinding(View view) {
        // mapBindings walks the view tree under view and fills a 14-slot array. Views whose ids
        // are in viewIndexes go to slots 4 to 13. Slots 0 to 3, which viewIndexes does not cover,
        // come from the views' data-binding tags.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, viewIndexes));
    }

    // Receives the views mapped from the layout, indexed as in viewIndexes.
    private PurchaseItemBinding(View view, Object[] bindings) {
        super(null, view, (LinearLayoutCompat) bindings[3], (ConstraintLayout) bindings[2],
                (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[10], (ProgressBar) bindings[12],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[11]);
        // Clears the binding tags on the tag-mapped views now that mapping has read them.
        this.btnWatchVideo.setTag(null);
        this.btnUpgrade.setTag(null);
        this.icon.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view.
        setRootTag(view);
        // Created before D(), so the listener fields are assigned by the time z() attaches them.
        // Source ids 2, 3 and 1 go to btnUpgrade, btnWatchVideo and icon.
        this.clickListener1 = new ClickListener(this, 2);
        this.clickListener2 = new ClickListener(this, 3);
        this.clickListener3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the one executeBindings checks: with flags 2, the test 2 & 2 is nonzero and
            // the three listeners are attached, while a value of 1 would skip them.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so an invalidateAll that runs after
            // this point sets a fresh flag for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            this.btnWatchVideo.setOnClickListener(this.clickListener2);
            this.btnUpgrade.setOnClickListener(this.clickListener1);
            this.icon.setOnClickListener(this.clickListener3);
        }
    }

    // View id -> index in the mapped views array.
    static {
        viewIndexes.put(2131363612, 4);
        viewIndexes.put(2131363926, 5);
        viewIndexes.put(2131362541, 6);
        viewIndexes.put(2131362124, 7);
        viewIndexes.put(2131362743, 8);
        viewIndexes.put(2131363911, 9);
        viewIndexes.put(2131362779, 10);
        viewIndexes.put(2131363961, 11);
        viewIndexes.put(2131363316, 12);
        viewIndexes.put(2131363083, 13);
    }

    @Override
    public void onClick(int sourceId) {
        if (sourceId == 1) {
            UnlockDialog dialog = this.dialog;
            // With no dialog assigned, the click is ignored.
            if (dialog != null) {
                // The close event differs depending on whether the dialog shows the failure message.
                if (((ProgressItemBinding2) dialog.getBinding()).txtUnlock.getText().equals(dialog.getContext().getString(2131953033))) {
                    Analytics.logEvent("IAPDlgFail_X");
                } else {
                    Analytics.logEvent("IAPDlg_1080p_X");
                }
                // Dismissed before the callback runs. The cast below throws ClassCastException if
                // callback is not a DialogClickListener.
                dialog.dismiss();
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) ((callbacks.DialogClickListener) dialog.getCallback()).callback;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
            }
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
