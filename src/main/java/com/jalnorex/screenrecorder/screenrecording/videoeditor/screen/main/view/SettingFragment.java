/*
 * Settings screen for a screen recorder. When the view is created it loads the stored recording
 * preferences into switches, labels and icons. As the user toggles switches or confirms dialogs it
 * writes those choices back, and it tells other components about camera and floating-menu changes
 * by sending broadcasts. Every persisted choice lives in preferenceHolder.prefs. The fields
 * bitRate, frameRate, orientation, quality and countDownTime carry a dialog's pending choice from
 * its radio listener to its OK button. While isRecording reports true, the quality, frame-rate,
 * bit-rate and orientation dialogs don't open, and floating-menu and hide-floating toggles that
 * differ from the stored value are reverted with a toast. The receiver registered in onViewCreated
 * is unregistered in onDestroyView, so the two calls must stay paired.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.view;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import b.r.j_2;
import app.analytics.Analytics;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.RecorderApplication;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.audio_setting.AudioSourceSelectActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.dialog.DialogConfigAppearOnTop;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestCameraActivity;

import d.m.a.a.a.d1.d.BaseFragment;
import d.m.a.a.a.e1.StatusReceiver;
import d.m.a.a.a.n1.AdPolicy;
import d.m.a.a.a.n1.HidePermissionRunnable;
import d.m.a.a.a.n1.IconLoader;
import d.m.a.a.a.n1.ScreenInfo;

/**
 * Each click or checked-change event arrives at one of two handlers, onClick or switchChange,
 * which branch on the view id. Each dialog is built fresh on every click and reads its starting
 * selection from preferences, not from the fields.
 */
public class SettingFragment extends BaseFragment implements j_2 {

    /**
     * Its width sizes every dialog to nine tenths of the screen.
     */
    public ScreenInfo screenInfo;
    /**
     * Checked for overlay permission before the camera and floating-menu switches act, and for
     * camera permission before the camera broadcast is sent.
     */
    public AdPolicy permissionChecker;

    /**
     * Loads the row icons once, in onViewCreated.
     */
    public IconLoader imageLoader;
    /**
     * Shown when the camera switch is used without overlay permission. It receives this fragment
     * before show(), its permissionRequested flag stops it from being shown again, and it is added
     * as a lifecycle observer in onViewCreated.
     */
    public DialogConfigAppearOnTop dialogAppearOnTop;
    /**
     * Registered for the action LISTENER_RETURN_STATUS_FL_MNU in onViewCreated and set back to
     * null after unregistering, so onDestroyView unregisters it at most once.
     */
    private StatusReceiver statusReceiver;

    /**
     * Each field holds the dialog last built for its row, so the OK and cancel lambdas can dismiss
     * it.
     */
    public Dialog bitRateDialog, frameRateDialog, orientationDialog, qualityDialog, countDownDialog;
    /**
     * Bit rate in Mbps; 0 when nothing has been stored.
     */
    public float bitRate;
    /**
     * Frames per second; 0 when nothing has been stored.
     */
    public int frameRate;
    /**
     * Countdown in seconds before recording; a stored 0 means unset and is displayed and
     * preselected as 3.
     */
    public int countDownTime;
    /**
     * Stored as one of the literals "Portrait", "Landscape" or "Auto"; only the label uses
     * localized text.
     */
    public String orientation;
    /**
     * Holds the localized string of the chosen radio button, and that string is what gets
     * persisted and shown on the label.
     */
    public String quality;
    /**
     * Snapshot of the floating-menu switch taken in onResume before the switch is reset from
     * preferences. While recording, it lets that one restoring setChecked(true) through without a
     * toast. It also decides whether the overlay-permission panel is shown.
     */
    public boolean floatingMenuShown;
    /**
     * The eight preset rates, filled in onViewCreated. updateBitRateText prints a number only for
     * an exact match against one of them.
     */
    public float[] bitRateOptions = new float[8];

    @BindView(R.id.sw_camera)
    public SwitchCompat swCamera;

