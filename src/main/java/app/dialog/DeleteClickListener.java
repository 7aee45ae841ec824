/*
 * Handles clicks on the two buttons of ConfirmDialog, choosing its behaviour by the action code
 * given at construction. Action 0 logs an analytics event and closes the dialog. Any other value
 * works on the EditScreenShotActivity held in the dialog's callback, then closes that activity's
 * saveDialog and this dialog. On API 30 and above the image is handed to the media scanner with a
 * ScreenshotScanListener; below that, an RxJava Completable built from EditResultCallback
 * instances does the work.
 */
package app.dialog;

import app.editor.tasks.EditResultCallback;
import app.editor.tasks.ScreenshotScanListener;

import app.analytics.Analytics;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.ContentResolver;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.view.View;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity;

import java.io.File;
import java.util.ArrayList;

public final class DeleteClickListener implements View.OnClickListener {
    /**
     * 0 selects the dismiss path; any other value selects the delete path.
     */
    public final int action;
    public final ConfirmDialog output;

    public DeleteClickListener(ConfirmDialog confirmDialog, int action) {
        this.action = action;
        this.output = confirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.action;
        final ConfirmDialog confirmDialog = this.output;
        switch (i) {
            case 0:
                confirmDialog.callback.getClass();
                Analytics.logEvent("EditImage_DeleteDlgNo_Show");
                confirmDialog.dismiss();
                return;
            default:
                // callback.target must be an EditScreenShotActivity, or the cast throws
                // ClassCastException.
                EditScreenShotActivity activity2 = (EditScreenShotActivity) confirmDialog.callback.target;
                Analytics.logEvent("EditImage_DeleteDlgYes_Show");
                if (Build.VERSION.SDK_INT >= 30) {
                    int uri = EditScreenShotActivity.NO_FLAGS;
                    if (Build.VERSION.SDK_INT >= 30) {
                        ContentResolver resolver = activity2.getContentResolver();
                        // The list starts empty and is passed to ScreenshotScanListener with the
                        // resolver; if no file exists at originalImagePath, no scan starts, yet
                        // both dialogs are still dismissed below.
                        ArrayList mediaStoreImageUris = new ArrayList<>();
                        // Resolve the image through the media scanner before deleting it.
                        if (new File(activity2.originalImagePath).exists()) {
                            MediaScannerConnection.scanFile(
                                activity2,
                                new String[]{activity2.originalImagePath},
                                null,
                                new ScreenshotScanListener(activity2, mediaStoreImageUris, resolver,
                                    0));
                        }
                    } else {
                        activity2.getClass();
                    }
                } else {
                    activity2.getClass();
                    // Three EditResultCallback instances with codes 2, 0 and 1 serve as the
                    // Completable's source, success handler and error handler, in that order.
                    EditResultCallback editResultCallback = new EditResultCallback(activity2, 2);
                    EditResultCallback onSuccess = new EditResultCallback(activity2, 0);
                    EditResultCallback onError = new EditResultCallback(activity2, 1);
                    // The delete runs on the io pool; completion and errors arrive on the main
                    // thread. The chain starts running only at this subscribe call.
                    Disposable deleteObserver = Completable.create(editResultCallback)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(onSuccess, onError);
                    // Keeps the Disposable on the activity; a later delete on the same activity
                    // overwrites this reference.
                    activity2.disposable = deleteObserver;
                }
                // Both dismissals run as soon as the work has been started, without waiting for
                // the scan or the Completable to finish.
                activity2.saveDialog.dismiss();
                confirmDialog.dismiss();
                return;
        }
    }
}
