/*
 * Binds SettingFragment's views from an inflated layout and routes their events back to it. The
 * constructor looks up each required view by id and assigns it into the fragment's fields. It also
 * attaches listeners: five switches forward checked changes to the fragment's switchChange, and
 * six setting rows forward clicks to its onClick. Views that carry a listener are also kept in
 * this object's fields so that unbind can detach them. unbind then nulls the fragment's fields and
 * the listeners, and it can run only once per binding.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * Holds the target from construction until unbind, so it can clear exactly the fields and
 * listeners it set.
 */
public class SettingFragment_ViewBinding implements Unbinder {

  /**
   * These fields keep only the views that got a listener, so unbind can detach that listener.
   * Views that only fill a target field are not kept here.
   */
  public View hideFloatingSwitch;
  public View recordAudioSwitch;
  public View recordAudioExternalSwitch;
  public View cameraSwitch;
  public View floatingMenuSwitch;
  public View countDownTimeLayout;
  public View frameRateLayout;
  public View bitRateLayout;
  public View orientationLayout;
  public View qualityLayout;
  public View changeSourceAudioLayout;

  /**
   * The constructor sets this and the first unbind nulls it, which is how a second unbind is
   * detected.
   */
  private SettingFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, and the
   * quoted description names the field and method in the error. The fragment's layout must
   * therefore contain every id used here.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;
    target.imgHideFloatingWhenRecord =
        Utils.findRequiredViewAsType(source, R.id.img_hide_floating, "field 'imgHideFloatingWhenRecord'", AppCompatImageView.class);
    // findRequiredView and castView are used instead of findRequiredViewAsType because the same
    // untyped view is also stored in hideFloatingSwitch and given a listener.
    View view = Utils.findRequiredView(source, R.id.sw_hide_floating, "field 'swHideFloating' and method 'switchChange'");
    target.swHideFloating = Utils.castView(view, R.id.sw_hide_floating, "field 'swHideFloating'", SwitchCompat.class);
    hideFloatingSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is dropped and switchChange receives only the switch, so it must read the
        // checked state from it. castParam throws if buttonView is not a SwitchCompat.
        target.switchChange(Utils.castParam(buttonView, "onCheckedChanged", 0, "switchChange", 0, SwitchCompat.class));
      }
    });
    target.imgAudioRecord = Utils.findRequiredViewAsType(source, R.id.img_audio_record, "field 'imgAudioRecord'", ImageView.class);
    target.imgAudioRecordExternal = Utils.findRequiredViewAsType(source, R.id.img_audio_record_external, "field 'imgAudioRecordExternal'", ImageView.class);
    // The view variable is reused for each listened view; its previous value is already saved in a
    // holder field.
    view = Utils.findRequiredView(source, R.id.sw_record_audio, "field 'swRecordAudio' and method 'switchChange'");
    target.swRecordAudio = Utils.castView(view, R.id.sw_record_audio, "field 'swRecordAudio'", SwitchCompat.class);
    recordAudioSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.switchChange(Utils.castParam(buttonView, "onCheckedChanged", 0, "switchChange", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_record_audio_external, "field 'swRecordAudioEx' and method 'switchChange'");
    target.swRecordAudioEx = Utils.castView(view, R.id.sw_record_audio_external, "field 'swRecordAudioEx'", SwitchCompat.class);
    recordAudioExternalSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All five switches share switchChange, so it has to tell them apart by the switch passed
        // in.
        target.switchChange(Utils.castParam(buttonView, "onCheckedChanged", 0, "switchChange", 0, SwitchCompat.class));
      }
    });
    target.imgCountDownTime =
        Utils.findRequiredViewAsType(source, R.id.img_count_down_time, "field 'imgCountDownTime'", ImageView.class);
    target.txtTimeCountDown =
        Utils.findRequiredViewAsType(source, R.id.txt_time_count_down, "field 'txtTimeCountDown'", TextView.class);
    target.txtFrameRate =
        Utils.findRequiredViewAsType(source, R.id.txt_frame_rate, "field 'txtFrameRate'", TextView.class);
    target.txtBitRate =
        Utils.findRequiredViewAsType(source, R.id.txt_bit_rate, "field 'txtBitRate'", TextView.class);
    target.txtQuality =
        Utils.findRequiredViewAsType(source, R.id.txt_quality, "field 'txtQuality'", TextView.class);
    target.txtOrientation =
        Utils.findRequiredViewAsType(source, R.id.txt_orientation, "field 'txtOrientation'", TextView.class);
    target.layoutRecordEx =
        Utils.findRequiredViewAsType(source, R.id.layout_recording_audio_ex, "field 'layoutRecordEx'", LinearLayout.class);
    target.layoutRecord =
        Utils.findRequiredViewAsType(source, R.id.layout_recording_audio, "field 'layoutRecord'", LinearLayout.class);
    // viewLineExternal is typed as a plain View, so the untyped lookup needs no cast.
    target.viewLineExternal = Utils.findRequiredView(source, R.id.view_line_external, "field 'viewLineExternal'");
    target.txtSourceAudio =
        Utils.findRequiredViewAsType(source, R.id.txt_source_audio, "field 'txtSourceAudio'", TextView.class);
    target.imgCamera =
        Utils.findRequiredViewAsType(source, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sw_camera, "field 'swCamera' and method 'switchChange'");

    target.swCamera =
        Utils.castView(view, R.id.sw_camera, "field 'swCamera'", SwitchCompat.class);
    cameraSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.switchChange(Utils.castParam(buttonView, "onCheckedChanged", 0, "switchChange", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_floating_menu, "field 'swShowFloatingMenu' and method 'switchChange'");
    target.swShowFloatingMenu = Utils.castView(view, R.id.sw_floating_menu, "field 'swShowFloatingMenu'", SwitchCompat.class);
    floatingMenuSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.switchChange(Utils.castParam(buttonView, "onCheckedChanged", 0, "switchChange", 0, SwitchCompat.class));
      }
    });
    target.imgFloating =
        Utils.findRequiredViewAsType(source, R.id.img_floating, "field 'imgFloating'", ImageView.class);
    target.layoutHideFlWhenRecord =
        Utils.findRequiredViewAsType(source, R.id.ll_hide_fl_when_record, "field 'layoutHideFlWhenRecord'", LinearLayout.class);
    // The setting rows bind only a method, not a field, so the view is kept only in
    // countDownTimeLayout, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_setting_count_down_time, "method 'onClick'");
    countDownTimeLayout = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six rows share onClick, which receives the row itself, so the fragment must branch
        // on the row's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_frame_rate, "method 'onClick'");
    frameRateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_bit_rate, "method 'onClick'");
    bitRateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_orientation, "method 'onClick'");
    orientationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_quality, "method 'onClick'");
    qualityLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_source_audio, "method 'onClick'");
    changeSourceAudioLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once: target is cleared on the first call.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field, so even if a later step throws, a repeated call still
    // fails at the null check.
    this.target = null;

    // Every field the constructor assigned on the fragment is nulled here; a field added to the
    // constructor needs a matching line in this list.
    target.imgHideFloatingWhenRecord = null;
    target.swHideFloating = null;
    target.imgAudioRecord = null;
    target.imgAudioRecordExternal = null;
    target.swRecordAudio = null;
    target.swRecordAudioEx = null;
    target.imgCountDownTime = null;
    target.txtTimeCountDown = null;
    target.txtFrameRate = null;
    target.txtBitRate = null;
    target.txtQuality = null;
    target.txtOrientation = null;
    target.layoutRecordEx = null;
    target.layoutRecord = null;
    target.viewLineExternal = null;
    target.txtSourceAudio = null;
    target.imgCamera = null;
    target.swCamera = null;
    target.swShowFloatingMenu = null;
    target.imgFloating = null;
    target.layoutHideFlWhenRecord = null;

    ((CompoundButton) hideFloatingSwitch).setOnCheckedChangeListener(null);
    // Each holder is read to remove its listener before it is nulled. Reversing a pair would cast
    // and dereference null.
    hideFloatingSwitch = null;
    ((CompoundButton) recordAudioSwitch).setOnCheckedChangeListener(null);
    recordAudioSwitch = null;
    ((CompoundButton) recordAudioExternalSwitch).setOnCheckedChangeListener(null);
    recordAudioExternalSwitch = null;
    ((CompoundButton) cameraSwitch).setOnCheckedChangeListener(null);
    cameraSwitch = null;
    ((CompoundButton) floatingMenuSwitch).setOnCheckedChangeListener(null);
    floatingMenuSwitch = null;
    // The six click rows are detached the same way as the switches, removing the listener first
    // and then dropping the reference.
    countDownTimeLayout.setOnClickListener(null);
    countDownTimeLayout = null;
    frameRateLayout.setOnClickListener(null);
    frameRateLayout = null;
    bitRateLayout.setOnClickListener(null);
    bitRateLayout = null;
    orientationLayout.setOnClickListener(null);
    orientationLayout = null;
    qualityLayout.setOnClickListener(null);
    qualityLayout = null;
    changeSourceAudioLayout.setOnClickListener(null);
    changeSourceAudioLayout = null;
  }
}
