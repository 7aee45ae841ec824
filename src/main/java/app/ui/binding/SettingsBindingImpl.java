/*
 * Builds the settings screen binding, whose scroll container holds five included sections that
 * each come with their own child binding. mapBindings fills a 17-slot array: slots 0 and 1 are the
 * scroll view and its container, slots 2 to 6 hold the child bindings described by
 * INCLUDED_LAYOUTS, and slots 7 to 16 hold views found by id. The private constructor passes these
 * to ToolbarPanelBindingBase and links each non-null child to this binding. Afterward,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings act on this binding's
 * flag and forward to all five children.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.ViewDataBinding;

public final class SettingsBindingImpl extends ToolbarPanelBindingBase {
    public static final IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;
    static {
        // 17 matches the slot count given to mapBindings; only row 1 is filled below, for the
        // container in slot 1.
        IncludedLayouts includedLayouts = new IncludedLayouts(17);
        INCLUDED_LAYOUTS = includedLayouts;
        // Setting sections included into the container at index 1
        String[] strArr = {"layout_setting_bottom_enable", "layout_setting_video_configuration", "layout_setting_control", "layout_setting_floating_button", "layout_setting_other"};
        ((String[][]) includedLayouts.layouts)[1] = strArr;
        ((int[][]) includedLayouts.indexes)[1] = new int[]{2, 3, 4, 5, 6};
        ((int[][]) includedLayouts.layoutIds)[1] = new int[]{2131558695, 2131558699, 2131558696, 2131558697, 2131558698};
        // Id-mapped views start at slot 7, after the five included bindings in slots 2 to 6.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(2131362836, 7);
        sparseIntArray.put(2131361995, 8);
        // Example: the view with this id goes to bindings[9], the ConstraintLayout passed first to
        // the base constructor.
        sparseIntArray.put(2131361927, 9);
        sparseIntArray.put(2131362492, 10);
        sparseIntArray.put(2131363748, 11);
        sparseIntArray.put(2131362109, 12);
        sparseIntArray.put(2131362110, 13);
        sparseIntArray.put(2131362061, 14);
        sparseIntArray.put(2131363845, 15);
        sparseIntArray.put(2131364035, 16);
    }

    public SettingsBindingImpl(View rootView) {
        this(rootView, mapBindings(null, rootView, 17, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private SettingsBindingImpl(View rootView, Object[] bindings) {
        // Slots 2 to 6 hold bindings, not views, so they are cast to binding classes; each cast
        // must match what mapBindings created for that slot.
        super(null, rootView, (ConstraintLayout) bindings[9], (AppCompatImageView) bindings[8], (AppCompatTextView) bindings[14], (FrameLayout) bindings[7], (SettingsBindingBase) bindings[3], (SettingExtrasBinding) bindings[4], (SettingBaseBinding) bindings[2], (AbstractSettingBinding) bindings[5], (AdsBinding) bindings[6], (AppCompatTextView) bindings[15], (View) bindings[16]);
        this.dirtyFlags = -1L;
        // setContainedBinding makes the child route its rebind requests to this binding, so the
        // children rebind as part of this one.
        ViewDataBinding viewDataBinding = this.profileHeader;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ViewDataBinding viewDataBinding2 = this.statusBadge;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        ViewDataBinding viewDataBinding3 = this.actionButton;
        if (viewDataBinding3 != null) {
            setContainedBinding(viewDataBinding3);
        }
        ViewDataBinding viewDataBinding4 = this.progressRing;
        if (viewDataBinding4 != null) {
            setContainedBinding(viewDataBinding4);
        }
        ViewDataBinding viewDataBinding5 = this.thumbnailView;
        if (viewDataBinding5 != null) {
            setContainedBinding(viewDataBinding5);
        }
        ((NestedScrollView) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after leaving the lock; the first child that reports pending work ends the check
        // early.
        if (this.actionButton.hasPendingBindings() || this.profileHeader.hasPendingBindings() || this.statusBadge.hasPendingBindings() || this.progressRing.hasPendingBindings() || this.thumbnailView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 is the only value written; any nonzero value makes hasPendingBindings true until
            // executeBindings clears it.
            this.dirtyFlags = 64;
        }
        // Children are marked before requestRebind so the scheduled pass finds them dirty too.
        this.actionButton.invalidateAll();
        this.profileHeader.invalidateAll();
        this.statusBadge.invalidateAll();
        this.progressRing.invalidateAll();
        this.thumbnailView.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner, so they all follow one lifecycle.
        this.actionButton.setLifecycleOwner(lifecycleOwner);
        this.profileHeader.setLifecycleOwner(lifecycleOwner);
        this.statusBadge.setLifecycleOwner(lifecycleOwner);
        this.progressRing.setLifecycleOwner(lifecycleOwner);
        this.thumbnailView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings right away, in the fixed order
        // shown, after this binding's flag is cleared.
        executeBindingsOn(this.actionButton);
        executeBindingsOn(this.profileHeader);
        executeBindingsOn(this.statusBadge);
        executeBindingsOn(this.progressRing);
        executeBindingsOn(this.thumbnailView);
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
