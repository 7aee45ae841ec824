/*
 * Carries results of the screenshot editor's background work back to the activity. It deletes the
 * original image file before completing, saves the rendered bitmap, reports errors with toasts,
 * and finishes the activity with a plain or crop result. Beyond the activity and type it keeps no
 * state; it reads and writes the activity's fields instead.
 */
package app.editor.tasks;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One class serves several Rx callbacks for EditScreenShotActivity. type selects the branch only
 * in accept; subscribe, onActivityResult and run ignore it.
 */
public final class EditResultCallback implements Consumer<Object>, Action, CompletableOnSubscribe, ActivityResultCallback<ActivityResult> {

    public final int type;
    public final EditScreenShotActivity activity;

    @Override
    public void subscribe(CompletableEmitter emitter) {
        EditScreenShotActivity editScreenShotActivity = (EditScreenShotActivity) activity;
        // Nothing is deleted when originalImagePath is null, and the media scan runs only if the
        // file existed and was removed.
        if (editScreenShotActivity.originalImagePath != null) {
            File file2 = new File(editScreenShotActivity.originalImagePath);
            if (file2.exists() && file2.delete()) {
                editScreenShotActivity.languageHelper.scanMediaFile(editScreenShotActivity.originalImagePath);
            }
        }
        // Completion is skipped for a disposed subscriber, but the file work above has already
        // run.
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    @Override
    public void accept(Object obj) {
        int i = this.type;
        EditScreenShotActivity editScreenShotActivity = (EditScreenShotActivity) activity;

        switch (i) {
            // Type 0 shows a toast and discards the error itself.
            case 0:
                Throwable th = (Throwable) obj;
                int i2 = EditScreenShotActivity.NO_FLAGS;
                editScreenShotActivity.getClass();
                Toast.makeText(editScreenShotActivity, 2131951942, 0).show();
                return;
            // Type 4 receives the bitmap from BackgroundTask type 0; nothing is saved once the
            // activity is destroyed or finishing.
            case 4:
                Bitmap bitmap = (Bitmap) obj;
                int i3 = EditScreenShotActivity.NO_FLAGS;
                if (!editScreenShotActivity.isDestroyed() && !editScreenShotActivity.isFinishing() && !editScreenShotActivity.isDestroyed() && !editScreenShotActivity.isFinishing()) {
                    // With gotoEditMain set, a new timestamped name is built instead of reusing
                    // the current file's name.
                    if (editScreenShotActivity.gotoEditMain) {
                        // The pattern gives month and day, an underscore, the year, an underscore,
                        // then hours, minutes and seconds. Spaces are removed and dashes become
                        // underscores, and then a resource string is appended.
                        String sb = new StringBuilder(new SimpleDateFormat("MMdd_yyyy_HHmmss", Locale.getDefault()).format(new Date(System.currentTimeMillis())).replace(" ", "").replace("-", "_")).append(editScreenShotActivity.getResources().getString(2131952093)).toString();

                        editScreenShotActivity.presenter2.saveAsync(bitmap, editScreenShotActivity, sb);
                        return;
                    }
                    // Otherwise the gallery copy takes the file name from imagePath, and
                    // saveToGallery deletes any file with that name first.
                    ImageSaver saver = editScreenShotActivity.presenter2;
                    File file = new File(editScreenShotActivity.imagePath);
                    saver.saveAsync(bitmap, editScreenShotActivity, file.getName());
                    return;
                }
                return;
            // Type 5, and any type other than 0 and 4, dismisses the progress dialog when one
            // exists, then shows the error toast.
            default:
                Throwable th2 = (Throwable) obj;
                Dialog dialog = editScreenShotActivity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(editScreenShotActivity, editScreenShotActivity.getString(2131952872), 0).show();

        }
    }

    @Override
    public void onActivityResult(ActivityResult obj) {
        // Passes the crop activity's result on for the activity to finish with.
        EditScreenShotActivity.finishWithCropResult((EditScreenShotActivity) activity, obj);
    }

    @Override
    public void run() {
        // Used as the completion Action, finishing the activity with its plain result.
        EditScreenShotActivity.finishWithResult((EditScreenShotActivity) activity);
    }

    public EditResultCallback(EditScreenShotActivity editScreenShotActivity, int type) {
        this.type=type;
        this.activity=editScreenShotActivity;
    }
}
