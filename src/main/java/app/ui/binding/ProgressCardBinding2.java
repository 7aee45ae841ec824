/*
 * Concrete progress-card binding that receives every view through its constructor and forwards
 * each one unchanged to ProgressCardBaseBinding. It exposes the root as rootLayout, read from
 * getRoot() when field initializers run right after super returns, so it holds the root passed in.
 * setRootTag is made public so the code building the binding can tag the root; the constructor
 * does neither tagging nor invalidation. Dirty tracking is a single flag: invalidateAll sets it
 * and schedules a rebind, and executeBindings clears it. No variables or observable fields are
 * bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.DataBindingComponent;

public final class ProgressCardBinding2 extends ProgressCardBaseBinding {

    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();
    /**
     * Defaults to 0, so hasPendingBindings returns false until invalidateAll is first called.
     */
    public long dirtyFlags;

    // View id -> index in the bindings array
    static {
        // The 51 ids map to slots 1 to 51; slot 0 has no entry in the table.
        sViewIdToIndex.put(2131363615, 1);
        sViewIdToIndex.put(2131362639, 2);
        sViewIdToIndex.put(2131362139, 3);
        sViewIdToIndex.put(2131363112, 4);
        sViewIdToIndex.put(2131363995, 5);
        sViewIdToIndex.put(2131362596, 6);
        sViewIdToIndex.put(2131362165, 7);
        sViewIdToIndex.put(2131363835, 8);
        sViewIdToIndex.put(2131363042, 9);
        sViewIdToIndex.put(2131363521, 10);
        sViewIdToIndex.put(2131362507, 11);
        sViewIdToIndex.put(2131362166, 12);
        sViewIdToIndex.put(2131362444, 13);
        sViewIdToIndex.put(2131362508, 14);
        sViewIdToIndex.put(2131362167, 15);
        sViewIdToIndex.put(2131364037, 16);
        sViewIdToIndex.put(2131362509, 17);
        sViewIdToIndex.put(2131362168, 18);
        sViewIdToIndex.put(2131363043, 19);
        sViewIdToIndex.put(2131363925, 20);
        sViewIdToIndex.put(2131363893, 21);
        sViewIdToIndex.put(2131363520, 22);
        sViewIdToIndex.put(2131362798, 23);
        sViewIdToIndex.put(2131362528, 24);
        sViewIdToIndex.put(2131362443, 25);
        sViewIdToIndex.put(2131362799, 26);
        sViewIdToIndex.put(2131362529, 27);
        sViewIdToIndex.put(2131363648, 28);
        sViewIdToIndex.put(2131362800, 29);
        sViewIdToIndex.put(2131362530, 30);
        sViewIdToIndex.put(2131362357, 31);
        sViewIdToIndex.put(2131362801, 32);
        sViewIdToIndex.put(2131362531, 33);
        sViewIdToIndex.put(2131361876, 34);
        sViewIdToIndex.put(2131362802, 35);
        sViewIdToIndex.put(2131362532, 36);
        sViewIdToIndex.put(2131362353, 37);
        sViewIdToIndex.put(2131362803, 38);
        sViewIdToIndex.put(2131362533, 39);
        sViewIdToIndex.put(2131364036, 40);
        sViewIdToIndex.put(2131362804, 41);
        sViewIdToIndex.put(2131362534, 42);
        sViewIdToIndex.put(2131363924, 43);
        sViewIdToIndex.put(2131363994, 44);
        sViewIdToIndex.put(2131363293, 45);
        sViewIdToIndex.put(2131362090, 46);
        sViewIdToIndex.put(2131363867, 47);
        sViewIdToIndex.put(2131363115, 48);
        sViewIdToIndex.put(2131363992, 49);
        sViewIdToIndex.put(2131362020, 50);
        sViewIdToIndex.put(2131362426, 51);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending; reading under the lock pairs with the locked
            // writes below.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Example: the flag is 0 after construction, 1 here, and back to 0 when the scheduled
            // rebind calls executeBindings; requestRebind runs outside the lock.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only resets the flag; there are no expressions to evaluate or views to update.
            dirtyFlags = 0L;
        }
    }

    public ProgressCardBinding2(DataBindingComponent bindingComponent, View root, LinearLayoutCompat actionsLayout,
                                CardView cardView, Group contentGroup, View dividerTop, View dividerMiddle,
                                View dividerBottom, AppCompatImageView iconView, ConstraintLayout headerLayout,
                                ConstraintLayout bodyLayout, ConstraintLayout footerLayout, ProgressBar progressBar,
                                AppCompatTextView titleView, TextView countView, TextView countLabelView,
                                AppCompatTextView statusView, View overlayView, View highlightView,
                                View selectionView) {
        // Pure pass-through: parameters go to the base constructor in the same order, so the base
        // class's parameter-order rules apply here too.
        super(bindingComponent,
                root,
                actionsLayout,
                cardView,
                contentGroup,
                dividerTop,
                dividerMiddle,
                dividerBottom,
                iconView,
                headerLayout,
                bodyLayout,
                footerLayout,
                progressBar,
                titleView,
                countView,
                countLabelView,
                statusView,
                overlayView,
                highlightView,
                selectionView);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any change because no observable fields were registered with the base
        // class.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as handled while storing none of them.
        return true;
    }

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        // The base method stores this binding on the given view, so DataBindingUtil.getBinding can
        // later find it from that view.
        super.setRootTag(view);
    }
}
