/*
 * Concrete settings binding that maps the layout and hands the groups and text views to the base
 * class. It turns taps on the floating and notification labels into permission requests. The
 * constructor clears tags, creates listeners with source ids 1 and 2 and calls invalidateAll, and
 * the first executeBindings attaches them. onClick reads settingActivity on each tap, so it does
 * nothing until setSettingActivity has been called. When isAppReady is true it shows a short toast
 * in place of the request.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity;

import app.analytics.Analytics;
import app.remoteconfig.BaseActivity;
import app.remoteconfig.BaseActivityHelpersKt;
import callback.ClickHandler;
import callback.ClickListener;
import app.permissions.PermissionManager;

@SuppressWarnings("unused")
public final class SettingBinding extends SettingBaseBinding implements ClickHandler {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 10 come from view ids and slot 0 is the root. Slots 1 and 2, the two labels,
        // are filled from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362467, 3);
        sViewsWithIds.put(2131363776, 4);
        sViewsWithIds.put(2131363765, 5);
        sViewsWithIds.put(2131363057, 6);
        sViewsWithIds.put(2131363062, 7);
        sViewsWithIds.put(2131362486, 8);
        sViewsWithIds.put(2131363800, 9);
        sViewsWithIds.put(2131363766, 10);
    }
    public final ClickListener floatingClickListener;
    public final ClickListener notificationClickListener;
    public long dirtyFlags;

    public SettingBinding(View root) {
        this(null, root, mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private SettingBinding(Object bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 7 become the two groups, slots 1 and 2 the floating and notification labels,
        // and slot 9 the version label.
        super(bindingComponent, root
                , (Group) bindings[6]
                , (Group) bindings[7]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[9]
        );
        // Replaced by 2 in invalidateAll at the end of the constructor.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.floatingLabel.setTag(null);
        this.notificationLabel.setTag(null);
        setRootTag(root);
        // Source id 1 belongs to the floating label's listener and 2 to the notification label's.
        // onClick switches on these numbers.
        this.floatingClickListener = new ClickListener(this, 1);
        this.notificationClickListener = new ClickListener(this, 2);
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
        // after any later invalidateAll.
        if ((j & 2) != 0) {
            this.floatingLabel.setOnClickListener(this.floatingClickListener);
            this.notificationLabel.setOnClickListener(this.notificationClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        BaseActivity baseActivity;
        switch (sourceId) {
            case 1:
                SettingActivity activity = settingActivity;
                if (activity != null) {
                    // When isAppReady returns true, the tap only shows a toast and logs no event.
                    // Otherwise the event is logged and the activity's allow handler runs.
                    if (BaseActivityHelpersKt.isAppReady(activity)) {
                        Toast.makeText(activity, 2131952918, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Analytics.logEvent("SettingScr_FloatingEnable_Clicked");
                        activity.onAllowClicked();
                        return;
                    }
                }
                break;
            case 2:
                // Assigning to a BaseActivity variable compiles because SettingActivity is a
                // BaseActivity, which is the type the helper and the permission request take.
                baseActivity = settingActivity;
                if (baseActivity != null) {
                    if (BaseActivityHelpersKt.isAppReady(baseActivity)) {
                        Toast.makeText(baseActivity, 2131952918, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Analytics.logEvent("SettingScr_NotiEnable_Clicked");
                        baseActivity.getPermissionManager();
                        // The notification permission request is made for the activity through the
                        // static PermissionManager method.
                        PermissionManager.requestNotificationPermission(baseActivity);
                        return;
                    }
                }
                break;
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
