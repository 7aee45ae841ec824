/*
 * Drives the settings screen: it shows the saved recording options as labels and switches, lets
 * the user change them through dialogs, switches and helper screens, and writes each choice back
 * to the shared prefs. initViews fills the labels once from prefs. onResume then re-syncs the
 * switches and the permission-dependent rows, because permissions and prefs can change while the
 * screen is away. Most changes are refused with a toast while the application's isRecording flag
 * is set, and a refused switch is put back to its stored value, which re-enters switchChange.
 * Floating-button options reach prefs, broadcasts and RecorderService through
 * applyFloatingSettings, which onPause and onStop call, while onActivityResult feeds a cropped
 * picture into the open custom floating dialog.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import aa.d1_2;
import aa.e1_2;
import aa.f0_2;
import aa.j1_2;
import aa.k1_2;
import aa.p_2;

import ads.AdHelper;

import app.analytics.Analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.q_2;

import avoidstop.AvoidStopDialog;

import app.remoteconfig.BaseFragment;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import c4.k;

import callback.AdsCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.audio_setting.AudioSourceSelectActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq.FaqActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestCameraActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.show_touch.ShowTouchActivity;

import consent.ConsentManager;
import consent.PrivacyOptionsListener;

import databinding.DialogCustomFloatingBinding;

import dialog.BitRateDialog;
import dialog.CountDownDialog;
import dialog.CustomFloatingDialog;
import dialog.FrameRateDialog;
import dialog.HideWindowDialog;
import dialog.LanguageDialog;
import dialog.OrientationDialog;
import dialog.PermissionDialog;
import dialog.QualityDialog;

import listener.FloatingDialogListener;
import listener.HideWindowDialogListener;

import model.FloatingButtonConfig;

import permission.PermissionHelper;

import popup.AudioPermissionDialog;
import popup.OverlayPermissionDialog;
import popup.RedeemCodeDialog;
import popup.SurveyDialog;

import rh.l_2;

import util.AppUtils;

/**
 * Relies on members not declared here, such as prefs, permissionHelper, imageUtils, appUtils,
 * context and lastClickTime, which come from BaseFragment or above. The view fields below are
 * bound by ButterKnife against fragment_setting.
 */
public class SettingFragment extends BaseFragment {
    @BindView
    LinearLayoutCompat llLayoutSetting;

    @BindView
    Group lnUpgrade;

    @BindView
    Group lnCPM;

    @BindView
    ImageView imgShowTouch;

    @BindView
    ImageView imgFloating;

    @BindView
    CardView cvLite;

    @BindView
    AppCompatTextView txtSourceAudio;

    @BindView
    AppCompatImageView imgHideFloatingWhenRecord;

    /**
     * Its visibility follows the floating menu through showFloatingMenu and hideFloatingMenu, and
     * its checked state mirrors PREFS_HIDE_FLOATING.
     */
    @BindView
    SwitchCompat swHideFloating;

    @BindView
    Group llFloating;

    @BindView
    Group llNotification;

    @BindView
    Group llPin;

    @BindView
    CardView llSurvey;

    @BindView
    Group layoutRecordEx;

    @BindView
    Group layoutRecord;

    @BindView
    AppCompatTextView txtBitRate;

    @BindView
    AppCompatTextView txtQuality;

    /**
     * Only pro users can keep this on; for everyone else it is forced back off by
     * setHideWindow(false).
     */
    @BindView
    SwitchCompat swHideWindow;

    /**
     * Shown on Android 10 and later inside layoutRecordEx. Like swRecordAudio, it mirrors the
     * single pref PREFS_ENABLE_RECORD_AUDIO.
     */
    @BindView
    SwitchCompat swRecordAudioEx;

    @BindView
    Group layoutShake;

    @BindView
    AppCompatImageView imgShake;

    @BindView
    SwitchCompat swShakingForStopRecord;

    @BindView
    SwitchCompat swRecordAudio;

    @BindView
    AppCompatImageView imgAudioRecord;

    @BindView
    AppCompatImageView imgAudioRecordExternal;

    @BindView
    AppCompatTextView txtTimeCountDown;

    @BindView
    AppCompatImageView imgCountDownTime;

    @BindView
    AppCompatTextView txtOrientation;

    @BindView
    AppCompatTextView txtLite;

    @BindView
    AppCompatTextView txtTry;

    @BindView
    AppCompatTextView txtFrameRate;

    /**
     * Its state is copied into ERecordApplication.floatingMenuEnabled and sent to RecorderService
     * when it changes with overlay permission granted.
     */
    @BindView
    SwitchCompat swShowFloatingMenu;

    @BindView
    SwitchCompat swCamera;

    @BindView
    AppCompatImageView imgCamera;

    @BindView
    AppCompatImageView icPro;
    /**
     * Not created in this class. onPause dismisses it when it is showing and resumeReady is true,
     * then applies pendingFloatingSettings.
     */
    public PermissionDialog permisstionDialog;
    public QualityDialog qualityDialog;
    public SurveyDialog surveyDialog;
    public RedeemCodeDialog redeemCodeDialog;
    /**
     * Replaced by a new dialog on each cycle or tab_cycle click, and kept so that onPause can
     * cancel it and onActivityResult can put a cropped picture into it.
     */
    public CustomFloatingDialog floatingDialog;
    public static final int DEFAULT_MODE = 0;
    /**
     * Written only by setHideWindow, so it is true only after setHideWindow(true). While it is
     * false, onResume switches hide-window off again for non-pro users.
     */
    public boolean flagStart;
    /**
     * Width in pixels given to the setting dialogs: 90% of the stored WIDTH_SCREEN_VIEW, computed
     * in initViews.
     */
    public int widthSize;
    /**
     * Copied from the floating-menu switch in onResume, cleared there when overlay permission is
     * missing, and set by the pending-menu branch of switchChange. While it is false, turning the
     * floating menu on without overlay permission asks MainActivity for that permission.
     */
    public boolean flag;
    /**
     * Bit rates in Mbps that get their own label; any other stored rate is shown as Auto by
     * updateBitRateText.
     */
    public float[] bitRateOptions;
    public final q_2 cropLauncher;
    /**
     * Built lazily from requireActivity() in initViews or on the CPM click, whichever runs first,
     * and then reused.
     */
    public ConsentManager consentManager;

    /**
     * The crop launcher is set up while the fragment is constructed, so it already exists before
     * any lifecycle callback runs.
     */
    public SettingFragment() {
        j.b_2 contract = new j.b_2();
        this.cropLauncher = (q_2) w0(new e_2(this, 0), contract);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_setting;
    }

