/*
 * Acts as both an activity-result callback and a Completable source for ViewScreenshotActivity.
 * subscribe deletes the file at the activity's screenshotPath if one exists and completes the
 * emitter unless it was disposed. onActivityResult, on a successful result, posts a
 * ScreenShotEvent with the path and uri on the default EventBus and finishes the activity.
 */
package app.screenshot;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import event.ScreenShotEvent;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import org.greenrobot.eventbus.EventBus;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity;

import java.io.File;

public final class ScreenshotCallback implements ActivityResultCallback<ActivityResult>, CompletableOnSubscribe {

    public final ViewScreenshotActivity activity;

    public ScreenshotCallback(ViewScreenshotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        ViewScreenshotActivity activity = this.activity;
        if (activity.screenshotPath != null) {
            File screenshotFile = new File(activity.screenshotPath);
            // scanMediaFile gets the path only when the file existed and the delete succeeded.
            if (screenshotFile.exists() && screenshotFile.delete()) {
                activity.languageHelper.scanMediaFile(activity.screenshotPath);
            }
        }
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        int i = ViewScreenshotActivity.INITIAL_FLAG;
        ViewScreenshotActivity activity = this.activity;
        // -1 is Activity.RESULT_OK; any other result leaves the activity open and posts nothing.
        if (result.getResultCode() == -1) {
            EventBus.getDefault().post(new ScreenShotEvent(activity.screenshotPath, true, true, activity.screenshotUri));
            activity.finish();
        }
    }
}
