/*
 * Binds a settings screen that holds a Lottie animation, two switches and several rows of icons
 * and labels. mapBindings fills a 67-slot array from the view tree, placing each view at the slot
 * VIEW_IDS gives its id. The private constructor casts 54 of those slots into
 * AbstractScreenBinding and the other 13 into locals, so every slot from 0 to 66 is read once. No
 * value is ever bound: executeBindings only resets the dirty flag, which invalidateAll and
 * hasPendingBindings also use under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.ViewDataBinding;

public final class LottieSettingsBinding extends AbstractScreenBinding {

    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts at -1, all bits set, so a rebind is pending from construction; invalidateAll sets it
     * to 1 and executeBindings to 0.
     */
    public long dirtyFlags = -1;

    public LottieSettingsBinding(@NonNull View view) {
        // 67 is the slot count: 66 ids in VIEW_IDS plus slot 0 for the root.
        this(view, mapBindings(null, view, 67, null, VIEW_IDS));
    }

    @Override
    public void executeBindings() {
        // Clears the flag under the same lock the other flag methods use, so a concurrent
        // invalidateAll is never half-seen.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private LottieSettingsBinding(@NonNull View view, @Nullable Object[] objArr) {
        // Arguments are positional, so the slot order here must match AbstractScreenBinding's
        // parameter order. For example, the view whose id VIEW_IDS maps to 16 arrives as
        // objArr[16] and is cast to LottieAnimationView as the fourth argument. A view of another
        // type at that slot throws ClassCastException here.
        super(null, view, (View) objArr[27], (LottieAnimationView) objArr[16], (View) objArr[22], (View) objArr[62], (View) objArr[38], (LinearLayoutCompat) objArr[51], (LinearLayoutCompat) objArr[46], (LinearLayoutCompat) objArr[56], (LinearLayoutCompat) objArr[41], (View) objArr[34], (AppCompatImageView) objArr[4], (View) objArr[13], (View) objArr[26], (View) objArr[31], (AppCompatTextView) objArr[65], (AppCompatTextView) objArr[54], (AppCompatTextView) objArr[49], (AppCompatTextView) objArr[59], (AppCompatTextView) objArr[44], (Group) objArr[21], (LinearLayoutCompat) objArr[8], (AppCompatImageView) objArr[17], (AppCompatImageView) objArr[63], (AppCompatImageView) objArr[66], (AppCompatImageView) objArr[52], (AppCompatImageView) objArr[47], (AppCompatImageView) objArr[42], (AppCompatImageView) objArr[57], (AppCompatImageView) objArr[7], (AppCompatImageView) objArr[1], (FrameLayout) objArr[5], (AppCompatImageView) objArr[15], (ConstraintLayout) objArr[39], (ConstraintLayout) objArr[0], (LinearLayout) objArr[50], (LinearLayout) objArr[45], (LinearLayout) objArr[55], (LinearLayout) objArr[40], (LinearLayout) objArr[35], (AppCompatTextView) objArr[18], (AppCompatImageView) objArr[2], (AppCompatImageView) objArr[3], (Switch) objArr[25], (Switch) objArr[30], (CardView) objArr[14], (AppCompatTextView) objArr[53], (AppCompatTextView) objArr[19], (AppCompatTextView) objArr[43], (AppCompatTextView) objArr[48], (AppCompatTextView) objArr[58], (AppCompatTextView) objArr[20], (AppCompatTextView) objArr[64], (AppCompatTextView) objArr[10], (LinearLayoutCompat) objArr[60]);
        // These 13 slots are cast into locals that are not kept. The cast still throws
        // ClassCastException at construction if the layout puts a different view type at that
        // slot.
        Barrier barrier = (Barrier) objArr[12];
        Group group = (Group) objArr[11];
        AppCompatImageView appCompatImageView = (AppCompatImageView) objArr[23];
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) objArr[28];
        AppCompatImageView appCompatImageView3 = (AppCompatImageView) objArr[6];
        AppCompatImageView appCompatImageView4 = (AppCompatImageView) objArr[9];
        AppCompatImageView appCompatImageView5 = (AppCompatImageView) objArr[61];
        AppCompatImageView appCompatImageView6 = (AppCompatImageView) objArr[37];
        Guideline guideline = (Guideline) objArr[32];
        Guideline guideline2 = (Guideline) objArr[33];
        AppCompatTextView appCompatTextView = (AppCompatTextView) objArr[24];
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) objArr[29];
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) objArr[36];
        // Clears the tag on bottomLayout that mapBindings used to locate it.
        this.bottomLayout.setTag(null);
        // Stores this binding as the root's tag so it can later be looked up from the view.
        setRootTag(view);
        // Sets the flag to 1 and schedules a rebind; because executeBindings binds nothing, this
        // only cycles the flag back to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    static {
        // Keys are view ids and values are slots 1 to 66 in the mapBindings array; each slot
        // appears once, and the value must equal the index the constructor casts for that view.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362690, 1);
        VIEW_IDS.put(2131363504, 2);
        VIEW_IDS.put(2131363505, 3);
        VIEW_IDS.put(2131361954, 4);
        VIEW_IDS.put(2131362695, 5);
        VIEW_IDS.put(2131362546, 6);
        VIEW_IDS.put(2131362688, 7);
        VIEW_IDS.put(2131362424, 8);
        VIEW_IDS.put(2131362505, 9);
        VIEW_IDS.put(2131363834, 10);
        VIEW_IDS.put(2131362416, 11);
        VIEW_IDS.put(2131361929, 12);
        VIEW_IDS.put(2131361956, 13);
        VIEW_IDS.put(2131363612, 14);
        VIEW_IDS.put(2131362697, 15);
        VIEW_IDS.put(2131361896, 16);
        VIEW_IDS.put(2131362488, 17);
        VIEW_IDS.put(2131363206, 18);
        VIEW_IDS.put(2131363784, 19);
        VIEW_IDS.put(2131363823, 20);
        VIEW_IDS.put(2131362423, 21);
        VIEW_IDS.put(2131361943, 22);
        VIEW_IDS.put(2131362460, 23);
        VIEW_IDS.put(2131363754, 24);
        VIEW_IDS.put(2131363547, 25);
        VIEW_IDS.put(2131361997, 26);
        VIEW_IDS.put(2131361817, 27);
        VIEW_IDS.put(2131362464, 28);
        VIEW_IDS.put(2131363776, 29);
        VIEW_IDS.put(2131363548, 30);
        VIEW_IDS.put(2131362007, 31);
        VIEW_IDS.put(2131363157, 32);
        VIEW_IDS.put(2131363158, 33);
        VIEW_IDS.put(2131361953, 34);
        VIEW_IDS.put(2131362914, 35);
        VIEW_IDS.put(2131363842, 36);
        VIEW_IDS.put(2131363011, 37);
        VIEW_IDS.put(2131361946, 38);
        VIEW_IDS.put(2131362862, 39);
        VIEW_IDS.put(2131362972, 40);
        VIEW_IDS.put(2131361952, 41);
        VIEW_IDS.put(2131362740, 42);
        VIEW_IDS.put(2131363897, 43);
        VIEW_IDS.put(2131362238, 44);
        VIEW_IDS.put(2131362968, 45);
        VIEW_IDS.put(2131361949, 46);
        VIEW_IDS.put(2131362739, 47);
        VIEW_IDS.put(2131363898, 48);
        VIEW_IDS.put(2131362236, 49);
        VIEW_IDS.put(2131362962, 50);
        VIEW_IDS.put(2131361948, 51);
        VIEW_IDS.put(2131362738, 52);
        VIEW_IDS.put(2131363896, 53);
        VIEW_IDS.put(2131362235, 54);
        VIEW_IDS.put(2131362969, 55);
        VIEW_IDS.put(2131361951, 56);
        VIEW_IDS.put(2131362741, 57);
        VIEW_IDS.put(2131363899, 58);
        VIEW_IDS.put(2131362237, 59);
        VIEW_IDS.put(2131364042, 60);
        VIEW_IDS.put(2131362513, 61);
        VIEW_IDS.put(2131361944, 62);
        VIEW_IDS.put(2131362504, 63);
        VIEW_IDS.put(2131363831, 64);
        VIEW_IDS.put(2131362169, 65);
        VIEW_IDS.put(2131362510, 66);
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