    /**
     * Runs once to fill the screen from prefs. Switch states that can change while the screen is
     * away are set again in onResume, so mainly labels and one-off visibility are handled here.
     */
    @Override
    public final void initViews() {
        bitRateOptions = new float[]{1f, 1.5f, 2.5f, 4f, 5f, 7.5f, 8f, 12f};
        // Integer math rounds down: a stored width of 1080 gives 1080 * 9 / 10 = 972, the width
        // later passed to the dialogs' setLayout.
        widthSize = prefs.getInt("WIDTH_SCREEN_VIEW") * 9 / 10;

        imageUtils.setImage(imgHideFloatingWhenRecord, R.drawable.ic_setting_hide_mnu_floating);
        imageUtils.setImage(imgAudioRecord, R.drawable.ic_setting_audio);
        imageUtils.setImage(imgAudioRecordExternal, R.drawable.ic_setting_audio);
        imageUtils.setImage(imgCountDownTime, R.drawable.ic_setting_count_down);
        imageUtils.setImage(imgShake, R.drawable.ic_setting_shake);
        imageUtils.setImage(imgCamera, R.drawable.ic_camera_fragment_setting);
        imageUtils.setImage(imgFloating, R.drawable.ic_setting_floating_camera);
        imageUtils.setImage(imgShowTouch, R.drawable.ic_setting_show_touch);

        // Called here and again at the end of onResume, so the pin row always matches
        // MainActivity's avoidStopHelper.
        updatePinVisibility();

        if (consentManager == null) {
            consentManager = new ConsentManager(requireActivity());
        }
        // The CPM row is shown only when the consent status value equals 3. The isPro block
        // further down hides it again for pro users whatever that value is.
        boolean checkCPM = consentManager.getConsentInformation().a() == 3;

        if (checkCPM) {
            lnCPM.setVisibility(View.VISIBLE);
        } else {
            lnCPM.setVisibility(View.GONE);
        }

        // Non-pro users always start with hide-window off and the pref cleared through
        // setHideWindow(false); pro users see their saved choice.
        if (!isPro()) {
            icPro.setVisibility(View.VISIBLE);
            setHideWindow(false);
        } else {
            boolean isHide = prefs.getBoolean("PREFS_SAVE_HIDE_WINDOW");
            swHideWindow.setChecked(isHide);
            icPro.setVisibility(View.GONE);
        }
        // On Android 10 (Q) and later, the layout that has the audio source label is used. Older
        // versions get the other record-audio layout and no source text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            layoutRecordEx.setVisibility(View.VISIBLE);
            layoutRecord.setVisibility(View.GONE);
            if (prefs.getBoolean("PREFS_RECORD_INTERNAL")) {
                txtSourceAudio.setText(H().getString(R.string.internal_audio));
            } else {
                txtSourceAudio.setText(H().getString(R.string.microphone));
            }
        } else {
            layoutRecordEx.setVisibility(View.GONE);
            layoutRecord.setVisibility(View.VISIBLE);
        }

        if (isPro()) {
            lnUpgrade.setVisibility(View.GONE);
            lnCPM.setVisibility(View.GONE);
        }

        // Quality is stored as a line count: 720 shows 720P, while 1440 or anything above it, such
        // as 2160, shows 2K.
        int savedQuality = prefs.getInt("PREFS_VIDEO_QUALITY_NEW");
        if (savedQuality < 1440) {
            txtQuality.setText(prefs.getInt("PREFS_VIDEO_QUALITY_NEW") + "P");
        } else {
            txtQuality.setText("2K");
        }

        // updateBitRateText loops over bitRateOptions, which is why that array is filled at the
        // top of this method.
        Float savedBitRate = prefs.getFloat("PREFS_VIDEO_BITRATE");
        updateBitRateText(savedBitRate);

        // A stored 0 means no countdown and shows the off label; a stored 3 shows 3s.
        int timeCountDown = prefs.getInt("PREFS_COUNT_DOWN_TIME_RECORD");
        if (timeCountDown != 0) {
            txtTimeCountDown.setText(timeCountDown + "s");
        } else {
            txtTimeCountDown.setText(R.string.off);
        }
        // With auto frame rate off, the stored rate is shown with an FPS suffix, for example 60
        // FPS.
        if (!prefs.getBoolean("PREFS_AUTO_FRAME_RATE")) {
            int defaultFrameRate = prefs.getInt("PREFS_VIDEO_FRAME_RATE");
            txtFrameRate.setText(defaultFrameRate + " FPS");

            // A stored 31 FPS is shown as 30 FPS and switched to auto
            if (defaultFrameRate == 31) {
                txtFrameRate.setText("30 FPS");
                // The label keeps 30 FPS for this pass; the next initViews finds the auto flag set
                // and shows Auto instead.
                prefs.putBoolean("PREFS_AUTO_FRAME_RATE", true);
            }
        } else {
            txtFrameRate.setText(getString(R.string.auto));
        }
        // Any stored value other than Portrait or Landscape, including a missing or empty one, is
        // rewritten as Auto, so after this block the pref holds one of those three strings.
        final String orientation = prefs.getString("PREFS_ORIENTATION");
        if (orientation != null && !orientation.isEmpty()) {
            if (orientation.equals("Portrait")) {
                prefs.putString("PREFS_ORIENTATION", "Portrait");
                txtOrientation.setText(getContext().getResources().getString(R.string.portrait));
            } else if (orientation.equals("Landscape")) {
                prefs.putString("PREFS_ORIENTATION", "Landscape");
                txtOrientation.setText(getContext().getResources().getString(R.string.landscape));
            } else {
                prefs.putString("PREFS_ORIENTATION", "Auto");
                txtOrientation.setText(getContext().getResources().getString(R.string.auto));
            }
        } else {
            prefs.putString("PREFS_ORIENTATION", "Auto");
            txtOrientation.setText(getActivity().getResources().getString(R.string.auto));
        }

        // Ads are requested only while the fragment is attached to an activity.
        if (getActivity() != null) {
            AdHelper adHelper = new AdHelper();
            AdsCallback adsCallback = new AdsCallback(getActivity());
            adHelper.load(getActivity(), adsCallback);
        }

