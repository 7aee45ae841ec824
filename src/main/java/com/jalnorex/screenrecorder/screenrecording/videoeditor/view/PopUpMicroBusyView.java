/*
 * Full-screen popup added through a WindowManager and tied to a RecorderService. Its one button is
 * bound by PopUpMicroBusyView_ViewBinding through ClickListener. Tapping it closes the popup,
 * resets the service's elapsed time to zero and posts a StopRecordingEvent on the default EventBus
 * for subscribers elsewhere to act on.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import events.StopRecordingEvent;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.view.WindowManager;

import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

import overlay.BasePopupView;

public class PopUpMicroBusyView extends BasePopupView {
    public RecorderService recorderService;

    @Override
    public final void onAttached() {
        super.onAttached();
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, so once the base attach step has run, the
        // popup fills the window in both directions.
        layoutParams.width = -1;
        layoutParams.height = -1;
    }

    @Override
    public final void onDetached() {
    }

    @Override
    public int getLayout() {
        return R.layout.popup_turn_off_mic_busy;
    }

    @OnClick({R.id.btn_send_feedback})
    public void onClick() {
        // isBusy comes from BasePopupView, and while it returns true the tap is ignored
        // completely, with no dismiss and no stop event.
        if (!isBusy()) {
            dismiss();
            RecorderService recorderService = this.recorderService;
            Intrinsics.checkNotNullParameter(recorderService, "<this>");
            recorderService.setElapsedTime(0L);
            EventBus.getDefault().post(new StopRecordingEvent());
        }
    }

    public PopUpMicroBusyView(Context context, WindowManager windowManager, RecorderService recorderService) {
        super(context, windowManager, recorderService);
        this.recorderService = recorderService;
    }
}
