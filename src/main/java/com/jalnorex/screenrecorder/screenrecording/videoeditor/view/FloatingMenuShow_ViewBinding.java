/*
 * Wires the floating menu's inflated layout to FloatingMenuShow. Each control is found by id, cast
 * to its declared class and stored in the menu's matching field. Clickable controls get a
 * debounced listener class that forwards to onClick, and the four switches get listeners that
 * forward to switchCheckedChange. All of this happens once, in the constructor, in layout order. A
 * missing or mistyped id makes the constructor throw partway, leaving the later fields unset and
 * the later listeners unattached.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import butterknife.internal.Utils;

public class FloatingMenuShow_ViewBinding implements Unbinder {
  /**
   * Keeps a reference to each view that received a listener, one field per listener attached in
   * the constructor.
   */
  public final View viewFloatingAds;

  public final View viewFloatingCapture;

  public final View viewFloatingSetting;

  public final View viewFloatingHome;

  public final View viewPlayPause;

  public final View viewRecord;

  public final View viewBgMenu;

  public final View viewStop;

  public final View viewCamera;

  public final View viewRecordAudio;

  public final View viewHideFloating;

  public final View viewBrush;

  public final View viewClose;

  public final View viewMore;

  @UiThread
  public FloatingMenuShow_ViewBinding(final FloatingMenuShow target, View source) {
    // The same local is reused for every lookup that also gets a listener, so each view must be
    // stored in its view* field before the next lookup overwrites it.
    View view;
    // Pattern for a clickable control: find it, cast it into the target's field, remember it, then
    // attach its forwarding listener.
    view = Utils.findRequiredView(source, R.id.flFloatingAds, "field 'flFloatingAds' and method 'onClick'");
    target.flFloatingAds = Utils.castView(view, R.id.flFloatingAds, "field 'flFloatingAds'", RelativeLayout.class);
    viewFloatingAds = view;
    // Each click listener is its own class, but all of them call target.onClick(view), passing the
    // clicked view so one handler serves every control.
    view.setOnClickListener(new FloatingAdsClickListener(target));
    // Views that get no listener are only assigned to the target, not recorded in a view* field.
    target.ivIcon = Utils.castView(Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'"), R.id.ivIcon, "field 'ivIcon'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.img_floating_capture, "field 'imgFloatingCapture' and method 'onClick'");
    target.imgFloatingCapture = Utils.castView(view, R.id.img_floating_capture, "field 'imgFloatingCapture'", ImageView.class);
    viewFloatingCapture = view;
    view.setOnClickListener(new FloatingCaptureClickListener(target));
    view = Utils.findRequiredView(source, R.id.img_floating_setting, "field 'imgFloatingSetting' and method 'onClick'");
    target.imgFloatingSetting = Utils.castView(view, R.id.img_floating_setting, "field 'imgFloatingSetting'", ImageView.class);
    viewFloatingSetting = view;
    view.setOnClickListener(new FloatingSettingClickListener(target));
    view = Utils.findRequiredView(source, R.id.img_floating_home, "field 'imgFloatingHome' and method 'onClick'");
    target.imgFloatingHome = Utils.castView(view, R.id.img_floating_home, "field 'imgFloatingHome'", ImageView.class);
    viewFloatingHome = view;
    view.setOnClickListener(new FloatingHomeClickListener(target));
    view = Utils.findRequiredView(source, R.id.img_play_pause, "field 'imgPlayPause' and method 'onClick'");
    target.imgPlayPause = Utils.castView(view, R.id.img_play_pause, "field 'imgPlayPause'", ImageView.class);
    viewPlayPause = view;
    view.setOnClickListener(new PlayPauseClickListener(target));
    // The id layout_transition_horizon is bound to the field layoutContainsPauseAndHome, so search
    // by id, not by field name, when editing the layout.
    target.layoutContainsPauseAndHome = Utils.castView(Utils.findRequiredView(source, R.id.layout_transition_horizon, "field 'layoutContainsPauseAndHome'"), R.id.layout_transition_horizon, "field 'layoutContainsPauseAndHome'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_record, "field 'imgRecord' and method 'onClick'");
    target.imgRecord = Utils.castView(view, R.id.img_record, "field 'imgRecord'", ImageView.class);
    viewRecord = view;
    view.setOnClickListener(new RecordClickListener(target));
    // The id img_bg_floating_mnu maps to imgFloatingMnu.
    target.imgFloatingMnu = Utils.castView(Utils.findRequiredView(source, R.id.img_bg_floating_mnu, "field 'imgFloatingMnu'"), R.id.img_bg_floating_mnu, "field 'imgFloatingMnu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_bg_menu, "field 'layoutBgMenu' and method 'onClick'");
    target.layoutBgMenu = Utils.castView(view, R.id.layout_bg_menu, "field 'layoutBgMenu'", RelativeLayout.class);
    viewBgMenu = view;
    view.setOnClickListener(new BgMenuClickListener(target));
    // The id layout_start_or_stop maps to the field layoutStartStop.
    target.layoutStartStop = Utils.castView(Utils.findRequiredView(source, R.id.layout_start_or_stop, "field 'layoutStartStop'"), R.id.layout_start_or_stop, "field 'layoutStartStop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_stop, "field 'layoutStop' and method 'onClick'");
    target.layoutStop = Utils.castView(view, R.id.layout_stop, "field 'layoutStop'", LinearLayout.class);
    viewStop = view;
    view.setOnClickListener(new StopClickListener(target));
    // The id txt_count_time maps to the field txtTimeRecord.
    target.txtTimeRecord = Utils.castView(Utils.findRequiredView(source, R.id.txt_count_time, "field 'txtTimeRecord'"), R.id.txt_count_time, "field 'txtTimeRecord'", TextView.class);
    // The quick settings card is only assigned; the switches inside it are bound next.
    target.cvQuickSetting = Utils.castView(Utils.findRequiredView(source, R.id.cv_quick_setting, "field 'cvQuickSetting'"), R.id.cv_quick_setting, "field 'cvQuickSetting'", CardView.class);
    // The four switches use OnCheckedChangeListener, through a CompoundButton cast. It fires on
    // every checked change, including changes made by setChecked in code, and it is not debounced
    // like the click listeners.
    view = Utils.findRequiredView(source, R.id.sw_camera, "field 'swCamera' and method 'switchCheckedChange'");
    target.swCamera = Utils.castView(view, R.id.sw_camera, "field 'swCamera'", Switch.class);
    viewCamera = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CameraSwitchListener(target));
    view = Utils.findRequiredView(source, R.id.sw_record_audio, "field 'swRecordAudio' and method 'switchCheckedChange'");
    target.swRecordAudio = Utils.castView(view, R.id.sw_record_audio, "field 'swRecordAudio'", Switch.class);
    viewRecordAudio = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new RecordAudioSwitchListener(target));
    view = Utils.findRequiredView(source, R.id.sw_hide_floating, "field 'swHideFloating' and method 'switchCheckedChange'");
    target.swHideFloating = Utils.castView(view, R.id.sw_hide_floating, "field 'swHideFloating'", Switch.class);
    viewHideFloating = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new HideFloatingSwitchListener(target));
    view = Utils.findRequiredView(source, R.id.sw_brush, "field 'swBrush' and method 'switchCheckedChange'");
    target.swBrush = Utils.castView(view, R.id.sw_brush, "field 'swBrush'", Switch.class);
    viewBrush = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new BrushSwitchListener(target));
    // viewSwitchBrush is kept as a plain View with no cast, so any view class with that id
    // satisfies the binding.
    target.viewSwitchBrush = Utils.findRequiredView(source, R.id.viewSwitchBrush, "field 'viewSwitchBrush'");
    // img_close and ll_more have no field on the target. They are only found and given listeners,
    // so the menu sees them only as the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new CloseClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    viewMore = view;
    view.setOnClickListener(new MoreClickListener(target));
  }

  @Override
  public void unbind() {
  }
}
