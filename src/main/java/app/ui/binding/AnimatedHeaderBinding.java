/*
 * Binds a layout rooted in a ConstraintLayout, holding a Lottie animation view, to the fields of
 * LottieStatusBinding. The public constructor has ViewDataBinding.mapBindings walk the view tree
 * and fill a 19-slot array, using viewIdToIndex to place each child it finds by id. The private
 * constructor hands those slots to the parent, clears the root's tag, tags the root with this
 * binding and marks it dirty. The binding has no variables and no observed fields, so a rebind
 * only clears pendingFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.ViewDataBinding;

public final class AnimatedHeaderBinding extends LottieStatusBinding {

    // view id -> binding index
    public static final SparseIntArray viewIdToIndex;

    static {
        // Keys are view ids and values are array slots 1 to 18; slot 0 is the root, which
        // mapBindings fills without a map entry. Each slot must match the cast applied to it
        // below, so the id mapped to 15 must resolve to an AppCompatTextView, which becomes
        // titleText.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131361936, 1);
        viewIdToIndex.put(2131362137, 2);
        viewIdToIndex.put(2131362656, 3);
        viewIdToIndex.put(2131362434, 4);
        viewIdToIndex.put(2131362435, 5);
        viewIdToIndex.put(2131362682, 6);
        viewIdToIndex.put(2131362653, 7);
        viewIdToIndex.put(2131363763, 8);
        viewIdToIndex.put(2131363826, 9);
        viewIdToIndex.put(2131362432, 10);
        viewIdToIndex.put(2131362002, 11);
        viewIdToIndex.put(2131363749, 12);
        viewIdToIndex.put(2131363777, 13);
        viewIdToIndex.put(2131363775, 14);
        viewIdToIndex.put(2131361955, 15);
        viewIdToIndex.put(2131363110, 16);
        viewIdToIndex.put(2131362875, 17);
        viewIdToIndex.put(2131362892, 18);
    }

    /**
     * Starts at -1, but the invalidateAll at the end of the constructor replaces it with 1.
     */
    public long pendingFlags = -1L;

    public AnimatedHeaderBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 19, null, viewIdToIndex));
    }

    private AnimatedHeaderBinding(
            View root,
            Object[] bindings) {
        // Arguments are matched by position, and several neighbours share a type, so swapping two
        // slots still compiles but binds the wrong view; each slot from 0 to 18 is used once, here
        // or in the locals below.
        super(null, root,
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[15],
                (LinearLayoutCompat) bindings[11],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[7],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[6],
                (ConstraintLayout) bindings[0],
                (Group) bindings[17],
                (Group) bindings[18],
                (LottieAnimationView) bindings[16],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[9]
        );

        // views of the layout that have no field
        Guideline guideline = (Guideline) bindings[10];
        Guideline secondGuideline = (Guideline) bindings[4];
        Guideline thirdGuideline = (Guideline) bindings[5];
        AppCompatTextView labelText = (AppCompatTextView) bindings[12];
        AppCompatTextView otherLabelText = (AppCompatTextView) bindings[14];
        // rootLayout is slot 0, the root itself; its tag is cleared here, and setRootTag then
        // stores this binding on it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the flags to 1 and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and ignores the value.
        return true;
    }
}
