/*
 * Binds the detail card layout. At construction it maps the inflated view tree into a slot array
 * once, casts the slots it uses into the superclass constructor, and builds four nested bindings
 * from slots 1 to 4. Slots 2 and 3 go through bindToolRow and bindOptions, which check every
 * required child id and throw naming the first one that is missing. Slots 1 and 4 go through
 * ResultsBinding.bind. The binding has no variables, so after construction its only state is
 * dirtyFlags, guarded by the instance lock, set by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.databinding.ViewDataBinding;

public final class DetailLayoutBinding extends ToolCardBinding {
    /**
     * Maps a view id to its slot in the array that ViewDataBinding.mapBindings fills. Slot 0 is
     * taken by the tagged root view, and the entries fill slots 1 to 21, which is why the array
     * size passed below is 22. A new view with an id needs a new entry here and a larger size
     * there.
     */
    public static final SparseIntArray idToIndex;
    /**
     * Nonzero means a rebind is pending. It is read and written only inside synchronized (this) in
     * the methods below, so all access goes through the instance monitor.
     */
    public long dirtyFlags;

    static {
        // The static initializer runs once at class load, so the map is complete before any
        // constructor passes it to mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToIndex = sparseIntArray;
        sparseIntArray.put(2131362897, 1);
        sparseIntArray.put(2131362950, 2);
        sparseIntArray.put(2131362865, 3);
        sparseIntArray.put(2131362898, 4);
        sparseIntArray.put(2131362811, 5);
        sparseIntArray.put(2131362478, 6);
        sparseIntArray.put(2131362639, 7);
        sparseIntArray.put(2131363717, 8);
        sparseIntArray.put(2131362840, 9);
        sparseIntArray.put(2131362477, 10);
        sparseIntArray.put(2131362645, 11);
        sparseIntArray.put(2131363682, 12);
        sparseIntArray.put(2131362499, 13);
        sparseIntArray.put(2131362626, 14);
        sparseIntArray.put(2131363654, 15);
        sparseIntArray.put(2131362479, 16);
        sparseIntArray.put(2131363812, 17);
        sparseIntArray.put(2131363813, 18);
        sparseIntArray.put(2131362899, 19);
        sparseIntArray.put(2131363716, 20);
        sparseIntArray.put(2131363702, 21);
    }

    public DetailLayoutBinding(View paramView) {
        // mapBindings walks the view tree once, with no binding component and no include table. It
        // places the root in slot 0 and each view whose id is in idToIndex in that id's slot. A
        // view that is not found leaves its slot null.
        this(paramView, ViewDataBinding.mapBindings(null, paramView, 22, null, idToIndex));
    }

    private DetailLayoutBinding(View paramView, Object[] bindings) {
        // Slot 0 must be a ConstraintLayout, and every other slot passed here must hold the cast
        // type, or a ClassCastException ends construction. Slots 1 and 4 are guarded by null
        // checks and slots 2 and 3 by the helpers, so an absent nested layout yields a null
        // binding rather than an error. A nested layout that is present but lacks a required child
        // throws from its helper.
        super(null, paramView, (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[11], bindToolRow(bindings[2]), bindOptions(bindings[3]), bindings[1] != null ? ResultsBinding.bind((View) bindings[1]) : null, bindings[4] != null ? ResultsBinding.bind((View) bindings[4]) : null, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[20], (AppCompatImageView) bindings[8], (AppCompatTextView) bindings[17]);
        // Marks everything dirty until invalidateAll replaces the value with 1 a few steps later.
        this.dirtyFlags = -1L;
        // The tag is cleared on the superclass's cardLayout view first. setRootTag then stores
        // this binding on the root view so it can be fetched from the view, and invalidateAll
        // requests the first pass only once the binding is fully attached.
        this.cardLayout.setTag((Object) null);
        setRootTag(paramView);
        invalidateAll();
    }

    // Binds the included tool row layout; a missing child view fails with its resource name.
    private static ToolRowBinding bindToolRow(Object included) {
        // A null slot means the view was not found in the tree. Returning null lets the
        // constructor carry on with no tool row binding instead of failing.
        if (included == null) {
            return null;
        }
        View rootView = (View) included;
        // id is declared outside the labeled block so its value survives the break and can be read
        // by the error path below.
        int id;
        // Each check assigns id before its lookup, so a break leaves id holding the first id that
        // was not found. Reaching the return inside the block means every lookup succeeded. For
        // example, if the frame and first icon resolve but the lookup for 2131362649 returns null,
        // id is 2131362649 at the break and the exception names that resource.
        missingId: {
            id = 2131362381;
            // ViewBindings.findChildViewById searches the views under rootView for the id and
            // returns null when none matches, which is the signal each check below tests.
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame == null) break missingId;
            id = 2131362648;
            AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) break missingId;
            id = 2131362649;
            AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) break missingId;
            id = 2131362650;
            AppCompatImageView thirdIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) break missingId;
            id = 2131362651;
            AppCompatImageView fourthIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (fourthIcon == null) break missingId;
            id = 2131362667;
            // From here on, most results are only tested for presence and are not kept. A missing
            // view still aborts the whole bind, so removing one from the layout breaks this method
            // even though the binding never holds it.
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362668;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362669;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362670;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362671;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362672;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362673;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362674;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362676;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362677;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362678;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362679;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362838;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362839;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362840;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362841;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362882;
            LinearLayoutCompat firstRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) break missingId;
            id = 2131362883;
            LinearLayoutCompat secondRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) break missingId;
            id = 2131362884;
            LinearLayoutCompat thirdRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) break missingId;
            id = 2131362885;
            LinearLayoutCompat fourthRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (fourthRow == null) break missingId;
            id = 2131362886;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362887;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362888;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362889;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363659;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363675;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363683;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363684;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363693;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363694;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363695;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363696;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363697;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363698;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363699;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363700;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363701;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            // Only the frame, four icons and four rows are kept, alongside the root. The cast of
            // rootView to ConstraintLayout throws ClassCastException if the nested layout's root
            // is some other view type.
            return new ToolRowBinding((ConstraintLayout) rootView, frame, firstIcon, secondIcon, thirdIcon, fourthIcon, firstRow, secondRow, thirdRow, fourthRow);
        }
        // Reached only through a break. getResourceName turns the failing id into its
        // package:type/entry name so the message points at the layout entry rather than a raw
        // integer.
        String resourceName = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException thrown out of the DetailLayoutBinding
        // constructor, so no partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Binds the included options layout; a missing child view fails with its resource name.
    private static OptionsBinding bindOptions(Object included) {
        // Same contract as bindToolRow: an absent slot gives a null OptionsBinding, and a present
        // layout must contain every checked child.
        if (included == null) {
            return null;
        }
        View rootView = (View) included;
        int id;
        // Same labeled-block pattern: id tracks the lookup in progress, and break jumps to the
        // throw below with that id.
        missingId: {
            id = 2131362583;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362584;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362585;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362586;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362587;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362588;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362589;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362590;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362591;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362592;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362593;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362594;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362595;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362597;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362598;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362599;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362600;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362601;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362602;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362603;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362604;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362605;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362606;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362607;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362608;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362611;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362612;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362613;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362614;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362615;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362616;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131362810;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363025;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363026;
            // Of the row ids checked in order, only the 2nd, 6th, 9th and 13th (2131363026,
            // 2131363030, 2131363033 and 2131363037) are kept. The rest are presence checks only.
            LinearLayoutCompat firstRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) break missingId;
            id = 2131363027;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363028;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363029;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363030;
            LinearLayoutCompat secondRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) break missingId;
            id = 2131363031;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363032;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363033;
            LinearLayoutCompat thirdRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) break missingId;
            id = 2131363034;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363035;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363036;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363037;
            LinearLayoutCompat fourthRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (fourthRow == null) break missingId;
            id = 2131363038;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363039;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363040;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363055;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363654;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363655;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363656;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363658;
            // The only text view kept. Every other text view id here is checked for presence only.
            AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) break missingId;
            id = 2131363660;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363661;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363662;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363663;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363664;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131363665;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = 2131364006;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;
            // Built from the root, the four kept rows, the label and the icon. As in bindToolRow,
            // the root must be a ConstraintLayout.
            return new OptionsBinding((ConstraintLayout) rootView, firstRow, secondRow, thirdRow, fourthRow, label, icon);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    protected void executeBindings() {
        // With no variables to push into views, a binding pass only clears the flag. That makes
        // hasPendingBindings return false until the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set while holding the lock. requestRebind runs after the lock is
            // released, so scheduling the pass never happens under this monitor.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty or
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled and its value is ignored, so setting any
        // variable has no effect on the views.
        return true;
    }
}
