/*
 * Connects a purchase screen binding to its included purchase-info binding, which is kept in the
 * inherited stateHelper field. Pending state, invalidation, the lifecycle owner and each binding
 * pass are forwarded from this binding to stateHelper, while this binding's own flags drive no
 * view updates. The static tables describe 31 slots: slot 1 holds the include and slots 2 to 30
 * are found by id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;


public final class PurchaseScreenBindingImpl extends SettingsBaseBinding
{
    /**
     * Sized for 31 slots; only entry 0 of the three arrays is filled, listing the single include
     * together with its slot and layout id.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Has no initializer, so it starts at 0 and hasPendingBindings reports only stateHelper's
     * state until invalidateAll is called.
     */
    public long dirtyFlags;

    static
    {
        INCLUDED_LAYOUTS = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        // The purchase info layout is included at index 1
        String[] layouts = {"layout_info_purchase_white"};
        int[] indexes = {1};
        int[] layoutIds = {2131558649};
        ((String[][]) INCLUDED_LAYOUTS.layouts)[0] = layouts;
        ((int[][]) INCLUDED_LAYOUTS.indexes)[0] = indexes;
        ((int[][]) INCLUDED_LAYOUTS.layoutIds)[0] = layoutIds;
        // Maps view ids to slots 2 to 30; slots 0 and 1 are not listed here.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363615, 2);
        VIEW_IDS.put(2131363114, 3);
        VIEW_IDS.put(2131362703, 4);
        VIEW_IDS.put(2131362860, 5);
        VIEW_IDS.put(2131363715, 6);
        VIEW_IDS.put(2131363558, 7);
        VIEW_IDS.put(2131362017, 8);
        VIEW_IDS.put(2131363541, 9);
        VIEW_IDS.put(2131363809, 10);
        VIEW_IDS.put(2131363879, 11);
        VIEW_IDS.put(2131363952, 12);
        VIEW_IDS.put(2131363410, 13);
        VIEW_IDS.put(2131362503, 14);
        VIEW_IDS.put(2131363827, 15);
        VIEW_IDS.put(2131362018, 16);
        VIEW_IDS.put(2131363810, 17);
        VIEW_IDS.put(2131363953, 18);
        VIEW_IDS.put(2131363840, 19);
        VIEW_IDS.put(2131362913, 20);
        VIEW_IDS.put(2131363811, 21);
        VIEW_IDS.put(2131363880, 22);
        VIEW_IDS.put(2131362090, 23);
        VIEW_IDS.put(2131363867, 24);
        VIEW_IDS.put(2131363992, 25);
        VIEW_IDS.put(2131363924, 26);
        VIEW_IDS.put(2131362020, 27);
        VIEW_IDS.put(2131362547, 28);
        VIEW_IDS.put(2131363819, 29);
        VIEW_IDS.put(2131362426, 30);
    }

    public PurchaseScreenBindingImpl(Object component, View root, ConstraintLayout layout1, ConstraintLayout layout2,
            LinearLayoutCompat row, CardView card, Group group, AppCompatImageView image1, ConstraintLayout layout3,
            ConstraintLayout layout4, LinearLayout linearLayout, ContainerBindingBase purchaseInfo,
            AppCompatImageView image2, SwitchCompat switchCompat, AppCompatTextView text1, AppCompatTextView text2,
            AppCompatTextView text3, AppCompatTextView text4, AppCompatTextView text5, AppCompatTextView text6,
            AppCompatTextView text7, AppCompatTextView text8, AppCompatTextView text9, AppCompatTextView text10,
            AppCompatTextView text11, View bottomView)
    {
        // Forwards every view unchanged to SettingsBaseBinding; this constructor calls neither
        // invalidateAll nor setRootTag itself.
        super(component, root, layout1, layout2, row, card, group, image1, layout3, layout4, linearLayout, purchaseInfo,
                image2, switchCompat, text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11,
                bottomView);
    }

    @Override
    public boolean hasPendingBindings()
    {
        // True if either this binding's flags or the included binding has pending work; the
        // included binding is checked after the lock is released.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return stateHelper.hasPendingBindings();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Invalidates the included binding as well, so the next pass rebinds both.
        stateHelper.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the included binding's lifecycle-aware bindings tied to the
        // same owner as this one.
        stateHelper.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local flags are cleared under the lock. stateHelper.executePendingBindings() runs outside it, so the lock is not
     * held during that call.
     */
    @Override
    protected void executeBindings()
    {
        synchronized (this) {
            dirtyFlags = 0;
        }
        stateHelper.executePendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value.
        return true;
    }

    /** The layout's root view, under the name the app's mapper reads. */
    public final android.view.View rootLayout = getRoot();

    /** The included purchase-info binding, under the name the app's mapper reads. */
    public final androidx.databinding.ViewDataBinding includedBinding = stateHelper;

    /** Public for the app's mapper, which finishes building this binding itself. */
    @Override
    public void setRootTag(android.view.View view) {
        // Only widens access; the behaviour is that of the base method.
        super.setRootTag(view);
    }
}
