/*
 * Binds a settings layout and routes two of its clicks back to the settings activity held by the
 * superclass. Construction maps 19 slots from the root, hands most views to SettingExtrasBinding,
 * creates two ClickListeners with ids 1 and 2 (the values onClick handles) and schedules a rebind.
 * executeBindings then attaches those listeners to the inherited divider and separator views.
 * onClick either opens an option dialog or starts ShowTouchActivity, and does nothing while no
 * activity is set.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.analytics.Analytics;
import callback.ClickHandler;
import callback.ClickListener;
import ui.dialog.OptionDialog;
import net.TimerBinding;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.show_touch.ShowTouchActivity;

public final class SettingsScreenBinding extends SettingExtrasBinding implements ClickHandler {
    /**
     * Ids map to slots 3 to 18. Slot 0 is the root, and slots 1 and 2 are not listed, so
     * mapBindings fills them from the layout's tagged views.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ClickListener settingClickListener;
    public final ClickListener touchClickListener;
    /**
     * Bit value 2 marks that the click listeners still need attaching; invalidateAll sets it and
     * executeBindings tests it.
     */
    public long dirtyFlags = -1L;

    // view id -> index in the mapped bindings array
    static {
        viewIdMap.put(2131362734, 3);
        viewIdMap.put(2131363622, 4);
        viewIdMap.put(2131362541, 5);
        viewIdMap.put(2131362234, 6);
        viewIdMap.put(2131363553, 7);
        viewIdMap.put(2131362764, 8);
        viewIdMap.put(2131363459, 9);
        viewIdMap.put(2131363937, 10);
        viewIdMap.put(2131363556, 11);
        viewIdMap.put(2131362995, 12);
        viewIdMap.put(2131362718, 13);
        viewIdMap.put(2131362184, 14);
        viewIdMap.put(2131363945, 15);
        viewIdMap.put(2131362768, 16);
        viewIdMap.put(2131363473, 17);
        viewIdMap.put(2131363938, 18);
    }

    public SettingsScreenBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 19, null, viewIdMap));
    }

    private SettingsScreenBinding(View root, Object[] objects) {
        // The argument order must match SettingExtrasBinding's constructor; the two tagged views
        // in slots 1 and 2 go in as the plain View arguments.
        super(null, root, (AppCompatImageView) objects[5], (AppCompatImageView) objects[13], (AppCompatImageView) objects[8], (ImageView) objects[16], (View) objects[1], (Group) objects[12], (View) objects[2], (AppCompatImageView) objects[7], (AppCompatImageView) objects[11], (AppCompatTextView) objects[15]);
        AppCompatTextView buttonLabel = (AppCompatTextView) objects[14];
        AppCompatTextView cardView = (AppCompatTextView) objects[6];
        AppCompatImageView iconImage = (AppCompatImageView) objects[3];
        AppCompatTextView linearLayout = (AppCompatTextView) objects[9];
        AppCompatTextView extraLabel = (AppCompatTextView) objects[17];
        AppCompatTextView touchLayout = (AppCompatTextView) objects[10];
        AppCompatTextView textView = (AppCompatTextView) objects[4];
        AppCompatTextView videoCardView = (AppCompatTextView) objects[18];
        // Tags left on views by mapping are cleared here and on the root before setRootTag marks
        // root as belonging to this binding.
        divider.setTag(null);
        separator.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        setRootTag(root);
        // Both listeners are created before invalidateAll, so they exist by the time the scheduled
        // executeBindings attaches them.
        settingClickListener = new ClickListener(this, 1);
        touchClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    // 1: countdown timing setting, 2: show touches screen
    @Override
    public final void onClick(int position) {
        if (position != 1) {
            if (position == 2) {
                // Clicks that arrive before the activity is set are dropped instead of starting an
                // activity from a null context.
                Context context = settingActivity;
                if (context != null) {
                    Intent intent = new Intent(context, ShowTouchActivity.class);
                    context.startActivity(intent);
                }
            }
        } else {
            SettingActivity activity = settingActivity;
            if (activity != null) {
                // The event is logged on every such click, before the preference check, even when
                // no dialog is shown.
                Analytics.logEvent("SettingScr_Time_s");
                // The dialog opens only while the prefs have no PREFS_COUNT_TIMING entry; once
                // that key exists, the click does nothing beyond logging.
                if (!activity.getPrefs().contains("PREFS_COUNT_TIMING")) {
                    Dialog dialog = new OptionDialog(activity, new TimerBinding(activity, 5));
                    Window dialogWindow = dialog.getWindow();
                    if (dialogWindow != null) {
                        // The width comes from the activity's dialogWidth, and a height of -2 is
                        // WRAP_CONTENT; the layout is set before show, so the dialog first appears
                        // at that size.
                        dialogWindow.setLayout(activity.dialogWidth, -2);
                    }
                    dialog.show();
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The listeners are set only when bit 2 is present, which after construction happens once
        // per invalidateAll call.
        if ((flags & 2) != 0) {
            divider.setOnClickListener(settingClickListener);
            separator.setOnClickListener(touchClickListener);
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
