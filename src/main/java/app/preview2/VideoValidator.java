/*
 * Coroutine body that decides whether the activity's video path names a video file and returns the
 * answer as a boxed Boolean. For an existing file it opens a stream and asks
 * MediaMetadataRetriever whether the file has a video track. If that throws, the error is reported
 * to Crashlytics and the answer comes from the MIME type of the file extension instead. A missing
 * file yields false. The retriever and stream are released in finally, and each release failure is
 * reported separately.
 */
package app.preview2;

import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.util5.VideoFileHelper;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class VideoValidator extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SavePreviewVideoActivity activity;

    public VideoValidator(SavePreviewVideoActivity activity, Continuation completion) { super(2, completion); this.activity = activity; }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new VideoValidator(activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((VideoValidator) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        SavePreviewVideoActivity activity = this.activity;
        VideoFileHelper helper = (VideoFileHelper) activity.getVideoFileHelper().getValue();
        String path = activity.getVideoPath();
        // Requires a non-null path, because the File constructor throws NullPointerException on
        // null.
        File file = new File(path);
        boolean isVideo = false;
        if (file.exists()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(file);
                // The retriever reads through the stream's descriptor, so the stream must stay
                // open until extraction is done, which is why it is closed only in finally.
                retriever.setDataSource(stream.getFD());
                // extractMetadata returns "yes" for a file with a video track; a null result
                // compares false, so a file without video metadata counts as not a video.
                isVideo = "yes".equalsIgnoreCase(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                // Fall back to the MIME type of the file extension when the metadata can't be read.
                try {
                    // For example, "/dir/clip.mp4" gives "mp4", which maps to "video/mp4" and
                    // passes the prefix test; an extension with no known type gives null and
                    // false.
                    String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(path);
                    String mimeTypeFromExtension = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(fileExtensionFromUrl);
                    if (mimeTypeFromExtension != null
                            && mimeTypeFromExtension.startsWith("video")) {
                        isVideo = true;
                    }
                } catch (Exception e2) {
                    // Wrapping the error keeps the path in the report along with its cause.
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("File is not a video: " + path, e2));
                }
            } finally {
                try {
                    // The retriever is released before the stream closes, so it stops using the
                    // descriptor before the descriptor goes away.
                    retriever.release();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // The stream is still null when opening the file threw, and then there is nothing
                // to close.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        }
        return isVideo;
    }
}
