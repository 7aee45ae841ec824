/*
 * Finds the OK button in the popup layout, keeps it in viewOk and attaches an OkClickListener
 * built for the popup. findRequiredView throws when btn_ok is missing from the inflated view.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import butterknife.internal.Utils;

public class PopUpNotEnoughMemoryView_ViewBinding implements Unbinder {
  public final View viewOk;

  @UiThread
  public PopUpNotEnoughMemoryView_ViewBinding(final PopUpNotEnoughMemoryView target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewOk = view;
    view.setOnClickListener(new OkClickListener(target));
  }

  @Override
  public void unbind() {
  }
}
