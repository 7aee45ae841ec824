/*
 * Routes checked-state changes of the shake switch to SettingFragment.switchChange, passing the
 * switch.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

public final class ShakeSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public ShakeSwitchListener(SettingFragment target) {
    this.fragment = target;
  }

  public final SettingFragment fragment;

  @Override
  public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
    // Throws ClassCastException unless the sender is a SwitchCompat; isChecked is dropped, so the
    // fragment reads the state from the switch.
    SwitchCompat tmpView = (SwitchCompat) (view);
    this.fragment.switchChange(tmpView);
  }
}
