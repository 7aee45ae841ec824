/*
 * Asks the user to allow the app to draw over other apps, on behalf of a SettingFragment. Cancel
 * asks the fragment to uncheck its camera option and closes. Allow stores a preference flag, opens
 * the system overlay-permission screen from the fragment's activity and closes.
 * permissionRequested is set when that screen opens and reset on the ON_RESUME event. prefs and
 * settingFragment must be assigned before any button is tapped, since onClick uses them directly.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.recorder.core.shared.common.data.AppPreferences;
import app.recorder.core.shared.common.ui.base.dialog.BaseDialog;
import app.recorder.core.shared.common.util.AdPolicy;

import b.r.f_2;
import b.r.i_2;
import b.r.s;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.view.SettingFragment;

public class DialogConfigAppearOnTop extends BaseDialog implements i_2 {

    public AdPolicy permissionHelper;
    public AppPreferences prefs;
    public SettingFragment settingFragment;
    public boolean permissionRequested = false;
    @BindView
    public TextView txtAllow;
    @BindView
    public TextView txtCancel;

    public DialogConfigAppearOnTop(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_config_appear_on_top;
    }

    @OnClick
     public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                settingFragment.uncheckCamera();
                dismiss();
                break;
            case R.id.txt_allow:
                prefs.sharedPreferences.edit().putBoolean("PREFS_SHOW_APP_OPEN", false).apply();
                // The settings screen is started for a result with request code 16, so the reply
                // goes to that activity's onActivityResult, not to this dialog.
                Activity activity = settingFragment.j();
                // Open the system screen that grants drawing over other apps
                activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.getPackageName())), 16);
                permissionRequested = true;
                dismiss();
                break;
        }
    }

    @s(f_2.a_2.ON_RESUME)
    public void onResume() {
        permissionRequested = false;
    }
}