    /**
     * This switch and swRecordAudioEx both mirror PREFS_ENABLE_RECORD_AUDIO; only one of their
     * rows is visible, depending on the API level.
     */
    @BindView(R.id.sw_record_audio)
    public SwitchCompat swRecordAudio;
    @BindView(R.id.sw_record_audio_external)
    public SwitchCompat swRecordAudioEx;
    @BindView(R.id.sw_floating_menu)
    public SwitchCompat swShowFloatingMenu;
    @BindView(R.id.txt_floating_time)
    public TextView txtTimeCountDown;
    @BindView(R.id.txt_setting_bit_rate)
    public TextView txtBitRate;
    @BindView(R.id.txt_setting_frame_rate)
    public TextView txtFrameRate;
    @BindView(R.id.txt_setting_quality)
    public TextView txtQuality;
    @BindView(R.id.txt_setting_orientation)
    public TextView txtOrientation;
    @BindView(R.id.sw_hide_floating)
    public SwitchCompat swHideFloating;
    /**
     * Tinted red while the floating menu is on and grey while it is off.
     */
    @BindView(R.id.img_hide_floating_when_record)
    public AppCompatImageView imgHideFloatingWhenRecord;
    /**
     * Audio row used below Android Q.
     */
    @BindView(R.id.ll_change_source_audio)
    public LinearLayout layoutRecord;
    /**
     * Audio row used on Android Q and later.
     */
    @BindView(R.id.ll_change_source_audio_external)
    public LinearLayout layoutRecordEx;
    /**
     * Shows whether internal audio or the microphone is selected, based on PREFS_RECORD_INTERNAL.
     */
    @BindView(R.id.txt_setting_source_audio)
    public TextView txtSourceAudio;
    @BindView(R.id.ll_setting_hide_fl_when_record)
    public LinearLayout layoutHideFlWhenRecord;
    @BindView(R.id.view_line_external)
    public View viewLineExternal;
    @BindView(R.id.img_use_camera)
    public ImageView imgCamera;
    @BindView(R.id.img_floating_camera)
    public ImageView imgFloating;
    @BindView(R.id.img_audio_record_normal)
    public ImageView imgAudioRecord;
    @BindView(R.id.img_audio_record_external)
    public ImageView imgAudioRecordExternal;
    @BindView(R.id.img_countdown)
    public ImageView imgCountDownTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (preferenceHolder.prefs.getBoolean("PREFS_RECORD_INTERNAL", false)) {
            txtSourceAudio.setText(getContext().getString(R.string.internal_audio));
        } else {
            txtSourceAudio.setText(getContext().getString(R.string.microphone));
        }
        // Taken before the switch is overwritten below. CompoundButton.setChecked notifies only on
        // a real change. So if the switch was off and the preference is on, setChecked(true) runs
        // switchChange. During a recording, that call then takes the branch that accepts the
        // restore and sets floatingMenuShown to true.
        floatingMenuShown = swShowFloatingMenu.isChecked();
        if (preferenceHolder.prefs.getBoolean("PREFS_SW_FLOATING_MNU", false)) {
            swShowFloatingMenu.setChecked(true);
            showFloatingOption();
        } else {
            swShowFloatingMenu.setChecked(false);
            hideFloatingOption();
        }

    }

    /**
     * Grey tint and a hidden switch mean "hide while recording" is unavailable because the
     * floating menu is off; switchChange applies the same styling inline.
     */
    public final void hideFloatingOption() {
        imgHideFloatingWhenRecord.setColorFilter(ContextCompat.getColor(context, R.color.grey));
        swHideFloating.setVisibility(View.GONE);
    }

    /**
     * Counterpart of hideFloatingOption: a red tint and a visible hide-floating switch.
     */
    public final void showFloatingOption() {
        imgHideFloatingWhenRecord.setColorFilter(ContextCompat.getColor(context, R.color.red_hide_fl_when_record));
        swHideFloating.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the application's ready flag, which every locked setting checks. It returns false
     * while the fragment is detached, so locked settings stay editable then.
     */
    public final boolean isRecording() {
        if (getActivity() != null) {
            return ((RecorderApplication) getActivity().getApplication()).ready;
        }
        return false;
    }

    /**
     * Skipped when detached, because there is no activity to show the toast in.
     */
    public final void showNotChangeToast() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getContext().getString(R.string.setting_not_change), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Compares the float exactly against each preset. For example, 7.5 matches bitRateOptions[5]
     * and the label becomes "7.5 Mbps", while 12 prints as "12.0 Mbps" because of float-to-string
     * conversion. An unset 0 or the 11.2 written by the Auto choice matches nothing, so the label
     * falls back to the auto text.
     */
    public final void updateBitRateText() {
        for (float o : bitRateOptions) {
            if (o == bitRate) {
                txtBitRate.setText(bitRate + " Mbps");
                return;
            }
        }
        txtBitRate.setText(getString(R.string.auto));
    }

    /**
     * When the switch was on, this change runs switchChange for sw_camera with isChecked false,
     * which can broadcast the camera-off state if both permissions are granted.
     */
    public void uncheckCamera() {
        swCamera.setChecked(false);
    }

    /**
     * Fills the presets, decides which audio row shows, registers the status receiver, then copies
     * every stored preference onto the controls and labels.
     */
    @Override
    public void onViewCreated(View view) {
        // Must be filled before updateBitRateText runs further down; otherwise every rate would
        // compare against zeros.
        bitRateOptions[0] = 1;
        bitRateOptions[1] = 1.5f;
        bitRateOptions[2] = 2.5f;
        bitRateOptions[3] = 4;
        bitRateOptions[4] = 5;
        bitRateOptions[5] = 7.5f;
        bitRateOptions[6] = 8;
        bitRateOptions[7] = 12;
        imageLoader.load(imgHideFloatingWhenRecord, R.drawable.ic_setting_hide_mnu_floating);
        imageLoader.load(imgAudioRecord, R.drawable.ic_setting_audio);
        imageLoader.load(imgAudioRecordExternal, R.drawable.ic_setting_audio);
        imageLoader.load(imgCountDownTime, R.drawable.ic_setting_count_down);
        imageLoader.load(imgCamera, R.drawable.ic_camera_fragment_setting);
        imageLoader.load(imgFloating, R.drawable.ic_setting_floating_camera);
        // From Q on, only the external audio row with its source label is shown; below Q, only the
        // plain audio switch row is shown. The separator line is hidden in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            layoutRecordEx.setVisibility(View.VISIBLE);
            layoutRecord.setVisibility(View.GONE);
            viewLineExternal.setVisibility(View.GONE);
            if (preferenceHolder.prefs.getBoolean("PREFS_RECORD_INTERNAL", false)) {
                txtSourceAudio.setText(getContext().getString(R.string.internal_audio));
            } else {
                txtSourceAudio.setText(getContext().getString(R.string.microphone));
            }
        } else {
            layoutRecordEx.setVisibility(View.GONE);
            layoutRecord.setVisibility(View.VISIBLE);
            viewLineExternal.setVisibility(View.GONE);
        }

        // The receiver gets this fragment so it can call back into it when the floating-menu
        // status broadcast arrives.
        statusReceiver = new StatusReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LISTENER_RETURN_STATUS_FL_MNU");
        context.registerReceiver(statusReceiver, intentFilter);
        swCamera.setChecked(preferenceHolder.prefs.getBoolean("PREFS_IS_SHOWING_CAMERA", false));
        swRecordAudio.setChecked(preferenceHolder.prefs.getBoolean("PREFS_ENABLE_RECORD_AUDIO", false));
        swRecordAudioEx.setChecked(preferenceHolder.prefs.getBoolean("PREFS_ENABLE_RECORD_AUDIO", false));
        // Both default to 0 when unset. updateBitRateText maps an unset 0 to the auto label.
        frameRate = preferenceHolder.prefs.getInt("PREFS_VIDEO_FRAME_RATE", 0);
        bitRate = preferenceHolder.prefs.getFloat("PREFS_VIDEO_BITRATE", 0);
        orientation = preferenceHolder.prefs.getString("PREFS_ORIENTATION", "");
        // Shows the stored quality string as-is, which is empty when nothing has been stored.
        txtQuality.setText(preferenceHolder.prefs.getString("PREFS_VIDEO_QUALITY", ""));
        // An unset value of 0 is shown as "3s", matching the countdown dialog's preselection.
        int countDownT = preferenceHolder.prefs.getInt("PREFS_COUNT_DOWN_TIME_RECORD", 0);
        if (countDownT != 0) {
            txtTimeCountDown.setText(countDownT + "s");
        } else {
            txtTimeCountDown.setText("3s");
        }
        // a frame rate of 31 stands for the automatic setting
        if (frameRate != 31) {
            txtFrameRate.setText(frameRate + " FPS");
        } else {
            txtFrameRate.setText(getString(R.string.auto));
        }
        updateBitRateText();
        // Normalizes the stored orientation. Portrait and Landscape are written back unchanged,
        // and any other or empty value is rewritten as "Auto". This way the dialog and any other
        // reader always find one of the three literals.
        if (orientation != null && !orientation.isEmpty()) {
            if (orientation.equals("Portrait")) {
                preferenceHolder.prefs.edit().putString("PREFS_ORIENTATION", "Portrait").apply();
                txtOrientation.setText(requireContext().getResources().getString(R.string.portrait));
            } else if (orientation.equals("Landscape")) {
                preferenceHolder.prefs.edit().putString("PREFS_ORIENTATION", "Landscape").apply();
                txtOrientation.setText(requireContext().getResources().getString(R.string.landscape));
            } else {
                preferenceHolder.prefs.edit().putString("PREFS_ORIENTATION", "Auto").apply();
                txtOrientation.setText(requireContext().getResources().getString(R.string.auto));
            }
        } else {
            preferenceHolder.prefs.edit().putString("PREFS_ORIENTATION", "Auto").apply();
            txtOrientation.setText(requireContext().getResources().getString(R.string.auto));
        }

        // Restores the hide-floating switch; it stays hidden unless onResume finds the floating
        // menu enabled.
        swHideFloating.setChecked(preferenceHolder.prefs.getBoolean("PREFS_HIDE_FLOATING", false));
        // Ties the permission dialog to this fragment's lifecycle.
        getLifecycle().addObserver(dialogAppearOnTop);
    }

    @Override
    public void onDestroyView() {
        if (statusReceiver != null) {
            context.unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }
        super.onDestroyView();
    }

    @OnCheckedChanged
    public void switchChange(SwitchCompat swCompat) {
        boolean isChecked = swCompat.isChecked();
        switch (swCompat.getId()) {
            // The camera overlay needs overlay permission first and camera permission second; only
            // when both hold is the on/off state broadcast.
            case R.id.sw_camera:
                if (getActivity() != null) {
                    if (permissionChecker.canDrawOverlays(getActivity())) {
                        if (permissionChecker.hasCameraPermission(getActivity())) {
                            Intent intent = new Intent();
                            intent.setAction("LISTENER_OPEN_CAMERA_FROM_FRAGMENT");
                            if (isChecked) {
                                Analytics.logEvent("SettingScr_Camera_On");
                                intent.putExtra("EXTRA_STATUS_CAMERA_VIEW", true);
                            } else {
                                intent.putExtra("EXTRA_STATUS_CAMERA_VIEW", false);
                                Analytics.logEvent("SettingScr_Camera_Off");
                            }
                            context.sendBroadcast(intent);
                        } else if (isChecked) {
                            startActivity(new Intent(getActivity(), RequestCameraActivity.class));
                            swCamera.setChecked(false);
                        }
                    } else if (!dialogAppearOnTop.permissionRequested) {
                        dialogAppearOnTop.settingFragment = this;
                        dialogAppearOnTop.show();
                    }
                }
                break;
            // The floating menu needs overlay permission. When not recording, the choice is
            // persisted, the hide-floating row is restyled, and the new state is broadcast.
            case R.id.sw_floating_menu:
                if (getActivity() != null) {
                    if (permissionChecker.canDrawOverlays(getActivity())) {
                        // The preference is written before the broadcast is sent.
                        if (!isRecording()) {
                            preferenceHolder.prefs.edit().putBoolean("PREFS_SW_FLOATING_MNU", isChecked).apply();
                            if (isChecked) {
                                imgHideFloatingWhenRecord.setColorFilter(ContextCompat.getColor(context, R.color.red_hide_fl_when_record));
                                swHideFloating.setVisibility(View.VISIBLE);
                            } else {
                                imgHideFloatingWhenRecord.setColorFilter(ContextCompat.getColor(context, R.color.grey));
                                swHideFloating.setVisibility(View.GONE);
                            }
                            Intent intent = new Intent();
                            intent.setAction("LISTENER_ON_OFF_FLOATING_MENU_VIEW");
                            intent.putExtra("EXTRA_STATUS_FL_MENU_VIEW", isChecked);
                            context.sendBroadcast(intent);
                        } else {
                            if (preferenceHolder.prefs.getBoolean("PREFS_SW_FLOATING_MNU", false) && !floatingMenuShown) {
                                swShowFloatingMenu.setChecked(true);
                                floatingMenuShown = true;
                                showFloatingOption();
                            } else if (isChecked != preferenceHolder.prefs.getBoolean("PREFS_SW_FLOATING_MNU", false)) {
                                showNotChangeToast();
                                // Any other toggle away from the saved value during a recording is undone. Both the switch
                                // and the preference go back to the previous value, and the
                                // hide-floating row is restyled to match. Calling setChecked here
                                // fires this handler again with the reverted value.
                                swShowFloatingMenu.setChecked(!isChecked);
                                // The stored value already equals !isChecked, since that is why
                                // this branch ran, so this write leaves it unchanged. The
                                // re-entrant call from the line above sees isChecked equal to the
                                // stored value and does not reach this revert again.
                                preferenceHolder.prefs.edit().putBoolean("PREFS_SW_FLOATING_MNU", !isChecked).apply();
                                if (!isChecked) {
                                    showFloatingOption();
                                } else {
                                    hideFloatingOption();
                                }
                            }
                        }
                    } else {
                        // The host is cast to MainActivity to reveal its overlay-permission panel.
                        // The panel slides to translationX 0 over 300 ms, and
                        // HidePermissionRunnable is posted with the same 300 ms delay.
                        if (!floatingMenuShown) {
                            MainActivity activity = (MainActivity) getActivity();
                            activity.state = false;
                            activity.lottieAnimationView.g();
                            LinearLayout llRequestPermissionDraw = activity.llRequestPermissionDraw;
                            llRequestPermissionDraw.setVisibility(View.VISIBLE);
                            ObjectAnimator animation = ObjectAnimator.ofFloat(llRequestPermissionDraw, "translationX", 0);
                            animation.setDuration(300);
                            animation.start();
                            new Handler().postDelayed(new HidePermissionRunnable(llRequestPermissionDraw), 300);
                            // If the switch was on, this re-enters the handler and repeats this
                            // block once. In that repeat, setChecked makes no change and so raises
                            // no further event.
                            swShowFloatingMenu.setChecked(false);
                            hideFloatingOption();
                        }
                    }
                }
                break;
            // Both audio switches write the same preference, and neither is locked during a
            // recording.
            case R.id.sw_record_audio:
            case R.id.sw_record_audio_external:
                if (isChecked) {
                    Analytics.logEvent("SettingScr_AudioScr_On");
                    preferenceHolder.prefs.edit().putBoolean("PREFS_ENABLE_RECORD_AUDIO", true).apply();
                } else {
                    Analytics.logEvent("SettingScr_AudioScr_Off");
                    preferenceHolder.prefs.edit().putBoolean("PREFS_ENABLE_RECORD_AUDIO", false).apply();
                }
                break;
            // When not recording, the choice is stored directly. During a recording, the one-shot
            // PREFS_SAVE_SWITCH_SETTING flag syncs the switch to the stored value and clears
            // itself without a toast; otherwise a differing toggle is reverted.
            case R.id.sw_hide_floating:
                if (getActivity() != null) {
                    if (!isRecording()) {
                        if (isChecked) {
                            Analytics.logEvent("SettingScr_HideFloatingOn_Clicked");
                            preferenceHolder.prefs.edit().putBoolean("PREFS_HIDE_FLOATING", true).apply();
                        } else {
                            Analytics.logEvent("SettingScr_HideFloatingOff_Clicked");
                            preferenceHolder.prefs.edit().putBoolean("PREFS_HIDE_FLOATING", false).apply();
                        }
                    } else {
                        if (preferenceHolder.prefs.getBoolean("PREFS_SAVE_SWITCH_SETTING", false)) {
                            swHideFloating.setChecked(preferenceHolder.prefs.getBoolean("PREFS_HIDE_FLOATING", false));
                            preferenceHolder.prefs.edit().putBoolean("PREFS_SAVE_SWITCH_SETTING", false).apply();
                        } else if (isChecked != preferenceHolder.prefs.getBoolean("PREFS_HIDE_FLOATING", false)) {
                            showNotChangeToast();
                            // The stored value is not written here, so the re-entrant call sees
                            // isChecked equal to it and stops.
                            swHideFloating.setChecked(!isChecked);
                            Analytics.logEvent("Setting_NotChange_Show");
                        }
                    }
                }
                break;
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_setting_quality:
                if (isRecording()) {
                    showNotChangeToast();
                } else {
                    Analytics.logEvent("SettingScr_Quality_Clicked");
                    qualityDialog = new Dialog(requireContext());
                    qualityDialog.setContentView(R.layout.dialog_setting_quality);
                    // Width is the screen width times 9, then integer-divided by 10. For example,
                    // 1080 px gives 9720 / 10 = 972 px, and the height wraps the content.
                    qualityDialog.getWindow().setLayout(screenInfo.getWidth() * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
                    RadioGroup rdgQuality = qualityDialog.findViewById(R.id.rdg_quality);
                    RadioButton rdbAuto = qualityDialog.findViewById(R.id.rdb_auto);
                    RadioButton rdb1920_1080 = qualityDialog.findViewById(R.id.rdb_1920_1080);
                    RadioButton rdb1280_720 = qualityDialog.findViewById(R.id.rdb_1280_720);
                    RadioButton rdb960_540 = qualityDialog.findViewById(R.id.rdb_960_540);
                    RadioButton rdb854_480 = qualityDialog.findViewById(R.id.rdb_854_480);
                    RadioButton rdb640_360 = qualityDialog.findViewById(R.id.rdb_640_360);
                    RadioButton rdb426_240 = qualityDialog.findViewById(R.id.rdb_426_240);
                    // Preselection compares against the literals "1080p" to "240p"; any other
                    // stored value, including empty, checks Auto.
                    quality = preferenceHolder.prefs.getString("PREFS_VIDEO_QUALITY", "");
                    switch (quality) {
                        case "1080p":
                            rdb1920_1080.setChecked(true);
                            break;
                        case "720p":
                            rdb1280_720.setChecked(true);
                            break;
                        case "540p":
                            rdb960_540.setChecked(true);
                            break;
                        case "480p":
                            rdb854_480.setChecked(true);
                            break;
                        case "360p":
                            rdb640_360.setChecked(true);
                            break;
                        case "240p":
                            rdb426_240.setChecked(true);
                            break;
                        default:
                            rdbAuto.setChecked(true);
                            break;
                    }
                    // Registered after preselection, so the initial check doesn't change quality.
                    // Pressing OK with no change rewrites the value read above.
                    rdgQuality.setOnCheckedChangeListener((radioGroup, i) -> {
                        switch (i) {
                            case R.id.rdb_auto:
                                quality = getString(R.string.auto);
                                break;
                            case R.id.rdb_1920_1080:
                                quality = requireContext().getResources().getString(R.string.p1080);
                                break;
                            case R.id.rdb_1280_720:
                                quality = requireContext().getResources().getString(R.string.p720);
                                break;
                            case R.id.rdb_960_540:
                                quality = requireContext().getResources().getString(R.string.p540);
                                break;
                            case R.id.rdb_854_480:
                                quality = requireContext().getResources().getString(R.string.p480);
                                break;
                            case R.id.rdb_640_360:
                                quality = requireContext().getResources().getString(R.string.p360);
                                break;
                            case R.id.rdb_426_240:
                                quality = requireContext().getResources().getString(R.string.p240);
                                break;
                        }
                    });
                    // Cancel only dismisses; the next open re-reads quality from preferences.
                    qualityDialog.findViewById(R.id.txt_cancel).setOnClickListener(view1 -> qualityDialog.dismiss());
                    qualityDialog.findViewById(R.id.txt_ok).setOnClickListener(view1 -> {
                        // Persists the localized string chosen by the listener and shows that same
                        // string on the row.
                        preferenceHolder.prefs.edit().putString("PREFS_VIDEO_QUALITY", quality).apply();
                        txtQuality.setText(quality);
                        qualityDialog.dismiss();
                    });
                    qualityDialog.show();
                }
                break;
            case R.id.ll_setting_frame_rate:
                if (isRecording()) {
                    showNotChangeToast();
                } else {
                    Analytics.logEvent("SettingScr_FrameRate_Clicked");
                    frameRateDialog = new Dialog(requireContext());
                    frameRateDialog.setContentView(R.layout.dialog_frame_rate);
                    frameRateDialog.getWindow().setLayout(screenInfo.getWidth() * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
                    RadioGroup rdgFrameRate = frameRateDialog.findViewById(R.id.rdg_frame_rate);
                    RadioButton rdbAuto = frameRateDialog.findViewById(R.id.rdb_auto);
                    RadioButton rdb60 = frameRateDialog.findViewById(R.id.rdb_60);
                    RadioButton rdb50 = frameRateDialog.findViewById(R.id.rdb_50);
                    RadioButton rdb48 = frameRateDialog.findViewById(R.id.rdb_48);
                    RadioButton rdb30 = frameRateDialog.findViewById(R.id.rdb_30);
                    RadioButton rdb25 = frameRateDialog.findViewById(R.id.rdb_25);
                    RadioButton rdb20 = frameRateDialog.findViewById(R.id.rdb_20);
                    // Unknown or unset values, such as 0 or 31, preselect Auto.
                    frameRate = preferenceHolder.prefs.getInt("PREFS_VIDEO_FRAME_RATE", 0);
                    switch (frameRate) {
                        case 60:
                            rdb60.setChecked(true);
                            break;
                        case 50:
                            rdb50.setChecked(true);
                            break;
                        case 48:
                            rdb48.setChecked(true);
                            break;
                        case 30:
                            rdb30.setChecked(true);
                            break;
                        case 25:
                            rdb25.setChecked(true);
                            break;
                        case 20:
                            rdb20.setChecked(true);
                            break;
                        default:
                            rdbAuto.setChecked(true);
                            break;
                    }
                    rdgFrameRate.setOnCheckedChangeListener((radioGroup, i) -> {
                        switch (i) {
                            case R.id.rdb_auto:
                                frameRate = 31;
                                break;
                            case R.id.rdb_60:
                                frameRate = 60;
                                break;
                            case R.id.rdb_50:
                                frameRate = 50;
                                break;
                            case R.id.rdb_48:
                                frameRate = 48;
                                break;
                            case R.id.rdb_30:
                                frameRate = 30;
                                break;
                            case R.id.rdb_25:
                                frameRate = 25;
                                break;
                            case R.id.rdb_20:
                                frameRate = 20;
                                break;
                        }
                    });
                    // Cancel restores the field from preferences so a discarded choice doesn't
                    // linger.
                    frameRateDialog.findViewById(R.id.txt_cancel).setOnClickListener(view1 -> {
                        frameRate = preferenceHolder.prefs.getInt("PREFS_VIDEO_FRAME_RATE", 0);
                        frameRateDialog.dismiss();
                    });
                    // OK persists the pending value. For example, choosing 48 stores 48 and shows
                    // "48 FPS".
                    frameRateDialog.findViewById(R.id.txt_ok).setOnClickListener(view1 -> {
                        preferenceHolder.prefs.edit().putInt("PREFS_VIDEO_FRAME_RATE", frameRate).apply();
                        if (frameRate != 31) {
                            txtFrameRate.setText(frameRate + " FPS");
                        } else {
                            txtFrameRate.setText(getString(R.string.auto));
                        }
                        frameRateDialog.dismiss();
                    });
                    frameRateDialog.show();
                }
                break;
            // Not locked during a recording; the chosen source is read back in onResume.
            case R.id.ll_change_source_audio:
                Analytics.logEvent("SettingScr_AudioSource_Clicked");
                startActivity(new Intent(getActivity(), AudioSourceSelectActivity.class));
                break;
            case R.id.ll_setting_bit_rate:
                if (isRecording()) {
                    showNotChangeToast();
                } else {
                    Analytics.logEvent("SettingScr_BitRate_Clicked");
                    bitRateDialog = new Dialog(requireContext());
                    bitRateDialog.setContentView(R.layout.dialog_bit_rate);
                    bitRateDialog.getWindow().setLayout(screenInfo.getWidth() * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
                    RadioGroup rdgBitRate = bitRateDialog.findViewById(R.id.rdg_bit_rate);
                    RadioButton rdbAuto = bitRateDialog.findViewById(R.id.rdb_auto);
                    RadioButton rdb_12 = bitRateDialog.findViewById(R.id.rdb_12);
                    RadioButton rdb_8 = bitRateDialog.findViewById(R.id.rdb_8);
                    RadioButton rdb_7_5 = bitRateDialog.findViewById(R.id.rdb_7_5);
                    RadioButton rdb_5 = bitRateDialog.findViewById(R.id.rdb_5);
                    RadioButton rdb_4 = bitRateDialog.findViewById(R.id.rdb_4);
                    RadioButton rdb_2_5 = bitRateDialog.findViewById(R.id.rdb_2_5);
                    RadioButton rdb_1_5 = bitRateDialog.findViewById(R.id.rdb_1_5);
                    RadioButton rdb_1 = bitRateDialog.findViewById(R.id.rdb_1);
                    bitRate = preferenceHolder.prefs.getFloat("PREFS_VIDEO_BITRATE", 0);
                    // The float is promoted to double for these comparisons. The values 7.5, 2.5
                    // and 1.5 are exact in binary, so the equalities hold. An unset 0 or the auto
                    // value 11.2 falls through to Auto.
                    if (bitRate == 12) {
                        rdb_12.setChecked(true);
                    } else if (bitRate == 8) {
                        rdb_8.setChecked(true);
                    } else if (bitRate == 7.5) {
                        rdb_7_5.setChecked(true);
                    } else if (bitRate == 5) {
                        rdb_5.setChecked(true);
                    } else if (bitRate == 4) {
                        rdb_4.setChecked(true);
                    } else if (bitRate == 2.5) {
                        rdb_2_5.setChecked(true);
                    } else if (bitRate == 1.5) {
                        rdb_1_5.setChecked(true);
                    } else if (bitRate == 1) {
                        rdb_1.setChecked(true);
                    } else {
                        rdbAuto.setChecked(true);
                    }
                    rdgBitRate.setOnCheckedChangeListener((radioGroup, i) -> {
                        switch (i) {
                            case R.id.rdb_auto:
                                // Auto stores 11.2, which is not in bitRateOptions, so
                                // updateBitRateText shows the auto label for it.
                                bitRate = 11.2f;
                                break;
                            case R.id.rdb_12:
                                bitRate = 12;
                                break;
                            case R.id.rdb_8:
                                bitRate = 8;
                                break;
                            case R.id.rdb_7_5:
                                bitRate = 7.5f;
                                break;
                            case R.id.rdb_5:
                                bitRate = 5;
                                break;
                            case R.id.rdb_4:
                                bitRate = 4;
                                break;
                            case R.id.rdb_2_5:
                                bitRate = 2.5f;
                                break;
                            case R.id.rdb_1_5:
                                bitRate = 1.5f;
                                break;
                            case R.id.rdb_1:
                                bitRate = 1;
                                break;
                        }
                    });
                    // Cancel restores the field from preferences.
                    bitRateDialog.findViewById(R.id.txt_cancel).setOnClickListener(view1 -> {
                        bitRate = preferenceHolder.prefs.getFloat("PREFS_VIDEO_BITRATE", 0);
                        bitRateDialog.dismiss();
                    });
                    // updateBitRateText must run after bitRate holds the confirmed value.
                    bitRateDialog.findViewById(R.id.txt_ok).setOnClickListener(view1 -> {
                        preferenceHolder.prefs.edit().putFloat("PREFS_VIDEO_BITRATE", bitRate).apply();
                        updateBitRateText();
                        bitRateDialog.dismiss();
                    });
                    bitRateDialog.show();
                }
                break;
            case R.id.ll_setting_orientation:
                if (isRecording()) {
                    showNotChangeToast();
                } else {
                    Analytics.logEvent("SettingScr_Orientation_Clicked");
                    orientationDialog = new Dialog(requireContext());
                    orientationDialog.setContentView(R.layout.dialog_orientation);
                    orientationDialog.getWindow().setLayout(screenInfo.getWidth() * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
                    RadioGroup rdgBitRate = orientationDialog.findViewById(R.id.rdg_orientation);
                    RadioButton rdbPortrait = orientationDialog.findViewById(R.id.rdb_portrait);
                    RadioButton rdbLandscape = orientationDialog.findViewById(R.id.rdb_landscape);
                    RadioButton rdbAuto = orientationDialog.findViewById(R.id.rdb_auto);
                    // The empty default and "Auto" both preselect the Auto button.
                    orientation = preferenceHolder.prefs.getString("PREFS_ORIENTATION", "");
                    if (orientation.equals("Landscape")) {
                        rdbLandscape.setChecked(true);
                    } else if (orientation.equals("Portrait")) {
                        rdbPortrait.setChecked(true);
                    } else {
                        rdbAuto.setChecked(true);
                    }
                    rdgBitRate.setOnCheckedChangeListener((radioGroup, i) -> {
                        switch (i) {
                            case R.id.rdb_portrait:
                                orientation = "Portrait";
                                break;
                            case R.id.rdb_landscape:
                                orientation = "Landscape";
                                break;
                            case R.id.rdb_auto:
                                orientation = "Auto";
                                break;
                        }
                    });
                    // Cancel restores the stored literal.
                    orientationDialog.findViewById(R.id.txt_cancel).setOnClickListener(view1 -> {
                        orientation = preferenceHolder.prefs.getString("PREFS_ORIENTATION", "");
                        orientationDialog.dismiss();
                    });
                    // Persists the literal, not the localized label, which keeps it consistent
                    // with the normalization in onViewCreated.
                    orientationDialog.findViewById(R.id.txt_ok).setOnClickListener(view1 -> {
                        preferenceHolder.prefs.edit().putString("PREFS_ORIENTATION", orientation).apply();
                        if (orientation.equals("Portrait")) {
                            txtOrientation.setText(requireContext().getResources().getString(R.string.portrait));
                        } else if (orientation.equals("Landscape")) {
                            txtOrientation.setText(requireContext().getResources().getString(R.string.landscape));
                        } else {
                            txtOrientation.setText(requireContext().getResources().getString(R.string.auto));
                        }
                        orientationDialog.dismiss();
                    });
                    orientationDialog.show();
                }
                break;
            // This row is locked by PREFS_COUNT_TIMING instead of isRecording. When that flag is
            // true, the click only logs the event.
            case R.id.ll_setting_count_down_time:
                Analytics.logEvent("SettingScr_Time_s");
                if (!preferenceHolder.prefs.getBoolean("PREFS_COUNT_TIMING", false)) {
                    countDownDialog = new Dialog(requireContext());
                    countDownDialog.setContentView(R.layout.dialog_select_time_count_down);
                    countDownDialog.getWindow().setLayout(screenInfo.getWidth() * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
                    RadioGroup rdgCountDownTime = countDownDialog.findViewById(R.id.rdg_time);
                    RadioButton rdbThreeS = countDownDialog.findViewById(R.id.rdb_three_s);
                    RadioButton rdb_five_s = countDownDialog.findViewById(R.id.rdb_five_s);
                    RadioButton rdb_ten_s = countDownDialog.findViewById(R.id.rdb_ten_s);
                    countDownTime = preferenceHolder.prefs.getInt("PREFS_COUNT_DOWN_TIME_RECORD", 0);
                    if (countDownTime == 0) {
                        countDownTime = 3;
                    }
                    // The unset 0 is taken as the three seconds shown on screen. Any other stored
                    // value than 3 or 5 preselects the ten-second option.
                    if (countDownTime == 3) {
                        rdbThreeS.setChecked(true);
                    } else if (countDownTime == 5) {
                        rdb_five_s.setChecked(true);
                    } else {
                        rdb_ten_s.setChecked(true);
                    }
                    // The ten-second button maps to 10, so any confirmed value is 3, 5 or 10.
                    rdgCountDownTime.setOnCheckedChangeListener((radioGroup, i) -> {
                        switch (i) {
                            case R.id.rdb_three_s:
                                countDownTime = 3;
                                break;
                            case R.id.rdb_five_s:
                                countDownTime = 5;
                                break;
                            case R.id.rdb_ten_s:
                                countDownTime = 10;
                                break;
                        }
                    });
                    // Cancel restores the raw stored value, so an unset 0 stays 0 rather than
                    // becoming 3.
                    countDownDialog.findViewById(R.id.txt_cancel).setOnClickListener(view1 -> {
                        countDownTime = preferenceHolder.prefs.getInt("PREFS_COUNT_DOWN_TIME_RECORD", 0);
                        countDownDialog.dismiss();
                    });
                    // OK persists the seconds and formats the label. For example, 5 becomes "5s".
                    countDownDialog.findViewById(R.id.txt_ok).setOnClickListener(view1 -> {
                        preferenceHolder.prefs.edit().putInt("PREFS_COUNT_DOWN_TIME_RECORD", countDownTime).apply();
                        txtTimeCountDown.setText(countDownTime + "s");
                        countDownDialog.dismiss();
                    });
                    countDownDialog.show();
                }
                break;
        }
    }
}
