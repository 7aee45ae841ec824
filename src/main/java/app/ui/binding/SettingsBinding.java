/*
 * Binds the settings screen. It maps the layout's views, hands them to its base class, and sets up
 * nine click listeners that route taps to the hosting SettingActivity. Construction clears the
 * tags of the ten clickable views and creates the listeners, each with this binding and a number.
 * It then calls invalidateAll, which sets the dirty bit that executeBindings reads before
 * attaching the listeners. onClick branches on that number and either forwards the tap to the
 * activity or opens a dialog after checking the activity's state. Every case does nothing when
 * settingActivity is null.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import app.analytics.Analytics;
import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.dialog2.VideoQualityDialog;
import app.wrapper.TaggedHolder;
import app.remoteconfig.BaseActivityHelpersKt;
import callback.ClickHandler;
import callback.ClickListener;
import app.settings.FrameRateCallback;
import callbacks.SettingActionHandler;
import app.holder.DecorViewWrapper;
import ui.dialog.OptionDialog;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity;

public final class SettingsBinding extends SettingsBindingBase implements ClickHandler {

    // View ids mapped to their slots in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362701, 10);
        sViewsWithIds.put(2131363817, 11);
        sViewsWithIds.put(2131363554, 12);
        sViewsWithIds.put(2131362988, 13);
        sViewsWithIds.put(2131362702, 14);
        sViewsWithIds.put(2131363555, 15);
        sViewsWithIds.put(2131362987, 16);
        sViewsWithIds.put(2131362708, 17);
        sViewsWithIds.put(2131363754, 18);
        sViewsWithIds.put(2131362230, 19);
        sViewsWithIds.put(2131363550, 20);
        sViewsWithIds.put(2131362747, 21);
        sViewsWithIds.put(2131363259, 22);
        sViewsWithIds.put(2131363918, 23);
        sViewsWithIds.put(2131362730, 24);
        sViewsWithIds.put(2131362380, 25);
        sViewsWithIds.put(2131363892, 26);
        sViewsWithIds.put(2131362754, 27);
        sViewsWithIds.put(2131363322, 28);
        sViewsWithIds.put(2131363926, 29);
        sViewsWithIds.put(2131362976, 30);
        sViewsWithIds.put(2131362748, 31);
        sViewsWithIds.put(2131363284, 32);
        sViewsWithIds.put(2131363877, 33);
    }

    /**
     * Each listener is built with this binding and the number of the onClick case it stands for.
     * The number in each field name matches that case.
     */
    public final ClickListener mCallback6;
    public final ClickListener mCallback4;
    public final ClickListener mCallback2;
    public final ClickListener mCallback8;
    public final ClickListener mCallback9;
    public final ClickListener mCallback5;
    public final ClickListener mCallback3;
    public final ClickListener mCallback1;
    public final ClickListener mCallback7;

    /**
     * The flags start at -1, which has bit 2 set, so hasPendingBindings reports true, and any
     * rebind before invalidateAll would still attach the listeners.
     */
    public long mDirtyFlags = -1L;

    public SettingsBinding(View root) {
        // mapBindings is asked for 34 slots. The id map above fills slots 10 to 33, and slots 0 to
        // 9 are filled without that map.
        this(root, ViewDataBinding.mapBindings(null, root, 34, null, sViewsWithIds));
    }

    private SettingsBinding(View root, Object[] objs) {
        // These casts must match the slot order that SettingsBindingBase's constructor expects.
        // Many neighbouring arguments share a type, so a wrong index can compile and then bind the
        // wrong view, or throw ClassCastException at runtime.
        super(null, root, (AppCompatTextView) objs[5], (AppCompatTextView) objs[3], (AppCompatImageView) objs[10], (AppCompatImageView) objs[14], (AppCompatImageView) objs[17], (ConstraintLayout) objs[0], (View) objs[7], (View) objs[6], (Group) objs[30], (View) objs[8], (Group) objs[16], (Group) objs[13], (AppCompatImageView) objs[20], (AppCompatImageView) objs[12], (AppCompatImageView) objs[15], (AppCompatTextView) objs[4], (AppCompatTextView) objs[26], (AppCompatTextView) objs[23], (AppCompatTextView) objs[29], (AppCompatTextView) objs[1], (AppCompatTextView) objs[2], (View) objs[9]);
        // These ten views are the ones executeBindings later gives click listeners. After their
        // tags are cleared, setRootTag tags the root with this binding.
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.contentLayout.setTag(null);
        this.dividerOne.setTag(null);
        this.dividerTwo.setTag(null);
        this.dividerThree.setTag(null);
        this.valueOne.setTag(null);
        this.valueFive.setTag(null);
        this.valueSix.setTag(null);
        this.separatorView.setTag(null);

        setRootTag(root);
        // All nine listeners are created before invalidateAll schedules the rebind that attaches
        // them.
        mCallback6 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback8 = new ClickListener(this, 8);
        mCallback9 = new ClickListener(this, 9);
        mCallback5 = new ClickListener(this, 5);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback7 = new ClickListener(this, 7);
        invalidateAll();
    }

    // Reports whether a rebind is still pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    // Marks all bindings dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag executeBindings tests. Because 2 & 2 is nonzero, the next
            // rebind attaches every listener.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // Applies the pending bindings
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. An invalidateAll that lands after
            // this read sets the flags again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            // After a rebind, the case numbers map to views as follows: valueFive 1, valueSix 2,
            // subtitleLabel 3, valueOne 4, titleLabel 5, dividerTwo 6, dividerOne 7, dividerThree
            // 8, separatorView 9.
            this.titleLabel.setOnClickListener(mCallback5);
            this.subtitleLabel.setOnClickListener(mCallback3);
            this.dividerOne.setOnClickListener(mCallback7);
            this.dividerTwo.setOnClickListener(mCallback6);
            this.dividerThree.setOnClickListener(mCallback8);
            this.valueOne.setOnClickListener(mCallback4);
            this.valueFive.setOnClickListener(mCallback1);
            this.valueSix.setOnClickListener(mCallback2);
            this.separatorView.setOnClickListener(mCallback9);
        }
    }

    /**
     * The method branches on the number a listener was built with. Each case copies
     * settingActivity into a local once, so the null check and the later calls use the same
     * reference.
     */
    @Override
    public final void onClick(int id) {
        switch (id) {
            // This case forwards the tap to onAudioSourceClicked and returns. Cases 2 to 5 make
            // the same call.
            case 1: {
                SettingActivity activity = settingActivity;
                if (activity != null) {
                    activity.onAudioSourceClicked();
                     return;
                }
                break;
            }
            case 2: {
                SettingActivity activity = settingActivity;
                if (activity != null) {
                    activity.onAudioSourceClicked();
                     return;
                }
                break;
            }
            case 3: {
                SettingActivity activity = settingActivity;
                if (activity != null) {
                    activity.onAudioSourceClicked();
                     return;
                }
                break;
            }
            case 4: {
                SettingActivity activity = settingActivity;
                if (activity != null) {
                    activity.onAudioSourceClicked();
                     return;
                }
                break;
            }
            case 5: {
                SettingActivity activity = settingActivity;
                if (activity != null) {
                    activity.onAudioSourceClicked();
                     return;
                }
                break;
            }
            // The orientation dialog opens only when isAppReady returns false. When it returns
            // true, the activity shows its busy toast instead.
            case 6: {
                SettingActivity activity = settingActivity;
                if (activity != null) {
                    if (!BaseActivityHelpersKt.isAppReady(activity)) {
                        Analytics.logEvent("SettingScr_Orientation_Clicked");
                        Dialog dialog = new OptionDialog(activity, new DecorViewWrapper(activity, 4));
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // The height argument -2 is WRAP_CONTENT, so the dialog window takes
                            // the activity's dialogWidth and wraps its content vertically.
                            window.setLayout(activity.dialogWidth, -2);
                        }
                        // Here the dialog shows only if canShowDialog allows it. Case 7 shows its
                        // dialog without that check.
                        if (activity.canShowDialog()) dialog.show();
                    } else {
                        activity.showBusyToast();
                    }
                    break;
                }
                break;
            }
            case 7: {
                SettingActivity activity = settingActivity;
                if (activity != null) {
                    // This is the same readiness test as case 6 with the branches the other way
                    // round. True shows the busy toast, and false logs the click and opens the
                    // frame-rate dialog.
                    if (BaseActivityHelpersKt.isAppReady(activity)) {
                        activity.showBusyToast();
                    } else {
                        Analytics.logEvent("SettingScr_FrameRate_Clicked");
                        Dialog dialog = new OptionDialog(activity, new FrameRateCallback(activity));
                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setLayout(activity.dialogWidth, -2);
                        }
                        dialog.show();
                    }
                }
                break;
            }
            case 8: {
                SettingActivity activity = settingActivity;
                if (activity != null) {
                    if (BaseActivityHelpersKt.isAppReady(activity)) {
                        activity.showBusyToast();
                    } else {
                        Analytics.logEvent("SettingScr_Quality_Clicked");
                        // The size label is refreshed before the quality dialog is built. The
                        // dialog is kept in activity.firstDialog, then read back into a local and
                        // null-checked before show.
                        activity.updateVideoSizeLabel();
                        activity.firstDialog = new VideoQualityDialog(activity, new TaggedHolder(activity, 6));
                        Window window = activity.firstDialog.getWindow();
                        if (window != null) {
                            window.setLayout(activity.dialogWidth, -2);
                        }
                        Dialog dialog = activity.firstDialog;
                        if (dialog != null) dialog.show();
                    }
                }
                break;
            }
            case 9: {
                SettingActivity activity = settingActivity;
                if (activity != null) {
                    // The click is logged every time. The show event and the dialog itself happen
                    // only when canShowDialog returns true, and this dialog's window size is not
                    // changed.
                    Analytics.logEvent("SettingScr_AvoidStop_Clicked");
                    Dialog dialog = new OptionDialog(activity, new SettingActionHandler(activity, 7));
                    if (activity.canShowDialog()) {
                        Analytics.logEvent("MainScr_AvoidStopDlg_Show");
                        dialog.show();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * This returns false because no observable field is registered, so nothing outside
     * executeBindings changes the flags apart from invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
