/*
 * Looks up CountTimerView's two text views by id and assigns them to its fields. findRequiredView
 * throws an exception naming the field when an id is absent. castView throws when the found view
 * is not an AppCompatTextView.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import butterknife.internal.Utils;

public class CountTimerView_ViewBinding implements Unbinder {
  @UiThread
  public CountTimerView_ViewBinding(CountTimerView target, View source) {
    target.txtCountTimer = Utils.castView(Utils.findRequiredView(source, R.id.txtCountTimer, "field 'txtCountTimer'"), R.id.txtCountTimer, "field 'txtCountTimer'", AppCompatTextView.class);
    target.txtStartNow = Utils.castView(Utils.findRequiredView(source, R.id.txtStartNow, "field 'txtStartNow'"), R.id.txtStartNow, "field 'txtStartNow'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
  }
}
