/*
 * Shows a full-screen popup from the recorder service. onShow raises isMemoryPopupShowing on the
 * service, and the OK button closes the popup, lowers the flag and logs an event. When
 * isStartRecord was set beforehand, OK also cancels the pending record preparation and posts a
 * delayed service task. If the recording overlay is showing, it also resets the timer to 00:00 and
 * starts a fresh countdown. It then refreshes the floating menu and shows the bubble.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.os.Handler;
import android.view.WindowManager;

import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

import app.analytics.Analytics;

import delaytask.ServiceDelayRunnable;

import floatingview.FloatingView;

import starttask.ServiceStartRunnable;

public class PopUpNotEnoughMemoryView extends FloatingView {
  public final RecorderService service;
  public boolean isPortrait;
  public int savedX;
  public int savedY;
  /**
   * Set through setIsStartRecord before the popup is shown. It picks which branch onClick takes,
   * and onClick resets it to false once the recording branch runs.
   */
  public boolean isStartRecord;

  public PopUpNotEnoughMemoryView(RecorderService context, WindowManager windowManager, RecorderService service) {
    super(context, windowManager, service);
    this.service = service;
  }

  @Override
  public int getLayout() {
    return R.layout.popup_not_enough_memory;
  }

  @Override
  public final void onShow() {
    super.onShow();
    recorderService.isMemoryPopupShowing = true;
  }

  @Override
  public final void initView() {

  }

  @Override
  public final void expandToFullScreen() {
    // The base expansion runs first, so the width and height assigned after it are the values
    // kept.
    super.expandToFullScreen();
    // MATCH_PARENT
    layoutParams.width = -1;
    layoutParams.height = -1;
  }

  @OnClick(R.id.btn_ok)
  public void onClick() {
    // Ignores taps that arrive while the popup is already closing, so a double tap can't run the
    // cancel-and-restart sequence twice.
    if (isClosing()) {
      return;
    }
    close();
    // Undoes the flag raised in onShow, after close has been started.
    recorderService.isMemoryPopupShowing = false;
    if (isStartRecord) {
      Analytics.logEvent("OutMemoryDlg_DuringRecord_OK");
      isStartRecord = false;
      // Drops the in-progress preparation: the preparing flag goes off first, then
      // cancelPrepareRecord is called.
      service.isPreparingRecord = false;
      service.cancelPrepareRecord();
      // Schedules ServiceDelayRunnable with argument 0 after prepareRecordDelay milliseconds. new
      // Handler() binds to the calling thread's looper, here the UI thread that delivered the
      // click.
      new Handler().postDelayed(new ServiceDelayRunnable(service, 0), service.prepareRecordDelay);
      // Read once, so both checks below act on the same answer.
      boolean isRecordingOverlayShowing = service.isOverlayShowing();
      if (isRecordingOverlayShowing) {
        service.resetRecordState();
        // Shows zero elapsed time on the menu after the record state is reset.
        service.getFloatingMenu().setTime("00:00");
      }

      if (isRecordingOverlayShowing) {
        // Marks the countdown as running, schedules ServiceStartRunnable with argument 1 for 2900
        // ms later, then starts the countdown.
        service.setCountdownRunning(true);
        new Handler().postDelayed(new ServiceStartRunnable(service, 1), 2900);
        service.startCountdown();
        service.getFloatingMenu().setEnabled(true);
      }
      // These refreshes run whether or not the overlay was showing, bringing the menu and bubble
      // back in line with the service's current state.
      service.getFloatingMenu().refreshState();
      service.getFloatingMenu().refreshLayout();
      service.getFloatingMenu().setShowFolderOutputRecord(service.isShowFolderOutputRecord());
      service.getFloatingBubble().show();
    } else {
      // No recording start was interrupted, so only the event is logged.
      Analytics.logEvent("OutMemoryDlg_RecordBT_OK");
    }
  }

  public void setIsStartRecord(boolean startRecord) {
    isStartRecord = startRecord;
  }

  public void setPortrait(boolean portrait) {
    isPortrait = portrait;
  }

}
