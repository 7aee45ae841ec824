package app.editor.tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import androidx.fragment.app.A_2;
import androidx.work.impl.WorkDatabase;

import app.crashlytics.CoreTaskOwner;
import app.crashlytics.CrashReporterCore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.crashlytics.FileMarker;
import app.crashlytics.HttpGetRequest;
import app.crashlytics.ReportFileStore;
import app.crashlytics.SettingsController;
import app.crashlytics.SettingsRequest;
import app.crashlytics.SettingsSpiCall;
import app.crashlytics.ThreadChecks;
import app.io.StreamDecoder;
import app.model.PreferenceEntry;
import app.model.ResultHolder;
import app.store.JsonFileStore;
import app.store.StoredRecord;
import app.tasks.ValueLoader;
import app.trim.ThumbnailStrip;
import app.web.ReplyProxyWrapper;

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
 * Callable whose work is chosen by type, so target must be the type each case casts to. Types 1, 5
 * and the default do blocking I/O and belong off the main thread.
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
                // Draw the source scaled to 1.44x the brush layer, then the brush layer on top
                int width = (int) (((double) bitmap.getWidth()) + (((double) bitmap.getWidth()) * 0.44d));
                int height = (int) (((double) bitmap.getHeight()) + (((double) bitmap.getHeight()) * 0.44d));
                // For example, a 1000x500 brush layer gives a 1440x720 result, with fractions
                // truncated. The brush is drawn unscaled at the top-left, so it covers only the
                // first 1000x500 pixels.
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(createBitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas2);
                new Canvas(createBitmap).drawBitmap(bitmap, 0.0f, 0.0f, new Paint());
                return createBitmap;
            }
            case 1: {
                SettingsController controller = (SettingsController) ((ResultHolder) target).payload;
                SettingsSpiCall spiCall = (SettingsSpiCall) controller.settingsSpiCall;
                SettingsRequest request = (SettingsRequest) controller.settingsRequest;
                // Throws when called on the main thread, because the request below blocks.
                ThreadChecks.assertBlockingThread();
                JSONObject object;
                try {
                    HashMap queryParams = SettingsSpiCall.buildQueryParams(request);
                    String url = spiCall.url;
                    HttpGetRequest httpRequest = new HttpGetRequest(url, queryParams);
                    httpRequest.header("User-Agent", "Crashlytics Android SDK/20.0.5");
                    httpRequest.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_DEVELOPER_TOKEN");
                    SettingsSpiCall.applyHeaders(httpRequest, request);
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    queryParams.toString();
                    Log.isLoggable("FirebaseCrashlytics", 2);
                    object = spiCall.handleResponse(httpRequest.execute());
                } catch (IOException e) {
                    Log.e("FirebaseCrashlytics", "Settings request failed.", e);
                    object = null;
                }
                return object;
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
            case 3: {
                JsReplyProxyBoundaryInterface proxy = (JsReplyProxyBoundaryInterface) target;
                return new ReplyProxyWrapper(proxy);
            }
            case 4:
                return ((ValueLoader) target).load();
            case 5: {

                JsonFileStore store = (JsonFileStore) target;
                // Locking on the store keeps this read from interleaving with other code
                // synchronized on the same store.
                synchronized (store) {
                    FileInputStream fileInputStream;
                    fileInputStream = null;
                    try {
                        fileInputStream = store.context.openFileInput(store.fileName);
                        int available = fileInputStream.available();
                        // available() is taken as the file size, and a single read is assumed to
                        // fill the buffer.
                        byte[] bArr = new byte[available];
                        fileInputStream.read(bArr, 0, available);
                        StoredRecord record = StoredRecord.fromJson(new JSONObject(new String(bArr, "UTF-8")));
                        fileInputStream.close();
                        return record;
                    } catch (JSONException | FileNotFoundException e) {
                        if (fileInputStream == null) {
                            return null;
                        }
                        fileInputStream.close();
                        return null;
                    } catch (Throwable th2) {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        throw th2;
                    }
                }
            }
            case 6: {
                WorkDatabase database = (WorkDatabase) ((A_2) target).X;
                Long storedId = database.preferenceDao().getLongValue("next_alarm_manager_id");
                // A missing preference starts at 0. The current id is returned and the next one
                // stored; at Integer.MAX_VALUE the stored value wraps to 0 instead of overflowing
                // to a negative.
                int intValue = storedId != null ? storedId.intValue() : 0;
                database.preferenceDao().insertPreference(new PreferenceEntry("next_alarm_manager_id", (long) (intValue != Integer.MAX_VALUE ? intValue + 1 : 0)));
                return intValue;
            }
            case 7: {

                ByteArrayInputStream byteArrayInputStream = (ByteArrayInputStream) target;
                return StreamDecoder.decode(byteArrayInputStream, null);
            }
            default: {
                CrashReporterCore core = ((CoreTaskOwner) target).core;
                // Must run off the main thread, since it touches files.
                ThreadChecks.assertBackgroundThread();
                FileMarker crashMarker = core.crashMarker;
                ReportFileStore fileStore = (ReportFileStore) crashMarker.fileStore;
                String markerName = (String) crashMarker.markerName;
                // A crash is reported if the marker file exists. Otherwise it is reported only if
                // there is a session and the native component has crash data for it; a null
                // session means no crash.
                boolean exists = new File((File) fileStore.filesDir, markerName).exists();
                boolean crashed = true;
                if (!exists) {
                    String sessionId = core.getCurrentSessionId();
                    if (sessionId == null || !core.nativeComponent.hasCrashDataForSession(sessionId)) {
                        crashed = false;
                    }
                } else {
                    // A present crash marker is consumed once it has been seen
                    Log.isLoggable("FirebaseCrashlytics", 2);
                    ReportFileStore markerStore = (ReportFileStore) crashMarker.fileStore;
                    new File((File) markerStore.filesDir, markerName).delete();
                }
                return crashed;
            }
        }
    }

    public BackgroundTask(Object obj, int type) {
        this.type=type;
        this.target=obj;
    }

}
