package app.editor.tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.trim.ThumbnailStrip;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.CatFacePhotoEditorView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callable whose work is chosen by type, so target must be the type each case casts to. The other
 * types (library roles that nothing here creates) stand in BackgroundTaskUnusedRoles.java.
 */
public final class BackgroundTask implements Callable {

    public final int type;
    public final Object target;

    @Override
    public final Object call() throws IOException {
        EditScreenShotActivity editScreenShotActivity;
        switch (this.type) {
            case 0: {
                editScreenShotActivity = (EditScreenShotActivity) target;

                Bitmap bitmap = ((CatFacePhotoEditorView) editScreenShotActivity.binding.photoEditorView).getBrushDrawingView().getBitmap();
                Drawable drawable = ((CatFacePhotoEditorView) editScreenShotActivity.binding.photoEditorView).getSource().getDrawable();
                // Without a source drawable, the brush layer alone is returned. Without a brush
                // bitmap, a 1x1 ARGB bitmap is returned, so callers never receive null.
                if (drawable == null || bitmap == null) {
                    if (bitmap == null) {
                        bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                    }
                    return bitmap;
                }
                // Draw the source scaled to 1.44x the brush layer, then the brush layer on top over
                // the same bounds, so each stroke stays where it was drawn
                int width = (int) (((double) bitmap.getWidth()) + (((double) bitmap.getWidth()) * 0.44d));
                int height = (int) (((double) bitmap.getHeight()) + (((double) bitmap.getHeight()) * 0.44d));
                // For example, a 1000x500 brush layer gives a 1440x720 result, with fractions
                // truncated, and the brush is scaled to cover all of it.
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(createBitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas2);
                new Canvas(createBitmap).drawBitmap(bitmap, null, drawable.getBounds(), new Paint());
                return createBitmap;
            }
            case 2: {
                ThumbnailStrip thumbnailStrip = (ThumbnailStrip) target;

                MediaMetadataRetriever mediaMetadataRetriever = thumbnailStrip.retriever;
                int duration = 0;
                if (mediaMetadataRetriever != null) {
                    try {
                        // A failure reading the duration is recorded and gives 0, the same result
                        // as a missing retriever.
                        duration = thumbnailStrip.getVideoDuration(mediaMetadataRetriever);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                return duration;
            }
            default:
                return null;
        }
    }

    public BackgroundTask(Object obj, int type) {
        this.type=type;
        this.target=obj;
    }

}
