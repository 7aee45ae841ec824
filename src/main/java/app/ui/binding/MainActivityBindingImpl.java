/*
 * Concrete main-screen binding that maps the layout into a 20-slot array, hands the views to the
 * base class and wires click listeners. The constructor clears the binding tags on four views,
 * creates four ClickListener objects with source ids 1 to 4, then calls invalidateAll. The first
 * executeBindings sees flag bit 2 and attaches the listeners. A click calls back into onClick with
 * the listener's source id, and onClick acts only once the activity field has been set.
 */
package app.ui.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;

import app.analytics.Analytics;
import callback.ClickHandler;
import callback.ClickListener;

@SuppressWarnings("unused")
public final class MainActivityBindingImpl extends MainActivityBinding implements ClickHandler {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5 to 19 come from view ids and slot 0 is the root. Slots 1 to 4 are absent from
        // this map because mapBindings fills them from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363626, 5);
        sViewsWithIds.put(2131362776, 6);
        sViewsWithIds.put(2131362763, 7);
        sViewsWithIds.put(2131361942, 8);
        sViewsWithIds.put(2131361904, 9);
        sViewsWithIds.put(2131364026, 10);
        sViewsWithIds.put(2131363208, 11);
        sViewsWithIds.put(2131362936, 12);
        sViewsWithIds.put(2131361885, 13);
        sViewsWithIds.put(2131362923, 14);
        sViewsWithIds.put(2131362843, 15);
        sViewsWithIds.put(2131363316, 16);
        sViewsWithIds.put(2131363785, 17);
        sViewsWithIds.put(2131361937, 18);
        sViewsWithIds.put(2131361938, 19);
    }
    public final ClickListener settingsClickListener;
    public final ClickListener recordClickListener;
    public final ClickListener bannerClickListener;
    public final ClickListener tabClickListener;
    /**
     * Bit 2 means the click listeners still need to be attached.
     */
    public long dirtyFlags;

    public MainActivityBindingImpl(View root) {
        this(null, root, mapBindings(null, root, 20, null, sViewsWithIds));
    }

    private MainActivityBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // The order must follow the MainActivityBinding constructor. For example, adsCrossBanner comes
        // from slot 13 and mainContainer from slot 0.
        super(bindingComponent, root
                , (ViewAdsCrossBanner) bindings[13]
                , (View) bindings[18]
                , (View) bindings[19]
                , (View) bindings[8]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (LinearLayoutCompat) bindings[14]
                , (LinearLayoutCompat) bindings[15]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[4]
                , (FrameLayout) bindings[3]
                , (BottomNavigationView) bindings[11]
                , (Toolbar) bindings[5]
                , (ViewPager) bindings[10]
        );
        // Overwritten with 2 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1;
        // These are the tag-mapped slots 1, 2, 4 and 3. Clearing their tags removes the binding
        // tags that mapBindings read.
        this.homeIcon.setTag(null);
        this.videosIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.layoutLoadingMain.setTag(null);
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        // Each listener passes its number back to onClick, which switches on it.
        this.settingsClickListener = new ClickListener(this, 4);
        this.recordClickListener = new ClickListener(this, 2);
        this.bannerClickListener = new ClickListener(this, 3);
        this.tabClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 2 is set only by invalidateAll, so the listeners are attached on the first pass and
        // again after any later invalidateAll. Passes with the flag clear leave the existing
        // listeners in place.
        if ((j & 2) != 0) {
            // Listener numbers map to views as follows: 1 on homeIcon, 2 on videosIcon, 4 on
            // layoutLoadingMain and 3 on fragmentContainer.
            this.homeIcon.setOnClickListener(this.tabClickListener);
            this.videosIcon.setOnClickListener(this.recordClickListener);
            this.layoutLoadingMain.setOnClickListener(this.settingsClickListener);
            this.fragmentContainer.setOnClickListener(this.bannerClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Only ids 1 and 2 have cases. Any other id leaves the switch with no action.
        switch (sourceId) {
            case 1: {
                // The field is read once into a local so the null check and the call use the same
                // reference.
                MainActivity activity = this.activity;
                if (activity != null) {
                    Analytics.logEvent("VideoScrSelect_X_Clicked");
                    activity.showRecordingTab();
                    return;
                }
                break;
            }
            case 2: {
                MainActivity activity = this.activity;
                if (activity != null) {
                    Analytics.logEvent("MainScr_IAP_Click");
                    // Starts the purchase screen with "Main" as the screen extra and request code
                    // 1, so the result reaches the activity's onActivityResult with that code.
                    Intent intent = new Intent(activity, com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity.class);
                    intent.putExtra("EXTRA_IAP_SCREEN", "Main");
                    activity.startActivityForResult(intent, 1);
                    return;
                }
                break;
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
