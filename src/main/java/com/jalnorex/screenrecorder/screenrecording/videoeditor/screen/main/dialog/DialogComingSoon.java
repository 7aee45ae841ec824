/*
 * Shows a coming-soon dialog with two answer buttons and records what the user picks. show logs an
 * event once the base dialog is shown. onClick logs the chosen answer and dismisses the dialog for
 * either one, showing a thank-you toast only for the positive answer.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.recorder.core.shared.common.ui.base.dialog.BaseDialog;

import app.analytics.Analytics;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class DialogComingSoon extends BaseDialog {
    @BindView
    public ImageView imgComingSoon;

    public DialogComingSoon(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_coming_soon;
    }

    @Override
    public void show() {
        super.show();
        Analytics.logEvent("ComingSoon_Show");
    }

    @OnClick
     public void onClick(View view) {
        switch (view.getId()) {
            // Positive answer: log it, thank the user with a long toast, then close.
            case R.id.txt_love_it:
                Analytics.logEvent("EditorScr_AddMusicButton_LoveIt");
                Toast.makeText(context, "Thanks for the feedback, We will update as soon as possible", Toast.LENGTH_LONG).show();
                dismiss();
                break;
            case R.id.txt_not_really:
                Analytics.logEvent("EditorScr_AddMusicButton_NotReally");
                dismiss();
                break;
        }
    }
}
