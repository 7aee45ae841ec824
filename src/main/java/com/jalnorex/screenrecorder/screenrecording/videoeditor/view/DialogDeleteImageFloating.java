/*
 * A floating confirmation popup that deletes one file. setImagePath must be called before OK is
 * pressed, because OK builds a File from imagePath, and a null path makes the File constructor
 * throw a NullPointerException. The generated binding class attaches a listener to each button,
 * and each listener calls onClick. onClick first calls isDoubleClick, which reads and updates
 * lastClickTime. Cancel only closes the popup. OK deletes the file if it exists, shows a toast
 * with the result, and then closes the popup.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

import java.io.File;

import overlay.BasePopupView;

public class DialogDeleteImageFloating extends BasePopupView {
    public String imagePath;
    public boolean portrait;

    public int cachedWidth;
    public int cachedHeight;
    @BindView(R.id.out_of_storage_dialog_txt_ok)
    TextView txtOk;
    @BindView(R.id.out_of_storage_dialog_txt_cancel)
    TextView txtCancel;

    public DialogDeleteImageFloating(Context context, WindowManager windowManager, RecorderService recorderService) {
        super(context, windowManager, recorderService);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_gallery_delete_image;
    }

    @Override
    public final void initView() {

    }

    @OnClick({R.id.out_of_storage_dialog_txt_ok, R.id.out_of_storage_dialog_txt_cancel})
    public void onClick(View v) {
        if (!isDoubleClick())
            switch (v.getId()) {
                case R.id.out_of_storage_dialog_txt_cancel:
                    dismiss();
                    break;
                case R.id.out_of_storage_dialog_txt_ok:
                    File fileDelete = new File(imagePath);
                    // If the file is already missing, no toast is shown, but the dialog still
                    // closes below.
                    if (fileDelete.exists()) {
                        // File.delete reports failure by returning false instead of throwing, so a
                        // locked or protected file leads to the "can't delete" toast.
                        if (fileDelete.delete()) {
                            Toast.makeText(recorderService, (String) getResources().getString(R.string.text_delete_successfully), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(recorderService, (String) getResources().getString(R.string.text_cant_delete_file), Toast.LENGTH_SHORT).show();
                        }
                    }
                    dismiss();
                    break;
            }
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }


    public long lastClickTime;

    // Ignores clicks that come within 500 ms of the previous one.
    @Override
    public final boolean isDoubleClick() {
        // Only an accepted click updates lastClickTime, so the window is measured from the last
        // click that was let through. With clicks at 0, 300 and 600 ms, the click at 300 is
        // dropped and the click at 600 is accepted, because 600 - 0 is at least 500.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 500L) {
            return true;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

}
