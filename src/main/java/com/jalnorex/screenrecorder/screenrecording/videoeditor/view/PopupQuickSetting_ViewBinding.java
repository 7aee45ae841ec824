/*
 * Connects the views of the quick-settings layout to a PopupQuickSetting. The constructor looks up
 * each view by id in source and stores typed references in the popup's fields. It routes the close
 * icon and the "more" row to onClick, and all four switches to the single switchCheckedChange
 * handler. The raw views are kept here so that unbind can later remove every listener. Unbind may
 * run only once per binding.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class PopupQuickSetting_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks a binding that has already been released.
   */
  public PopupQuickSetting target;

  /**
   * Raw views remembered so unbind can remove the listeners set in the constructor.
   */
  public View imgCloseView;

  public View swCameraView;

  public View swRecordAudioView;

  public View swHideFloatingView;

  public View swBrushView;

  public View moreView;

  public PopupQuickSetting_ViewBinding(final PopupQuickSetting target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and findRequiredViewAsType throws
    // if the view has another class, so a layout mismatch fails here rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.findRequiredViewAsType(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_camera, "field 'swCamera' and method 'switchCheckedChange'");
    target.swCamera = Utils.findRequiredViewAsType(view, R.id.sw_camera, "field 'swCamera'", Switch.class);
    swCameraView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.switchCheckedChange(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_record_audio, "field 'swRecordAudio' and method 'switchCheckedChange'");
    target.swRecordAudio = Utils.findRequiredViewAsType(view, R.id.sw_record_audio, "field 'swRecordAudio'", Switch.class);
    swRecordAudioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.switchCheckedChange(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_hide_floating, "field 'swHideFloating' and method 'switchCheckedChange'");
    target.swHideFloating = Utils.findRequiredViewAsType(view, R.id.sw_hide_floating, "field 'swHideFloating'", Switch.class);
    swHideFloatingView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.switchCheckedChange(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_brush, "field 'swBrush' and method 'switchCheckedChange'");
    target.swBrush = Utils.findRequiredViewAsType(view, R.id.sw_brush, "field 'swBrush'", Switch.class);
    swBrushView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.switchCheckedChange(button, isChecked);
      }
    });
    // ll_more is bound only for its click, so the popup has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopupQuickSetting target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the popup's fields and then the view listeners breaks the references in both
    // directions, so neither side keeps the other reachable after unbinding.
    target.imgClose = null;
    target.swCamera = null;
    target.swRecordAudio = null;
    target.swHideFloating = null;
    target.swBrush = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    ((CompoundButton) swCameraView).setOnCheckedChangeListener(null);
    swCameraView = null;
    ((CompoundButton) swRecordAudioView).setOnCheckedChangeListener(null);
    swRecordAudioView = null;
    ((CompoundButton) swHideFloatingView).setOnCheckedChangeListener(null);
    swHideFloatingView = null;
    ((CompoundButton) swBrushView).setOnCheckedChangeListener(null);
    swBrushView = null;
    // moreView is the last view still holding a listener; it is cleared the same way as the
    // others.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
