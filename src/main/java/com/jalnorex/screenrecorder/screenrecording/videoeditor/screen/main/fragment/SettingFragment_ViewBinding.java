/*
 * Binds SettingFragment's widget fields and input callbacks to an inflated layout, all inside one
 * constructor. Each widget is looked up by resource id in source. Display-only widgets are cast
 * and stored on the fragment. Interactive widgets also get a listener object that forwards to the
 * fragment's onClick or switchChange, and are kept in this object's final fields. There are 36
 * such widgets: 7 switches routed to switchChange and 29 click targets routed to onClick.
 * Construction stops at the first id that is absent or of the wrong type, so the layout passed in
 * must hold every id used here.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import butterknife.internal.Utils;

/**
 * Holds only the widgets that received a listener; the fragment's own fields carry every cast
 * widget, including the display-only ones.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * source must be the already inflated root that contains every id below, and target is the
   * fragment that both receives the cast fields and handles every callback.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    // A scratch reference reused for each widget that needs both a field and a listener, so each
    // id is looked up only once.
    View view;
    // findRequiredView throws IllegalStateException when the id is not under source, and castView
    // throws when the widget is not an instance of the given class. The quoted field text is used
    // in that message.
    target.imgCountDownTime = Utils.castView(Utils.findRequiredView(source, R.id.img_count_down_time, "field 'imgCountDownTime'"), R.id.img_count_down_time, "field 'imgCountDownTime'", AppCompatImageView.class);
    target.imgShake = Utils.castView(Utils.findRequiredView(source, R.id.img_shake, "field 'imgShake'"), R.id.img_shake, "field 'imgShake'", AppCompatImageView.class);
    target.layoutShake = Utils.castView(Utils.findRequiredView(source, R.id.layout_shake, "field 'layoutShake'"), R.id.layout_shake, "field 'layoutShake'", Group.class);
    target.imgAudioRecord = Utils.castView(Utils.findRequiredView(source, R.id.img_audio_record, "field 'imgAudioRecord'"), R.id.img_audio_record, "field 'imgAudioRecord'", AppCompatImageView.class);
    target.imgHideFloatingWhenRecord = Utils.castView(Utils.findRequiredView(source, R.id.img_hide_floating, "field 'imgHideFloatingWhenRecord'"), R.id.img_hide_floating, "field 'imgHideFloatingWhenRecord'", AppCompatImageView.class);
    // The description names both the field and the callback method, so a lookup failure says which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.img_audio_record_external, "field 'imgAudioRecordExternal' and method 'onClick'");
    target.imgAudioRecordExternal = Utils.castView(view, R.id.img_audio_record_external, "field 'imgAudioRecordExternal'", AppCompatImageView.class);
    // Each final View field must be assigned exactly once in this constructor or the class will
    // not compile, so adding or removing a listener binding means changing the matching field as
    // well.
    imgAudioRecordExternal = view;
    // Click targets use Butter Knife's debouncing listener: after one click passes, further clicks
    // on any debounced view are ignored until a runnable posted to the view re-enables them.
    view.setOnClickListener(new AudioRecordExternalClickListener(target));
    // Switches get a checked-change listener rather than a click listener. Android fires it on
    // every change of checked state, including setChecked calls made from code, so switchChange
    // also runs when the fragment updates a switch itself.
    view = Utils.findRequiredView(source, R.id.sw_record_audio, "field 'swRecordAudio' and method 'switchChange'");
    target.swRecordAudio = Utils.castView(view, R.id.sw_record_audio, "field 'swRecordAudio'", SwitchCompat.class);
    swRecordAudio = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new RecordAudioSwitchListener(target));
    view = Utils.findRequiredView(source, R.id.sw_hide_floating, "field 'swHideFloating' and method 'switchChange'");
    target.swHideFloating = Utils.castView(view, R.id.sw_hide_floating, "field 'swHideFloating'", SwitchCompat.class);
    swHideFloating = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new HideFloatingSwitchListener(target));
    view = Utils.findRequiredView(source, R.id.sw_record_audio_external, "field 'swRecordAudioEx' and method 'switchChange'");
    target.swRecordAudioEx = Utils.castView(view, R.id.sw_record_audio_external, "field 'swRecordAudioEx'", SwitchCompat.class);
    swRecordAudioEx = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new RecordAudioExSwitchListener(target));
    // From here to layoutRecordEx the widgets are only stored on the fragment; they get no
    // listener and no field in this object.
    target.txtTimeCountDown = Utils.castView(Utils.findRequiredView(source, R.id.txt_time_count_down, "field 'txtTimeCountDown'"), R.id.txt_time_count_down, "field 'txtTimeCountDown'", AppCompatTextView.class);
    target.txtFrameRate = Utils.castView(Utils.findRequiredView(source, R.id.txt_frame_rate, "field 'txtFrameRate'"), R.id.txt_frame_rate, "field 'txtFrameRate'", AppCompatTextView.class);
    target.txtBitRate = Utils.castView(Utils.findRequiredView(source, R.id.txt_bit_rate, "field 'txtBitRate'"), R.id.txt_bit_rate, "field 'txtBitRate'", AppCompatTextView.class);
    target.txtQuality = Utils.castView(Utils.findRequiredView(source, R.id.txt_quality, "field 'txtQuality'"), R.id.txt_quality, "field 'txtQuality'", AppCompatTextView.class);
    target.txtOrientation = Utils.castView(Utils.findRequiredView(source, R.id.txt_orientation, "field 'txtOrientation'"), R.id.txt_orientation, "field 'txtOrientation'", AppCompatTextView.class);
    // layoutRecordEx is a Group with no listener, while layoutRecord just after it is also a Group
    // but gets a click listener.
    target.layoutRecordEx = Utils.castView(Utils.findRequiredView(source, R.id.layout_recording_audio_ex, "field 'layoutRecordEx'"), R.id.layout_recording_audio_ex, "field 'layoutRecordEx'", Group.class);
    // The cast on the next line checks the Group type, but the click listener is set on the plain
    // View reference, so it works the same for any widget type.
    view = Utils.findRequiredView(source, R.id.layout_recording_audio, "field 'layoutRecord' and method 'onClick'");
    target.layoutRecord = Utils.castView(view, R.id.layout_recording_audio, "field 'layoutRecord'", Group.class);
    layoutRecord = view;
    view.setOnClickListener(new RecordAudioLayoutClickListener(target));
    view = Utils.findRequiredView(source, R.id.txt_source_audio, "field 'txtSourceAudio' and method 'onClick'");
    target.txtSourceAudio = Utils.castView(view, R.id.txt_source_audio, "field 'txtSourceAudio'", AppCompatTextView.class);
    txtSourceAudio = view;
    // Source-audio text and the record-audio Group both lead into the same fragment onClick, which
    // has to tell them apart by id.
    view.setOnClickListener(new SourceAudioClickListener(target));
    target.imgCamera = Utils.castView(Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera'"), R.id.img_camera, "field 'imgCamera'", AppCompatImageView.class);
    target.llSurvey = Utils.castView(Utils.findRequiredView(source, R.id.llSurvey, "field 'llSurvey'"), R.id.llSurvey, "field 'llSurvey'", CardView.class);
    // swCamera is the only camera-related widget with a callback; imgCamera above is stored for
    // display only.
    view = Utils.findRequiredView(source, R.id.sw_camera, "field 'swCamera' and method 'switchChange'");
    target.swCamera = Utils.castView(view, R.id.sw_camera, "field 'swCamera'", SwitchCompat.class);
    swCamera = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CameraSwitchListener(target));
    view = Utils.findRequiredView(source, R.id.sw_floating_menu, "field 'swShowFloatingMenu' and method 'switchChange'");
    target.swShowFloatingMenu = Utils.castView(view, R.id.sw_floating_menu, "field 'swShowFloatingMenu'", SwitchCompat.class);
    swShowFloatingMenu = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new FloatingMenuSwitchListener(target));
    // imgFloating and imgShowTouch are cast to ImageView rather than AppCompatImageView, so either
    // class in the layout passes the check, since AppCompatImageView extends ImageView.
    target.imgFloating = Utils.castView(Utils.findRequiredView(source, R.id.img_floating, "field 'imgFloating'"), R.id.img_floating, "field 'imgFloating'", ImageView.class);
    target.imgShowTouch = Utils.castView(Utils.findRequiredView(source, R.id.img_show_touch, "field 'imgShowTouch'"), R.id.img_show_touch, "field 'imgShowTouch'", ImageView.class);
    target.lnUpgrade = Utils.castView(Utils.findRequiredView(source, R.id.lnUpgrade, "field 'lnUpgrade'"), R.id.lnUpgrade, "field 'lnUpgrade'", Group.class);
    target.icPro = Utils.castView(Utils.findRequiredView(source, R.id.ic_pro, "field 'icPro'"), R.id.ic_pro, "field 'icPro'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.sw_hide_window, "field 'swHideWindow' and method 'switchChange'");
    target.swHideWindow = Utils.castView(view, R.id.sw_hide_window, "field 'swHideWindow'", SwitchCompat.class);
    swHideWindow = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new HideWindowSwitchListener(target));
    // Field and id names differ in several bindings, as llLayoutSetting with layout_setting; match
    // layout to code by id, not by field name.
    target.llLayoutSetting = Utils.castView(Utils.findRequiredView(source, R.id.layout_setting, "field 'llLayoutSetting'"), R.id.layout_setting, "field 'llLayoutSetting'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.txt_try, "field 'txtTry' and method 'onClick'");
    target.txtTry = Utils.castView(view, R.id.txt_try, "field 'txtTry'", AppCompatTextView.class);
    txtTry = view;
    view.setOnClickListener(new TryClickListener(target));
    // The sw_shake id binds to swShakingForStopRecord; its listener is the seventh and last switch
    // wired here.
    view = Utils.findRequiredView(source, R.id.sw_shake, "field 'swShakingForStopRecord' and method 'switchChange'");
    target.swShakingForStopRecord = Utils.castView(view, R.id.sw_shake, "field 'swShakingForStopRecord'", SwitchCompat.class);
    swShakingForStopRecord = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new ShakeSwitchListener(target));
    // txtLite through llFloating are display-only fields stored on the fragment, again with no
    // listener.
    target.txtLite = Utils.castView(Utils.findRequiredView(source, R.id.txt_lite, "field 'txtLite'"), R.id.txt_lite, "field 'txtLite'", AppCompatTextView.class);
    target.cvLite = Utils.castView(Utils.findRequiredView(source, R.id.cv_lite, "field 'cvLite'"), R.id.cv_lite, "field 'cvLite'", CardView.class);
    target.llPin = Utils.castView(Utils.findRequiredView(source, R.id.layout_pin, "field 'llPin'"), R.id.layout_pin, "field 'llPin'", Group.class);
    target.llNotification = Utils.castView(Utils.findRequiredView(source, R.id.llNotification, "field 'llNotification'"), R.id.llNotification, "field 'llNotification'", Group.class);
    target.lnCPM = Utils.castView(Utils.findRequiredView(source, R.id.lnCPM, "field 'lnCPM'"), R.id.lnCPM, "field 'lnCPM'", Group.class);
    target.llFloating = Utils.castView(Utils.findRequiredView(source, R.id.llFloating, "field 'llFloating'"), R.id.llFloating, "field 'llFloating'", Group.class);
    // From here on, widgets are bound only for a click callback: the fragment gets no field for
    // them, and the only stored reference is this object's final field.
    view = Utils.findRequiredView(source, R.id.txtExternalAudio, "method 'onClick'");
    txtExternalAudio = view;
    view.setOnClickListener(new ExternalAudioClickListener(target));
    view = Utils.findRequiredView(source, R.id.desExternalAudio, "method 'onClick'");
    desExternalAudio = view;
    view.setOnClickListener(new ExternalAudioDescClickListener(target));
    view = Utils.findRequiredView(source, R.id.txtEnableFloating, "method 'onClick'");
    txtEnableFloating = view;
    view.setOnClickListener(new EnableFloatingClickListener(target));
    view = Utils.findRequiredView(source, R.id.txtEnableNotification, "method 'onClick'");
    txtEnableNotification = view;
    view.setOnClickListener(new EnableNotificationClickListener(target));
    view = Utils.findRequiredView(source, R.id.txtRecordAudio, "method 'onClick'");
    txtRecordAudio = view;
    view.setOnClickListener(new RecordAudioClickListener(target));
    view = Utils.findRequiredView(source, R.id.desRecordAudio, "method 'onClick'");
    desRecordAudio = view;
    view.setOnClickListener(new RecordAudioDescClickListener(target));
    // These rows each get their own listener class, but all of them call the same fragment onClick
    // with the row view.
    view = Utils.findRequiredView(source, R.id.layout_orientation, "method 'onClick'");
    layoutOrientation = view;
    view.setOnClickListener(new OrientationClickListener(target));
    view = Utils.findRequiredView(source, R.id.layout_frame_rate, "method 'onClick'");
    layoutFrameRate = view;
    view.setOnClickListener(new FrameRateClickListener(target));
    view = Utils.findRequiredView(source, R.id.layout_bit_rate, "method 'onClick'");
    layoutBitRate = view;
    view.setOnClickListener(new BitRateClickListener(target));
    view = Utils.findRequiredView(source, R.id.layout_quality, "method 'onClick'");
    layoutQuality = view;
    view.setOnClickListener(new QualityClickListener(target));
    view = Utils.findRequiredView(source, R.id.layout_down_time, "method 'onClick'");
    layoutDownTime = view;
    view.setOnClickListener(new DownTimeClickListener(target));
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onClick'");
    layoutFeedback = view;
    view.setOnClickListener(new FeedbackClickListener(target));
    view = Utils.findRequiredView(source, R.id.layout_show_touch, "method 'onClick'");
    layoutShowTouch = view;
    view.setOnClickListener(new ShowTouchClickListener(target));
    // ll_share uses the ll prefix while its neighbours use layout_; the id string must match the
    // layout exactly or construction throws.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShare = view;
    view.setOnClickListener(new ShareClickListener(target));
    view = Utils.findRequiredView(source, R.id.layout_more_app, "method 'onClick'");
    layoutMoreApp = view;
    view.setOnClickListener(new MoreAppClickListener(target));
    view = Utils.findRequiredView(source, R.id.layout_policy, "method 'onClick'");
    layoutPolicy = view;
    view.setOnClickListener(new PolicyClickListener(target));
    view = Utils.findRequiredView(source, R.id.layout_FAQ, "method 'onClick'");
    layoutFAQ = view;
    view.setOnClickListener(new FaqClickListener(target));
    // viewLnUpgrade and viewLnCPM are the click targets for the lnUpgrade and lnCPM Groups bound
    // earlier as display-only fields.
    view = Utils.findRequiredView(source, R.id.viewLnUpgrade, "method 'onClick'");
    viewLnUpgrade = view;
    view.setOnClickListener(new UpgradeClickListener(target));
    view = Utils.findRequiredView(source, R.id.viewLnCPM, "method 'onClick'");
    viewLnCPM = view;
    view.setOnClickListener(new CpmClickListener(target));
    view = Utils.findRequiredView(source, R.id.lnRedeemCode, "method 'onClick'");
    lnRedeemCode = view;
    view.setOnClickListener(new RedeemCodeClickListener(target));
    // cycle and tab_cycle use different listener classes, yet both end in fragment.onClick, so the
    // fragment must separate them by view id.
    view = Utils.findRequiredView(source, R.id.cycle, "method 'onClick'");
    cycle = view;
    view.setOnClickListener(new CycleClickListener(target));
    view = Utils.findRequiredView(source, R.id.tab_cycle, "method 'onClick'");
    tabCycle = view;
    view.setOnClickListener(new TabCycleClickListener(target));
    view = Utils.findRequiredView(source, R.id.btnGetNow, "method 'onClick'");
    btnGetNow = view;
    view.setOnClickListener(new GetNowClickListener(target));
    view = Utils.findRequiredView(source, R.id.view_layout_pin, "method 'onClick'");
    viewLayoutPin = view;
    view.setOnClickListener(new LayoutPinClickListener(target));
    // An exception at any lookup leaves every earlier assignment and listener in place on the
    // fragment, because each step writes straight into target.
    view = Utils.findRequiredView(source, R.id.layout_language, "method 'onClick'");
    layoutLanguage = view;
    view.setOnClickListener(new LanguageClickListener(target));
  }

  /**
   * The 36 View fields below follow the constructor's order; each one is the same object as the
   * widget that received the matching listener.
   */
  public final View imgAudioRecordExternal;

  public final View swRecordAudio;

  public final View swHideFloating;

  public final View swRecordAudioEx;

  public final View layoutRecord;

  public final View txtSourceAudio;

  public final View swCamera;

  public final View swShowFloatingMenu;

  public final View swHideWindow;

  public final View txtTry;

  public final View swShakingForStopRecord;

  public final View txtExternalAudio;

  public final View desExternalAudio;

  public final View txtEnableFloating;

  public final View txtEnableNotification;

  public final View txtRecordAudio;

  public final View desRecordAudio;

  public final View layoutOrientation;

  public final View layoutFrameRate;

  public final View layoutBitRate;

  public final View layoutQuality;

  public final View layoutDownTime;

  public final View layoutFeedback;

  public final View layoutShowTouch;

  public final View llShare;

  public final View layoutMoreApp;

  public final View layoutPolicy;

  public final View layoutFAQ;

  public final View viewLnUpgrade;

  public final View viewLnCPM;

  public final View lnRedeemCode;

  public final View cycle;

  public final View tabCycle;

  public final View btnGetNow;

  public final View viewLayoutPin;

  public final View layoutLanguage;

  @Override
  public void unbind() {
  }
}
