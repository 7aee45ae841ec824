/*
 * Routes checked changes from the hide-floating switch to FloatingMenuShow.switchCheckedChange,
 * passing the button so one shared handler can tell the switches apart.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.widget.CompoundButton;

public final class HideFloatingSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final FloatingMenuShow target;

  public HideFloatingSwitchListener(FloatingMenuShow target) {
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    target.switchCheckedChange(button, isChecked);
  }
}
