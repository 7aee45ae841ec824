/*
 * Shows a floating quick-settings panel for the recorder service, with four switches, a close icon
 * and a "more" entry. Camera and brush changes go to the RecorderToggleListener, while audio and
 * hide-floating changes are written as booleans into the preferences held by settings. Every
 * switch event ends with a LISTENER_DISPLAY_SWITCH_SETTING broadcast so other components can
 * refresh. The hide-floating switch is locked while the service reports it is recording. The
 * "more" entry either launches MainActivity on its settings page or, when a preference says that
 * activity is resumed, broadcasts a request instead.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import support.tracking.Analytics;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;

import app.module.shared.core.common.prefs.PreferenceHolder;
import app.module.shared.core.common.popup.BasePopup;

public class PopupQuickSetting extends BasePopup {

    /**
     * Assigned by PopupQuickSetting_ViewBinding from the popup layout and set back to null by its
     * unbind, so they are only usable while bound.
     */
    @BindView(R.id.img_close) public ImageView imgClose;
    @BindView(R.id.sw_camera) public Switch swCamera;
    @BindView(R.id.sw_record_audio) public Switch swRecordAudio;
    @BindView(R.id.sw_hide_floating) public Switch swHideFloating;
    @BindView(R.id.sw_brush) public Switch swBrush;
    public int offsetX, offsetY;
    /**
     * The constructor makes listener and recorderService the same object: one is used as the
     * callback target, the other for its recording flag, resources and broadcasts.
     */
    public RecorderToggleListener listener;
    public RecorderService recorderService;
    /**
     * Both event handlers read this field, so it must be non-null before any switch changes or the
     * "more" entry is clicked.
     */
    public PreferenceHolder settings;

    public PopupQuickSetting(Context context, WindowManager windowManager, RecorderService service) {
        super(context, windowManager);
        // Passing the service here compiles only because RecorderService implements
        // RecorderToggleListener.
        this.listener = service;
        this.recorderService = service;
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayout() {
        return R.layout.popup_quick_setting;
    }

    @Override
    public void show() {
        super.show();
        Analytics.logEvent("QuickDlg_Show");
        // Resets the brush switch on each show, so that switching it on later fires again; if it
        // was on, this also runs switchCheckedChange with false and sends the broadcast.
        swBrush.setChecked(false);
    }

    public boolean portrait;

    public void setPortrait(boolean isPortrait) {
        this.portrait = isPortrait;
    }

    @OnCheckedChanged({
            R.id.sw_camera, R.id.sw_record_audio, R.id.sw_hide_floating, R.id.sw_brush
    }) public void switchCheckedChange(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.sw_brush:
                // Only switching on acts, and the popup closes right after; the switch is turned
                // back off only in show().
                if (isChecked) {
                    listener.onBrushEnabled();
                    dismiss();
                    Analytics.logEvent("QuickDlg_BrushOn_Clicked");
                }
                break;
            case R.id.sw_camera:

                if (isChecked) {
                    // If the preference says the camera is already showing, checking does nothing
                    // and the popup stays open.
                    if(!settings.preferences.getBoolean("PREFS_IS_SHOWING_CAMERA",false)){
                        listener.onCameraEnabled();
                        Analytics.logEvent("QuickDlg_Camera_On");
                        dismiss();
                    }
                }else{
                    // Unchecking always forwards the disable, whatever the preference says.
                    Analytics.logEvent("QuickDlg_Camera_Off");
                    listener.onCameraDisabled();
                }
                break;
            case R.id.sw_record_audio:
                if(isChecked){
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    settings.preferences.edit().putBoolean("PREFS_ENABLE_RECORD_AUDIO",true).apply();
                    Analytics.logEvent("QuickDlg_Audio_On");
                }else{
                    settings.preferences.edit().putBoolean("PREFS_ENABLE_RECORD_AUDIO",false).apply();
                    Analytics.logEvent("QuickDlg_Audio_Off");
                }
                break;
            case R.id.sw_hide_floating:
                // While recording, the switch is put back to its previous state and a toast
                // explains why; the preference stays unchanged.
                if (!recorderService.isRecording) {
                    if (isChecked) {
                        settings.preferences.edit().putBoolean("PREFS_HIDE_FLOATING",true).apply();
                        Analytics.logEvent("QuickDlg_HideFloatingOn_Clicked");
                    } else {
                        settings.preferences.edit().putBoolean("PREFS_HIDE_FLOATING",false).apply();
                        Analytics.logEvent("QuickDlg_HideFloatingOff_Clicked");
                    }
                } else {
                    // The setting cannot change at this point: revert the switch and tell the user
                    swHideFloating.setChecked(!isChecked);
                    // The service serves as the Toast context and supplies the message text.
                    Toast.makeText(recorderService,
                            recorderService.getResources().getString(R.string.setting_not_change),
                            Toast.LENGTH_LONG).show();
                }

                break;
        }
        // Sent after every switch event, including the brush reset in show() and the hide-floating
        // revert, so receivers get repeats.
        Intent intent = new Intent();
        intent.setAction("LISTENER_DISPLAY_SWITCH_SETTING");
        recorderService.sendBroadcast(intent);
    }

    @OnClick({
            R.id.img_close, R.id.ll_more
    }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                Analytics.logEvent("QuickDlg_Exit");
                dismiss();
                break;
            case R.id.ll_more:
                Analytics.logEvent("QuickDlg_More");
                // When the preference says MainActivity is not resumed, a fresh task is started
                // for it; otherwise the running activity is asked by broadcast to open its
                // settings.
                if(!settings.preferences.getBoolean("PREFS_ACTIVITY_ON_RESUME_MAIN", false)){
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("EXTRA_GOTO_SETTING", true);
                    // NEW_TASK together with CLEAR_TASK drops the activities already in the task
                    // and makes this MainActivity its new root.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent();
                    intent.setAction("LISTENER_GOTO_SETTING");
                    context.sendBroadcast(intent);
                    dismiss();
                }
                dismiss();
                break;
        }
    }

    /**
     * Callbacks the popup fires for switch states that the service handles itself rather than
     * storing as preferences; brush has only an enable callback.
     */
    public interface RecorderToggleListener {

        void onCameraEnabled();

        void onCameraDisabled();

        void onBrushEnabled();
    }
}
