package app.dialog;

import app.editor.tasks.EditResultCallback;
import app.editor.tasks.ScreenshotScanListener;

import app.tasks.TaggedCallbacks;

import app.disposables.Disposable;

import app.observable.ExportPanelBinding;
import app.observable.PurchaseOfferRunnable;
import androidx.viewbinding.ViewBindings;

import app.schedulers.SchedulerPool;

import app.defaults.DefaultSchedulers;

import app.checks.Preconditions;

import app.analytics.Analytics;

import app.reactive.Scheduler;

import android.content.ContentResolver;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.view.View;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Click handler for ConfirmDialog. Action 0 only closes the dialog; any other value starts
 * deleting the edited image.
 */
public final class DeleteClickListener implements View.OnClickListener {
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
                // Throws NullPointerException if the dialog has no callback.
                confirmDialog.callback.getClass();
                Analytics.logEvent("EditImage_DeleteDlgNo_Show");
                confirmDialog.dismiss();
                return;
            default:
                // callback.target must be an EditScreenShotActivity, or the cast throws
                // ClassCastException.
                EditScreenShotActivity activity2 = (EditScreenShotActivity) confirmDialog.callback.target;
                Analytics.logEvent("EditImage_DeleteDlgYes_Show");
                // API 30+ deletes through a media scan; older versions run an Rx chain instead.
                if (Build.VERSION.SDK_INT >= 30) {
                    int uri = EditScreenShotActivity.NO_FLAGS;
                    if (Build.VERSION.SDK_INT >= 30) {
                        ContentResolver resolver = activity2.getContentResolver();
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
                    EditResultCallback editResultCallback = new EditResultCallback(activity2, 2);
                    PurchaseOfferRunnable purchaseOfferRunnable = new ViewBindings(editResultCallback)
                            .subscribeOn(DefaultSchedulers.defaultScheduler());
                    Scheduler scheduler = SchedulerPool.io;
                    // Throws NullPointerException with "scheduler is null" if the pool has none.
                    Preconditions.requireNonNull(
                            scheduler,
                            "scheduler is null");
                    com.bumptech.glide.e_2 observerOnMainThread = new ExportPanelBinding(
                            purchaseOfferRunnable, scheduler);
                    TaggedCallbacks callbacks = new TaggedCallbacks(3);
                    EditResultCallback onSuccess = new EditResultCallback(activity2, 0);
                    EditResultCallback onError = new EditResultCallback(activity2, 1);
                    Disposable deleteObserver = new Disposable(callbacks, onSuccess, onError);
                    // The chain starts running only at this subscribe call.
                    observerOnMainThread.t(deleteObserver);
                    // Kept on the activity, replacing any earlier reference.
                    activity2.disposable = deleteObserver;
                }
                // Both dialogs close right away on every path, without waiting for the deletion to
                // finish.
                activity2.saveDialog.dismiss();
                confirmDialog.dismiss();
                return;
        }
    }
}
