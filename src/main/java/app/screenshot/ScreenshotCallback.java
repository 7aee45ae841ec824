package app.screenshot;

import app.event.ScreenshotEvent;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity;

import f.b_2;

import va.e_2;

import java.io.File;

public final class ScreenshotCallback implements b_2, e_2 {

    public final ViewScreenshotActivity activity;

    public ScreenshotCallback(ViewScreenshotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Fa.b_2 emitter) {
        ViewScreenshotActivity activity = this.activity;
        if (activity.screenshotPath != null) {
            File screenshotFile = new File(activity.screenshotPath);
            if (screenshotFile.exists() && screenshotFile.delete()) {
                activity.languageHelper.onFileDeleted(activity.screenshotPath);
            }
        }
        if (!emitter.e()) {
            emitter.onComplete();
        }
    }

    @Override
    public void l(Object resultObj) {
        f.a_2 result = (f.a_2) resultObj;
        int i = ViewScreenshotActivity.INITIAL_FLAG;
        ViewScreenshotActivity activity = this.activity;
        // Only a result of -1 posts the screenshot event and finishes the activity. Any other
        // result leaves it open.
        if (result.X == -1) {
            Zb.d_2.b().h(new ScreenshotEvent(activity.screenshotPath, true, true, activity.screenshotUri));
            activity.finish();
        }
    }
}