        // The survey card needs a non-empty link that is not none in any letter case, a non-pro
        // user and PREFS_VIDEO_3 set; in every other case it is hidden.
        String surveyUrl = prefs.getString("is_have_link_survey");
        if (!surveyUrl.isEmpty() && !surveyUrl.equalsIgnoreCase("none") && !isPro()
                && prefs.getBoolean("PREFS_VIDEO_3")) {
            Analytics.logEvent("SettingScr_Survey_Show");
            llSurvey.setVisibility(View.VISIBLE);
        } else {
            llSurvey.setVisibility(View.GONE);
        }
    }

    /**
     * Handles every bound click by view id. A click within 500 ms of the last accepted click is
     * dropped, and dropped clicks do not move lastClickTime. For example, clicks at 1000, 1300 and
     * 1600 ms keep only the first and the third.
     */
    @OnClick
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            // Bit rate, quality, frame rate and orientation share one pattern: show the not-change
            // toast while recording, otherwise open a dialog that is widthSize wide with
            // wrap-content height.
            case R.id.layout_bit_rate: {
                if (isRecording()) {
                    showSettingNotChangeToast();
                    return;
                } else {
                    Analytics.logEvent("SettingScr_BitRate_Clicked");
                    if (getContext() == null) {
                        return;
                    }
                    BitRateDialog bitRateDialog = new BitRateDialog(getContext(), new e_2(this, 1));
                    bitRateDialog.getWindow().setLayout(widthSize, ViewGroup.LayoutParams.WRAP_CONTENT);
                    bitRateDialog.show();
                }
                break;
            }
            case R.id.layout_quality: {
                if (isRecording()) {
                    showSettingNotChangeToast();
                    return;
                } else {
                    Analytics.logEvent("SettingScr_Quality_Clicked");
                    if (getContext() == null) {
                        return;
                    }
                    // Unlike the other setting dialogs, this one is kept in a field.
                    qualityDialog = new QualityDialog(getContext(), new e_2(this, 4));
                    qualityDialog.getWindow().setLayout(widthSize, ViewGroup.LayoutParams.WRAP_CONTENT);
                    qualityDialog.show();
                }
                break;
            }
            // Only non-pro users reach the consent form; for pro users this case just breaks.
            case R.id.viewLnCPM: {
                if (!isPro()) {
                    if (consentManager == null) {
                        consentManager = new ConsentManager(requireActivity());
                    }
                    // Shows the privacy options form, retrying the consent update when needed
                    ConsentManager manager = consentManager;
                    PrivacyOptionsListener listener = new PrivacyOptionsListener();
                    Activity consentActivity = manager.activity;
                    // The steps below leave early in four places. Each time, instead of showing a
                    // form, they post a task holding the listener and a distinct code from 0 to 3
                    // to f0_2.a.
                    p_2 formLoader = aa.u_2.a(consentActivity).c();
                    f0_2.a();
                    e1_2 consentInformation = aa.u_2.a(consentActivity).b();
                    if (consentInformation == null) {
                        f0_2.a.post(new aa.o_2(listener, 0));
                        break;
                    }
                    // When c() is false and the status is not 2, the flags read under locks d and
                    // e decide whether a retry task is queued on requester.c. If no task is
                    // queued, a warning is logged instead.
                    if (!consentInformation.c() && consentInformation.a() != 2) {
                        f0_2.a.post(new aa.o_2(listener, 1));
                        boolean updateCalled;
                        synchronized (consentInformation.d) {
                            updateCalled = consentInformation.f;
                        }
                        if (updateCalled) {
                            boolean retryInProgress;
                            synchronized (consentInformation.e) {
                                retryInProgress = consentInformation.g;
                            }
                            if (!retryInProgress) {
                                synchronized (consentInformation.e) {
                                    // g is set under its lock before the task is queued, so a
                                    // second click that arrives before g is cleared takes the
                                    // warning path instead of queueing another task.
                                    consentInformation.g = true;
                                }
                                sb.c_2 requestParameters = consentInformation.h;
                                d1_2 successListener = new d1_2(consentInformation);
                                d1_2 failureListener = new d1_2(consentInformation);
                                k1_2 requester = consentInformation.b;
                                j1_2 retryTask = new j1_2(requester, consentActivity, requestParameters,
                                        successListener, failureListener);
                                requester.c.execute(retryTask);
                                break;
                            }
                        }
                        boolean updateCalledForLog;
                        synchronized (consentInformation.d) {
                            updateCalledForLog = consentInformation.f;
                        }
                        boolean retryInProgressForLog;
                        synchronized (consentInformation.e) {
                            retryInProgressForLog = consentInformation.g;
                        }
                        // Reached when no retry was queued; both flags are read again under their
                        // locks for the message.
                        Log.w("UserMessagingPlatform",
                                "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateCalledForLog
                                        + ", retryRequestIsInProgress=" + retryInProgressForLog);
                        break;
                    }
                    if (consentInformation.a() == 2) {
                        f0_2.a.post(new aa.o_2(listener, 2));
                        break;
                    }
                    // When a form is available it is shown for this activity with the listener,
                    // and then a task built from formLoader is queued on formLoader.b.
                    sb.a_2 form = (sb.a_2) formLoader.d.get();
                    if (form == null) {
                        f0_2.a.post(new aa.o_2(listener, 3));
                        break;
                    }
                    form.a(consentActivity, listener);
                    k preloadTask = new k(formLoader, 14);
                    formLoader.b.execute(preloadTask);
                }
                break;
            }
            // Any of these five ids opens the audio source screen, but only on Android 10 and
            // later; on older versions the click does nothing.
            case R.id.desRecordAudio:
            case R.id.desExternalAudio:
            case R.id.txtExternalAudio:
            case R.id.txt_source_audio:
            case R.id.txtRecordAudio: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!isRecording()) {
                        Analytics.logEvent("SettingScr_AudioSource_Clicked");
                        startActivity(new Intent(getActivity(), AudioSourceSelectActivity.class));
                    } else {
                        Toast.makeText(getActivity(), R.string.setting_not_change, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            // This row is visible only on Android 13 and later while the notification permission
            // is missing (see onResume).
            case R.id.txtEnableNotification: {
                if (getActivity() != null) {
                    if (!isRecording()) {
                        Analytics.logEvent("SettingScr_NotiEnable_Clicked");
                        PermissionHelper.requestNotificationPermission(getActivity());
                    } else {
                        Toast.makeText(getActivity(), R.string.setting_not_change, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            // The cast requires MainActivity as the host; under any other activity it throws
            // ClassCastException.
            case R.id.viewLnUpgrade: {
                if (getActivity() == null) {
                    return;
                }
                ((MainActivity) getActivity()).openPremium("Setting");
                break;
            }
            // Opens the lite app when it is installed and its store page otherwise. Both the
            // package name and the display name come from string resources.
            case R.id.txt_try: {
                if (getActivity() != null) {
                    Analytics.logEvent("CrossRecorderLite_Setting_Clicked");
                    String namePackageLite = context.getResources().getString(R.string.package_screen_record_lite);
                    boolean appInstalled = AppUtils.isAppInstalled(getActivity().getPackageManager(),
                            getString(R.string.package_screen_record_lite));
                    if (appInstalled) {
                        appUtils.openApp(namePackageLite,
                                context.getResources().getString(R.string.app_lite_name));
                    } else {
                        appUtils.openStore(namePackageLite);
                    }
                }
                break;
            }
            // The chooser is started from appUtils.context. Any exception while building or
            // starting it is passed to jc.g_2 rather than reaching the caller.
            case R.id.ll_share: {
                Analytics.logEvent("SettingScr_Share_Clicked");
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, appUtils.context.getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            "https://play.google.com/store/apps/details?id=com.jalnorex.screenrecorder.screenrecording.videoeditor\n\n");
                    appUtils.context.startActivity(Intent.createChooser(shareIntent, "Choose one"));
                } catch (Exception e) {
                    jc.g_2.a().b(e);
                }
                break;
            }
            // resolveActivity checks that some app can open the link. Both a missing app and a
            // thrown exception end in the not_browser toast.
            case R.id.layout_more_app: {
                if (getActivity() != null) {
                    try {
                        Intent e1 = new Intent(Intent.ACTION_VIEW);
                        e1.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                        if (e1.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(e1);
                        } else {
                            Toast.makeText(getActivity(), R.string.not_browser, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e1) {
                        Toast.makeText(getActivity(), R.string.not_browser, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
            case R.id.layout_policy: {
                Analytics.logEvent("SettingScr_Policy_Clicked");
                Intent policyIntent = new Intent(Intent.ACTION_VIEW);
                policyIntent.setData(Uri.parse("https://privacy.example/privacy-policy/screen-recorder"));
                appUtils.context.startActivity(policyIntent);
                break;
            }
            // The countdown dialog opens only while PREFS_COUNT_TIMING is false. This case has no
            // recording check.
            case R.id.layout_down_time: {
                Analytics.logEvent("SettingScr_Time_s");
                if (!prefs.getBoolean("PREFS_COUNT_TIMING") && getActivity() != null) {
                    CountDownDialog dialog = new CountDownDialog(getActivity(), new e_2(this, 3));
                    Window window = dialog.getWindow();
                    window.setLayout(widthSize, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                }
                break;
            }
            case R.id.layout_frame_rate: {
                if (isRecording()) {
                    showSettingNotChangeToast();
                } else {
                    Analytics.logEvent("SettingScr_FrameRate_Clicked");
                    if (getActivity() == null) {
                        return;
                    }
                    FrameRateDialog frameRateDialog = new FrameRateDialog(getActivity(), new e_2(this, 5));
                    Window window = frameRateDialog.getWindow();
                    window.setLayout(widthSize, ViewGroup.LayoutParams.WRAP_CONTENT);
                    frameRateDialog.show();
                }
                break;
            }
            case R.id.layout_orientation: {
                if (isRecording()) {
                    showSettingNotChangeToast();
                } else {
                    Analytics.logEvent("SettingScr_Orientation_Clicked");
                    if (getContext() == null) {
                        return;
                    }
                    OrientationDialog orientationDialog = new OrientationDialog(getContext(), new e_2(this, 2));
                    Window window = orientationDialog.getWindow();
                    window.setLayout(widthSize, ViewGroup.LayoutParams.WRAP_CONTENT);
                    orientationDialog.show();
                }
                break;
            }
            // Opens the show-touch screen; this case has no recording check.
            case R.id.layout_show_touch: {
                startActivity(new Intent(getActivity(), ShowTouchActivity.class));
            }
            break;
            // Builds a mailto URI from the address and subject string resources. Uri.encode
            // escapes the subject, so a space becomes %20. If no mail app can take ACTION_SENDTO,
            // startActivity throws and the Feedback Error toast is shown.
            case R.id.layout_feedback: {
                Analytics.logEvent("SettingScr_Feedback_Clicked");
                Activity activity = imageUtils.activity;
                String sendText = activity.getResources().getString(R.string.mail);
                String subText = activity.getResources().getString(R.string.feedback);
                String uriText = "mailto:" + sendText +
                        "?cc=" + "&subject=" + Uri.encode(subText) +
                        "&body=";

                Uri uri = Uri.parse(uriText);
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                sendIntent.setData(uri);
                try {
                    activity.startActivity(sendIntent);
                } catch (Exception e1) {
                    Toast.makeText(activity, "Feedback Error", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.txtEnableFloating: {
                if (getActivity() != null) {
                    if (!isRecording()) {
                        Analytics.logEvent("SettingScr_FloatingEnable_Clicked");
                        ((MainActivity) getActivity()).enableFloating();
                    } else {
                        Toast.makeText(getActivity(), R.string.setting_not_change, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            // Both ids open the custom floating-button dialog. The new dialog replaces
            // floatingDialog, which onPause and onActivityResult read later.
            case R.id.tab_cycle:
            case R.id.cycle: {
                Analytics.logEvent("SettingScr_CustomFloating_Clicked");
                if (isRecording()) {
                    Toast.makeText(getActivity(), R.string.setting_not_change, Toast.LENGTH_SHORT).show();
                } else if (getActivity() != null) {
                    FragmentActivity activity = getActivity();
                    floatingDialog = activity != null
                            ? new CustomFloatingDialog(activity, new FloatingDialogListener(this, activity))
                            : null;
                    // Dereferenced directly, which relies on the getActivity() check a few lines
                    // up having ruled out the null branch.
                    Window window = floatingDialog.getWindow();
                    if (window != null) {
                        window.setLayout(widthSize, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    floatingDialog.show();
                    Analytics.logEvent("CustomFLTDlg_Show");
                }
                break;
            }
            // The language dialog is shown at its default size, not resized to widthSize.
            case R.id.layout_language: {
                Analytics.logEvent("SettingScr_Language_Clicked");
                if (isRecording()) {
                    showSettingNotChangeToast();
                } else {
                    if (getActivity() != null) {
                        new LanguageDialog(
                                getActivity(), new l_2(this, 1)).show();
                    }
                }
            }
            break;
            case R.id.layout_FAQ: {
                Analytics.logEvent("SettingScr_FAQ_Clicked");
                Context faqContext = appUtils.context;
                Intent faqIntent = new Intent(faqContext, FaqActivity.class);
                faqIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                faqContext.startActivity(faqIntent);
                break;
            }
            // A new AvoidStopDialog is built on each click but is shown only when the tested flag
            // is false.
            case R.id.view_layout_pin: {
                if (getActivity() != null) {
                    Analytics.logEvent("SettingScr_AvoidStop_Clicked");
                    AvoidStopDialog pinDialog = new AvoidStopDialog(getActivity(),
                            new l_2(this, 0));
                    if (!C) {
                        Analytics.logEvent("MainScr_AvoidStopDlg_Show");
                        pinDialog.show();
                    }
                }
                break;
            }
            // The redeem and survey dialogs are each built once and reused; each is shown only
            // when the L() check passes.
            case R.id.lnRedeemCode: {
                if (getActivity() != null) {
                    if (redeemCodeDialog == null) {
                        redeemCodeDialog = new RedeemCodeDialog(getActivity(), new f_2(this, 1));
                    }
                    if (L()) {
                        redeemCodeDialog.show();
                    }
                }
                break;
            }
            case R.id.btnGetNow: {
                if (surveyDialog == null) {
                    surveyDialog = new SurveyDialog(requireContext(), new f_2(this, 2));
                }
                if (L()) {
                    surveyDialog.show();
                    Analytics.logEvent("SurveyDLG_Settings_Show");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs for every bound switch change, including changes made by setChecked in code, so putting
     * a switch back to its stored value re-enters here. The revert paths below depend on that
     * second pass ending without another change.
     */
    @OnCheckedChanged
    public void switchChange(SwitchCompat view) {
        boolean isChecked = view.isChecked();
        switch (view.getId()) {
            // Pro users just store the choice. For non-pro users the pref is forced false, and
            // turning the switch on opens HideWindowDialog instead. The switch stays on while the
            // dialog is up, and onResume turns it off again through setHideWindow(false) unless
            // flagStart has become true.
            case R.id.sw_hide_window: {
                if (isPro()) {
                    if (isChecked)
                        Analytics.logEvent("SettingScr_HideWindowOn_Clicked");
                    else
                        Analytics.logEvent("SettingScr_HideWindowOff_Clicked");
                    prefs.putBoolean("PREFS_SAVE_HIDE_WINDOW", isChecked);
                    break;
                } else {
                    prefs.putBoolean("PREFS_SAVE_HIDE_WINDOW", false);
                    if (isChecked) {
                        Analytics.logEvent("SettingScr_HideWindowOn_Clicked");
                        if (!isPro()) {
                            if (getActivity() == null) {
                                return;
                            }
                            FragmentActivity activity = getActivity();
                            HideWindowDialog dialog = null;
                            if (activity != null) {
                                dialog = new HideWindowDialog(
                                        activity,
                                        new HideWindowDialogListener(this));
                            }
                            if (dialog != null) {
                                final Window window = dialog.getWindow();
                                if (window != null) {
                                    // This dialog is 10% wider than the others: a widthSize of 972
                                    // gives (int) 1069.2 = 1069 pixels.
                                    window.setLayout(
                                            (int) (this.widthSize * 1.1),
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                }
                            }
                            MainActivity mainActivity = (MainActivity) getActivity();
                            if (mainActivity != null) {
                                // MainActivity is prepared before the dialog is shown, so the
                                // dialog appears only after that call returns.
                                mainActivity.prepareHideWindowDialog();
                            }
                            if (dialog != null) {
                                dialog.show();
                            }
                        } else {
                            setHideWindow(true);
                        }

                    }
                }
                break;
            }
            case R.id.sw_floating_menu:
                // While recording, the switch is held on when the menu is allowed and overlay
                // permission is granted.
                if (isRecording()) {
                    if (isFloatingMenuAllowed() && permissionHelper.canDrawOverlays()) {
                        swShowFloatingMenu.setChecked(true);
                        Toast.makeText(getActivity(), R.string.setting_not_change, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // While recording, a menu that is not allowed is put back off. The re-entry
                    // caused by setChecked finds it off and stops.
                    if (isChecked) {
                        Toast.makeText(getActivity(), R.string.setting_not_change, Toast.LENGTH_SHORT).show();
                        swShowFloatingMenu.setChecked(false);
                    }
                } else if (getActivity() != null) {
                    // With overlay permission, the choice is written to
                    // ERecordApplication.floatingMenuEnabled, the hide-floating icon and switch
                    // follow it, and RecorderService is started with the on or off status.
                    if (permissionHelper.canDrawOverlays()) {
                        if (!isRecording()) {
                            ((ERecordApplication) getActivity().getApplication())
                                    .floatingMenuEnabled = isChecked;
                            if (isChecked) {
                                imgHideFloatingWhenRecord.setColorFilter(
                                        ContextCompat.getColor(context, R.color.red_hide_fl_when_record));
                                swHideFloating.setVisibility(View.VISIBLE);
                            } else {
                                imgHideFloatingWhenRecord.setColorFilter(ContextCompat.getColor(context, R.color.grey));
                                swHideFloating.setVisibility(View.GONE);
                            }
                            if (getActivity() != null) {
                                Intent floating = new Intent(getActivity(), RecorderService.class);
                                floating.putExtra("ACTION", "LISTENER_ON_OFF_FLOATING_MENU_VIEW");
                                floating.putExtra("EXTRA_STATUS_FL_MENU_VIEW", isChecked);
                                context.startService(floating);
                            }
                        } else if (isFloatingMenuPending() && !flag && permissionHelper.canDrawOverlays()) {
                            swShowFloatingMenu.setChecked(true);
                            flag = true;
                            showFloatingMenu();
                        } else {
                            showSettingNotChangeToast();
                            boolean restored = !isChecked;
                            swShowFloatingMenu.setChecked(restored);
                            ((ERecordApplication) getActivity().getApplication()).floatingMenuEnabled = restored;
                            if (!isChecked) {
                                showFloatingMenu();
                            } else {
                                hideFloatingMenu();
                            }
                        }
                    } else if (!flag) {
                        ((MainActivity) getActivity()).requestOverlayPermission();
                        // Reached only while flag is false. After MainActivity is asked for
                        // overlay permission, the switch and the hide-floating row are turned off.
                        swShowFloatingMenu.setChecked(false);
                        hideFloatingMenu();
                    }
                }
                break;
            // While recording, PREFS_SAVE_SWITCH_SETTING works as a one-shot pass: the switch is
            // reset to PREFS_HIDE_FLOATING and the pass is cleared. Without the pass, a change
            // that differs from the pref is refused and undone; that undo re-enters with a value
            // equal to the pref and stops.
            case R.id.sw_hide_floating: {
                if (getActivity() != null) {
                    if (isRecording()) {
                        Analytics.logEvent("Setting_NotChange_Show");
                        boolean flagIgnore = prefs.getBoolean("PREFS_SAVE_SWITCH_SETTING");
                        if (flagIgnore) {
                            swHideFloating.setChecked(prefs.getBoolean("PREFS_HIDE_FLOATING"));
                            prefs.putBoolean("PREFS_SAVE_SWITCH_SETTING", false);
                            break;
                        } else if (isChecked != prefs.getBoolean("PREFS_HIDE_FLOATING")) {
                            showSettingNotChangeToast();
                            swHideFloating.setChecked(!isChecked);
                        }
                    } else {
                        // When not recording, the value goes straight to PREFS_HIDE_FLOATING. The
                        // Off event is logged on every change, and the On event is added when the
                        // switch is checked.
                        Analytics.logEvent("SettingScr_HideFloatingOff_Clicked");
                        if (isChecked) {
                            Analytics.logEvent("SettingScr_HideFloatingOn_Clicked");
                            prefs.putBoolean("PREFS_HIDE_FLOATING", true);
                        } else {
                            prefs.putBoolean("PREFS_HIDE_FLOATING", false);
                        }
                    }
                }
                break;
            }
            // The camera needs overlay permission first and camera permission second. With both
            // granted, MainActivity.setCameraEnabled receives the new state.
            case R.id.sw_camera: {
                if (getActivity() != null) {
                    if (permissionHelper.canDrawOverlays()) {
                        if (PermissionHelper.hasCameraPermission(getActivity())) {
                            if (isChecked) {
                                Analytics.logEvent("SettingScr_Camera_On");
                                ((MainActivity) getActivity()).setCameraEnabled(true);
                            } else {
                                Analytics.logEvent("SettingScr_Camera_Off");
                                ((MainActivity) getActivity()).setCameraEnabled(false);
                            }
                        } else {
                            // Without camera permission, turning the switch on clears
                            // PREFS_IS_SHOWING_CAMERA, opens RequestCameraActivity and puts the
                            // switch back off. That re-entry arrives unchecked and does nothing
                            // more.
                            if (isChecked) {
                                MainActivity activity = (MainActivity) getActivity();
                                activity.prefs.putBoolean("PREFS_IS_SHOWING_CAMERA", false);
                                activity.startActivity(new Intent(activity, RequestCameraActivity.class));
                                swCamera.setChecked(false);
                            }
                        }
                    } else {
                        // Without overlay permission, only turning the switch on shows
                        // OverlayPermissionDialog. The switch is left on until onResume reads
                        // PREFS_IS_SHOWING_CAMERA again.
                        if (isChecked) {
                            MainActivity activity = (MainActivity) getActivity();
                            new OverlayPermissionDialog(activity,
                                    new com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.b_2(activity,
                                            true))
                                    .show();
                        }
                    }
                }
                break;
            }
            // Both audio switches share PREFS_ENABLE_RECORD_AUDIO. Turning one on writes the pref
            // only when the record-audio permission is already granted; otherwise
            // AudioPermissionDialog is shown and the pref is left unchanged.
            case R.id.sw_record_audio_external:
            case R.id.sw_record_audio: {
                if (isRecording()) {
                    Toast.makeText(getActivity(), R.string.setting_not_change, Toast.LENGTH_SHORT)
                            .show();
                    // The toggled audio switch is reset from the pref.
                    view.setChecked(prefs.getBoolean("PREFS_ENABLE_RECORD_AUDIO"));
                } else {
                    if (isChecked) {
                        if (getActivity() != null) {
                            if (permissionHelper.hasRecordAudioPermission(getActivity())) {
                                Analytics.logEvent("SettingScr_AudioScr_On");
                                prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true);
                            } else {
                                if (getActivity() != null) {
                                    new AudioPermissionDialog(getActivity(),
                                            new f_2(this, 0)).show();
                                }
                            }
                        } else {
                            swRecordAudio.setChecked(false);
                        }
                    } else {
                        Analytics.logEvent("SettingScr_AudioScr_Off");
                        prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", false);
                    }
                }
                break;
            }
            // While recording, the shake switch is reset from PREFS_IS_SHAKING_FOR_STOP.
            // Otherwise, turning it on sets that pref and also checks swRecordAudio, which runs
            // the audio case above when that switch actually changes. Turning it off only clears
            // the pref.
            case R.id.sw_shake: {
                if (isRecording()) {
                    Toast.makeText(getActivity(), R.string.setting_not_change, Toast.LENGTH_SHORT).show();
                    swShakingForStopRecord.setChecked(prefs.getBoolean("PREFS_IS_SHAKING_FOR_STOP"));
                } else {
                    if (isChecked) {
                        if (getActivity() != null) {
                            Analytics.logEvent("SettingScr_ShakePhoneON_Clicked");
                            prefs.putBoolean("PREFS_IS_SHAKING_FOR_STOP", true);
                            swRecordAudio.setChecked(true);
                        } else {
                            Analytics.logEvent("SettingScr_ShakePhoneOFF_Clicked");
                            prefs.putBoolean("PREFS_IS_SHAKING_FOR_STOP", false);
                            swRecordAudio.setChecked(false);
                        }
                    } else {
                        prefs.putBoolean("PREFS_IS_SHAKING_FOR_STOP", false);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Greys the hide-floating icon and hides its switch. The null checks let it run before the
     * views are bound.
     */
    public final void hideFloatingMenu() {
        if (imgHideFloatingWhenRecord != null) {
            imgHideFloatingWhenRecord.setColorFilter(ContextCompat.getColor(context, R.color.grey));
        }
        if (swHideFloating != null) {
            swHideFloating.setVisibility(View.GONE);
        }
    }

    /**
     * Counterpart of hideFloatingMenu: it paints the icon red and shows the hide-floating switch,
     * with the same null checks.
     */
    public final void showFloatingMenu() {
        if (imgHideFloatingWhenRecord != null) {
            imgHideFloatingWhenRecord.setColorFilter(ContextCompat.getColor(context, R.color.red_hide_fl_when_record));
        }
        if (swHideFloating != null) {
            swHideFloating.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the application-wide isRecording flag. With no activity attached it returns false, so
     * the recording guards let the action through in that state.
     */
    public final boolean isRecording() {
        if (getActivity() != null) {
            ERecordApplication application = (ERecordApplication) getActivity().getApplication();
            return application.isRecording;
        }
        return false;
    }

    /**
     * Re-syncs everything that can change while the screen is hidden: the permission rows, the
     * audio source label, the floating menu, the switches from prefs, the lite-app row, the shake
     * row and the pin row.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The notification row is shown only on Android 13 (TIRAMISU) and later while the
        // permission is missing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            llNotification.setVisibility(View.GONE);
        } else {
            if (permissionHelper.hasNotificationPermission()) {
                llNotification.setVisibility(View.GONE);
            } else {
                llNotification.setVisibility(View.VISIBLE);
            }
        }
        if (permissionHelper.canDrawOverlays()) {
            llFloating.setVisibility(View.GONE);
        } else {

            llFloating.setVisibility(View.VISIBLE);
        }
        if (prefs.getBoolean("PREFS_RECORD_INTERNAL")) {
            txtSourceAudio.setText(H().getString(R.string.internal_audio));
        } else {
            txtSourceAudio.setText(
                    H().getString(R.string.microphone));
        }
        // When not recording and overlay permission is missing, flag is cleared and the
        // hide-floating row greyed. Otherwise flag copies the current switch before the switch is
        // reset from isFloatingMenuPending.
        if (!isRecording()) {
            if (getActivity() != null && !permissionHelper.canDrawOverlays()) {
                flag = false;
                hideFloatingMenu();
            } else {
                if (getActivity() != null) {
                    llFloating.setVisibility(View.GONE);
                }
                flag = swShowFloatingMenu.isChecked();
                if (isFloatingMenuPending() && permissionHelper.canDrawOverlays()) {
                    swShowFloatingMenu.setChecked(true);
                    showFloatingMenu();
                } else {
                    swShowFloatingMenu.setChecked(false);
                    hideFloatingMenu();
                }
            }
        } else {

            // While recording, the switch is on only when the menu is allowed and overlay
            // permission is granted; otherwise it is turned off.
            if (isFloatingMenuAllowed() && permissionHelper.canDrawOverlays()) {
                swShowFloatingMenu.setChecked(true);
                showFloatingMenu();
            } else {
                swShowFloatingMenu.setChecked(false);
            }
        }

        // Only non-pro users are affected: unless flagStart is set, hide-window goes back off.
        if (isPro()) {
        } else {
            if (!this.flagStart) {
                setHideWindow(false);
            }
        }
        // Each setChecked here that actually changes a switch runs switchChange for that switch,
        // with the same recording checks as a user tap.
        swCamera.setChecked(prefs.getBoolean("PREFS_IS_SHOWING_CAMERA"));
        swShakingForStopRecord.setChecked(prefs.getBoolean("PREFS_IS_SHAKING_FOR_STOP"));
        swRecordAudio.setChecked(prefs.getBoolean("PREFS_ENABLE_RECORD_AUDIO"));
        swRecordAudioEx.setChecked(prefs.getBoolean("PREFS_ENABLE_RECORD_AUDIO"));
        // Without overlay permission the floating switch is forced off, and the hide-floating
        // switch keeps whatever state it had.
        if (permissionHelper.canDrawOverlays()) {
            swHideFloating.setChecked(prefs.getBoolean("PREFS_HIDE_FLOATING"));
        } else {
            swShowFloatingMenu.setChecked(false);
        }
        // When the lite app is installed, the button reads open and the lite label and card are
        // hidden; otherwise the button reads down_lite.
        if (getActivity() != null) {
            final boolean checkInstallApp = AppUtils.isAppInstalled(
                    getActivity().getPackageManager(),
                    getString(R.string.package_screen_record_lite));
            if (checkInstallApp) {
                txtTry.setText(R.string.open);
                txtLite.setVisibility(View.GONE);
                cvLite.setVisibility(View.GONE);
            } else {
                txtTry.setText(R.string.down_lite);
            }
        }
        // On Android 12 (S) and later, the shake row needs overlay permission. Without it the row
        // is hidden and PREFS_IS_SHAKING_FOR_STOP is cleared.
        boolean showShake = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !permissionHelper.canDrawOverlays());
        if (showShake) {
            layoutShake.setVisibility(View.VISIBLE);
        } else {
            prefs.putBoolean("PREFS_IS_SHAKING_FOR_STOP", false);
            layoutShake.setVisibility(View.GONE);
        }
        updatePinVisibility();
    }

    /**
     * Shows the pin row only when MainActivity's avoidStopHelper does not report the app as
     * allowed. While avoidStopPending is set, the next call logs Allow or Deny for that outcome
     * once and then clears the flag.
     */
    public final void updatePinVisibility() {
        if (getActivity() != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity.avoidStopHelper.isAllowed()) {
                if (avoidStopPending) {
                    Analytics.logEvent("DialogAvoidStop_Allow_Clicked");
                    avoidStopPending = false;
                }
                llPin.setVisibility(View.GONE);
            } else {
                if (avoidStopPending) {
                    Analytics.logEvent("DialogAvoidStop_Deny_Clicked");
                    avoidStopPending = false;
                }
                llPin.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * resumeReady gates the dialog handling in onPause and is set true again in onActivityResult.
     * avoidStopPending is read and cleared by updatePinVisibility.
     */
    public boolean resumeReady = true;
    public boolean avoidStopPending = false;

    /**
     * A custom floating dialog that is still showing is cancelled through its listener with its
     * current config and then dismissed, so it does not stay open across the pause.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (floatingDialog != null && floatingDialog.isShowing() && resumeReady) {
            floatingDialog.listener.onCancel(floatingDialog.config);
            floatingDialog.dismiss();
        }
        // A showing permission dialog is dismissed, and any pendingFloatingSettings are applied
        // afterwards.
        if (permisstionDialog != null && permisstionDialog.isShowing() && resumeReady) {
            permisstionDialog.dismiss();
            if (pendingFloatingSettings != null) {
                applyFloatingSettings(pendingFloatingSettings);
            }
        }
    }

    /**
     * pendingFloatingSettings holds floating-button options that are waiting to be applied;
     * pendingSettingsSkipped stops onStop from applying them.
     */
    public boolean pendingSettingsSkipped;
    public FloatingButtonConfig pendingFloatingSettings;

    /**
     * Applies the pending floating settings before super.onStop unless the skip flag is set. The
     * config is not cleared afterwards, so a later pause or stop can apply it again.
     */
    @Override
    public final void onStop() {
        if (!pendingSettingsSkipped && pendingFloatingSettings != null) {
            applyFloatingSettings(pendingFloatingSettings);
        }
        super.onStop();
    }

    public int lastLayoutWidth, lastLayoutHeight;

    /**
     * Does nothing when the fragment is detached, so it is harmless to call from callbacks that
     * arrive late.
     */
    public final void showSettingNotChangeToast() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), H().getString(R.string.setting_not_change), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The prefs wrapper's putInt takes the value first and the key second, as at every putInt in
     * this class. The label uses the passed value: 1080 shows 1080P, and 1440 shows 2K.
     */
    public final void setVideoQuality(int quality) {
        prefs.putInt(quality, "PREFS_VIDEO_QUALITY_NEW");
        if (prefs.getInt("PREFS_VIDEO_QUALITY_NEW") < 1440) {
            txtQuality.setText(quality + "P");
        } else {
            txtQuality.setText("2K");
        }
    }

    /**
     * Matches the stored rate against bitRateOptions by exact float equality. For example, 4.0
     * shows 4.0 Mbps and 1.5 shows 1.5 Mbps, while 3.0 or any other rate outside the list shows
     * Auto.
     */
    public final void updateBitRateText(Float value) {
        for (float v : bitRateOptions) {
            if (v == value.floatValue()) {
                txtBitRate.setText(value + " Mbps");
                return;
            }
        }
        txtBitRate.setText(getString(R.string.auto));
    }

    /**
     * Keeps flagStart, the switch and PREFS_SAVE_HIDE_WINDOW in step. When setChecked changes the
     * switch, switchChange runs first, and the pref write here comes after it.
     */
    public final void setHideWindow(boolean checked) {
        flagStart = checked;
        swHideWindow.setChecked(checked);
        prefs.putBoolean("PREFS_SAVE_HIDE_WINDOW", checked);
    }

    /**
     * Handles the crop result. Request code 69 with RESULT_OK (-1) and non-null data carries the
     * output URI under the uCrop key. Result code 96 is handled by reading the error extra and
     * showing it in a toast.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (getActivity() == null) {
            return;
        }
        // Set again once the fragment is attached, whatever the result, including a cancelled one.
        resumeReady = true;
        if (i2 == -1 && i == 69 && intent != null) {
            Uri uri = (Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            String imagePath = uri.getPath();
            // The path is stored first, then loaded with Glide into the dialog's preview image.
            prefs.putString("FLOATING_BUTTON_IMAGE_PATH", imagePath);
            CustomFloatingDialog dialog = floatingDialog;
            RequestBuilder<Drawable> previewRequest = (RequestBuilder<Drawable>) Glide.with(dialog.getContext())
                    .load(imagePath).b();
            a5.a_2 previewOptions = (a5.g_2) new a5.g_2().s();
            l4.l_2 diskCacheStrategy = l4.l_2.a;
            previewRequest.apply(previewOptions.e(diskCacheStrategy))
                    .into(((DialogCustomFloatingBinding) dialog.getBinding()).imgPreview);
            int selectedStyle = dialog.selectedStyle;
            FloatingButtonConfig config = dialog.config;
            int customStyle = config.customStyle;
            // If the dialog is not on the custom style, it is switched to it, the style pref is
            // written and its views are updated. After this, the check below holds in both cases,
            // so the picked image is always reported to the dialog's listener and shown in
            // imgCustom.
            if (selectedStyle != customStyle) {
                dialog.selectedStyle = customStyle;
                dialog.prefs.putInt(customStyle, "FLOATING_BUTTON_STYLE");
                dialog.updateStyleViews();
            }
            if (dialog.selectedStyle == config.customStyle) {
                dialog.listener.onImagePicked(imagePath);
                ((RequestBuilder<Drawable>) Glide.with(dialog.getContext()).load(imagePath).b())
                        .apply(((a5.g_2) new a5.g_2().s()).e(diskCacheStrategy))
                        .into(((DialogCustomFloatingBinding) dialog.getBinding()).imgCustom);
            }
            // Enables the dialog's apply control once the picture is in place.
            floatingDialog.setApplyEnabled(true);
        } else if (i2 == 96) {
            Throwable error = (Throwable) intent.getSerializableExtra("com.yalantis.ucrop.Error");
            Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes size, opacity, style and image path to prefs and informs the running floating menu.
     * Size and opacity go out as broadcasts, and the background goes to RecorderService. For
     * example, style 3 with customStyle 3 sends imagePath, while style 0 sends null.
     */
    public final void applyFloatingSettings(FloatingButtonConfig config) {
        prefs.putInt(config.size, "FLOATING_BUTTON_SIZE");
        int size = config.size;
        if (getActivity() != null) {
            Intent intent = new Intent("ACTION_SIZE_CHANGED");
            intent.putExtra("EXTRA_SIZE_FL_MENU_VIEW", size);
            getActivity().sendBroadcast(intent);
        }
        prefs.putInt(config.opacity, "FLOATING_BUTTON_OPACITY");
        int opacity = config.opacity;
        if (getActivity() != null) {
            Intent intent = new Intent("ACTION_OPACITY_CHANGED");
            intent.putExtra("EXTRA_OPACITY_FL_MENU_VIEW", opacity);
            getActivity().sendBroadcast(intent);
        }
        prefs.putInt(config.style, "FLOATING_BUTTON_STYLE");
        prefs.putString("FLOATING_BUTTON_IMAGE_PATH", config.imagePath);

        if (config.style == config.customStyle) {
            sendFloatingMenuBackground(config.imagePath);
        } else {
            sendFloatingMenuBackground(null);
        }
    }

    /**
     * Starts RecorderService with the background-change action and the given path; a null path is
     * put in the extra as it is.
     */
    public final void sendFloatingMenuBackground(String pathUrl) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), RecorderService.class);
            intent.putExtra("ACTION", "LISTENER_CHANGE_BG_FLOATING_MENU_VIEW");
            intent.putExtra("EXTRA_CHANGE_BG_FL_MENU_VIEW", pathUrl);
            context.startService(intent);
        }
    }

    /**
     * Returns early while the activity, the switch or prefs is unavailable. A request to enable is
     * downgraded to disabled when overlay permission is missing: the switch goes off,
     * ERecordApplication.floatingMenuEnabled becomes false and the hide-floating row is greyed.
     */
    public final void setFloatingMenuEnabled(boolean enabled) {
        if (getActivity() == null || swShowFloatingMenu == null || prefs == null)
            return;
        if (enabled) {
            if (permissionHelper.canDrawOverlays()) {
                swShowFloatingMenu.setChecked(true);
            } else {
                swShowFloatingMenu.setChecked(false);
                enabled = false;
            }
        } else {
            swShowFloatingMenu.setChecked(false);
        }
        ((ERecordApplication) getActivity().getApplication()).floatingMenuEnabled = enabled;
        if (!enabled) {
            hideFloatingMenu();
        } else {
            showFloatingMenu();
        }
    }

    /**
     * Re-reads three switches from prefs. Each is skipped while its view is unbound, and all three
     * are skipped when prefs is null.
     */
    public final void syncSwitchStates() {
        if (prefs == null)
            return;
        if (swRecordAudio != null)
            swRecordAudio.setChecked(prefs.getBoolean("PREFS_ENABLE_RECORD_AUDIO"));
        if (swHideFloating != null)
            swHideFloating.setChecked(prefs.getBoolean("PREFS_HIDE_FLOATING"));
        if (swShakingForStopRecord != null)
            swShakingForStopRecord.setChecked(prefs.getBoolean("PREFS_IS_SHAKING_FOR_STOP"));
    }

    public final void uncheckCamera() {
        if (swCamera != null)
            swCamera.setChecked(false);
    }

    /**
     * Sets both audio switches together. Each real change runs the audio case of switchChange,
     * which applies its own recording and permission checks.
     */
    public final void setRecordAudioSwitches(boolean enabled) {
        if (swRecordAudio != null)
            swRecordAudio.setChecked(enabled);
        if (swRecordAudioEx != null)
            swRecordAudioEx.setChecked(enabled);
    }

    /**
     * Resets the camera switch from PREFS_IS_SHOWING_CAMERA, the pref that the camera branch of
     * switchChange clears when it has to ask for permission.
     */
    public final void syncCameraSwitch() {
        if (swCamera == null || prefs == null)
            return;
        swCamera.setChecked(prefs.getBoolean("PREFS_IS_SHOWING_CAMERA"));
    }

}
