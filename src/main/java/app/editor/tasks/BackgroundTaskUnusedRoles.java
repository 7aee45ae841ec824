/*
 * Runs one of several background jobs picked by an integer type and returns its result as an
 * Object, with the target's expected class fixed by that type. Jobs include a settings request
 * over HTTP that yields JSON or null, a locked read of a JSON record from an app-private file, and
 * a rolling alarm id stored through WorkManager's preference table. Other types wrap a script
 * reply proxy, delegate to a loader or decode a byte stream. Any type without its own case checks
 * for and consumes a crash marker.
 */
package app.editor.tasks;

import androidx.fragment.app.A_2;
import app.crashlytics.CoreTaskOwner;
import app.crashlytics.CrashReporterCore;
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
import app.web.ReplyProxyWrapper;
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

// Not built (listed in build-excludes.txt). Types of BackgroundTask that nothing in the program constructs
// (library roles: Crashlytics settings and crash-marker reads, a WebView reply proxy, a JSON file store,
// WorkManager preference ids, a stream decoder) and whose classes exist in no version; moved here
// unchanged from BackgroundTask.java.
final class BackgroundTaskUnusedRoles {
    /**
     * The target must match the type's cast, or a ClassCastException follows. Types 0 and 2, and
     * any other unlisted value, all reach the default branch.
     */
    static Object call(int type, Object target) throws IOException {
        switch (type) {
            case 1: {
                SettingsController controller = (SettingsController) ((ResultHolder) target).payload;
                SettingsSpiCall spiCall = (SettingsSpiCall) controller.settingsSpiCall;
                SettingsRequest request = (SettingsRequest) controller.settingsRequest;
                // The settings fetch does network I/O, so the thread check runs before any request
                // is built.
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
                    // The response is parsed by the call object, and an IOException anywhere in
                    // the try block becomes a null result, so callers must treat null as a failed
                    // fetch.
                    object = spiCall.handleResponse(httpRequest.execute());
                } catch (IOException e) {
                    Log.e("FirebaseCrashlytics", "Settings request failed.", e);
                    object = null;
                }
                return object;
            }
            case 3: {
                JsReplyProxyBoundaryInterface proxy = (JsReplyProxyBoundaryInterface) target;
                return new ReplyProxyWrapper(proxy);
            }
            case 4:
                return ((ValueLoader) target).load();
            case 5: {

                JsonFileStore store = (JsonFileStore) target;
                // Locking on the store instance makes reads through the same store wait on one
                // another.
                synchronized (store) {
                    FileInputStream fileInputStream;
                    fileInputStream = null;
                    try {
                        fileInputStream = store.context.openFileInput(store.fileName);
                        // The buffer is sized from available() and the bytes are decoded as UTF-8
                        // before being parsed as JSON.
                        int available = fileInputStream.available();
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
                // A missing stored value counts as 0, so the first call returns 0.
                int intValue = storedId != null ? storedId.intValue() : 0;
                // Stores the next id and returns the current one. For example, a stored 5 returns
                // 5 and stores 6, while a stored Integer.MAX_VALUE returns that value and stores 0
                // instead of overflowing.
                database.preferenceDao().insertPreference(new PreferenceEntry("next_alarm_manager_id", (long) (intValue != Integer.MAX_VALUE ? intValue + 1 : 0)));
                return intValue;
            }
            case 7: {

                ByteArrayInputStream byteArrayInputStream = (ByteArrayInputStream) target;
                // The stream is decoded with null as the second argument.
                return StreamDecoder.decode(byteArrayInputStream, null);
            }
            default: {
                CrashReporterCore core = ((CoreTaskOwner) target).core;
                // The crash check reads files, so it must run on a background thread.
                ThreadChecks.assertBackgroundThread();
                FileMarker crashMarker = core.crashMarker;
                ReportFileStore fileStore = (ReportFileStore) crashMarker.fileStore;
                String markerName = (String) crashMarker.markerName;
                // A marker file under the store's files directory means the previous run crashed.
                boolean exists = new File((File) fileStore.filesDir, markerName).exists();
                boolean crashed = true;
                if (!exists) {
                    String sessionId = core.getCurrentSessionId();
                    // With no marker, the result is true only when there is a current session id
                    // and the native component has crash data for it. A null id or no data gives
                    // false.
                    if (sessionId == null || !core.nativeComponent.hasCrashDataForSession(sessionId)) {
                        crashed = false;
                    }
                } else {
                    // A present crash marker is consumed once it has been seen
                    Log.isLoggable("FirebaseCrashlytics", 2);
                    ReportFileStore markerStore = (ReportFileStore) crashMarker.fileStore;
                    new File((File) markerStore.filesDir, markerName).delete();
                }
                // When the marker existed, true is returned even though the file has just been
                // deleted, so a later check returns true only if the native component still has
                // crash data for the current session.
                return crashed;
            }
        }
    }
}
