/*
 * Full-screen error popup that logs an analytics event each time it is shown and offers two
 * buttons. Both buttons route to onClick, which tells them apart by view id. One button only
 * dismisses the popup. The other opens a mail composer using the feedback address and subject from
 * string resources, with the RecorderService as the Context, and then dismisses the popup.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

import app.analytics.Analytics;

import overlay.BasePopupView;

public class PopupErrorRecorder extends BasePopupView {
    public RecorderService recorderService;

    @Override
    public final void onAttached() {
        super.onAttached();
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        // -1 is MATCH_PARENT for both the width and the height, so the popup covers the whole
        // window.
        layoutParams.width = -1;
        layoutParams.height = -1;
    }

    @Override
    public final void onDetached() {
    }

    @Override
    public final void onShow() {
        super.onShow();
        Analytics.track("ErrorDlg_LostFile_Show");
    }

    @Override
    public int getLayout() {
        return R.layout.popup_error;
    }

    @OnClick({R.id.btn_send_feedback, R.id.btn_not_now})
    public void onClick(View view) {
        if (!isBusy()) {
            // Any id other than the two bound buttons falls through to default and does nothing,
            // not even dismiss.
            switch (view.getId()) {
                case R.id.btn_not_now /* 2131362053 */:
                    Analytics.track("Not_now_clicked");
                    dismiss();
                    return;
                case R.id.btn_send_feedback /* 2131362054 */:
                    Analytics.track("Send_feedback_clicked");
                    final Context context = this.recorderService;
                    final String email = context.getResources().getString(R.string.feedback_email);
                    String subject = context.getResources().getString(R.string.feedback_sub_desc);
                    // Only the subject is URL-encoded, and cc and body stay empty. For example, a
                    // subject of "Bug report" becomes subject=Bug%20report.
                    StringBuilder builder = new StringBuilder("mailto:").append(email).append("?cc=&subject=");
                    builder.append(Uri.encode(subject));
                    builder.append("&body=");
                    String uri = builder.toString();
                    final Intent intent = new Intent("android.intent.action.SENDTO");
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed because the
                    // Context here is a service and not an Activity.
                    intent.setFlags(268435456);
                    intent.setData(Uri.parse(uri));
                    // If no app handles SENDTO, startActivity throws. The popup then shows a short
                    // toast and still dismisses.
                    try {
                        context.startActivity(intent);
                    } catch (Exception unused) {
                        Toast.makeText(context, "Feedback Error", 0).show();
                    }
                    dismiss();
                    return;
                default:
                    return;
            }
        }
    }

    public PopupErrorRecorder(Context context, WindowManager windowManager, RecorderService recorderService) {
        super(context, windowManager, recorderService);
        this.recorderService = recorderService;
    }
}
