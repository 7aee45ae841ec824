/*
 * Grabs a still frame from the middle of the activity's video and stores it as the activity's
 * thumbnail. invoke builds a fresh instance through create and runs invokeSuspend once with Unit.
 * The body has no suspension point, so it finishes within that single call. The file is opened as
 * a stream and its descriptor is handed to MediaMetadataRetriever; both are released whether
 * extraction succeeds or fails.
 */
package app.enhance;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.FileInputStream;



public final class ExtractThumbnailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SellaZoVideoActivity activity;

    public ExtractThumbnailCoroutine(SellaZoVideoActivity sellaZoVideoActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = sellaZoVideoActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ExtractThumbnailCoroutine(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ExtractThumbnailCoroutine extractThumbnailCoroutine = (ExtractThumbnailCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        extractThumbnailCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        String str = this.activity.videoPath;
        // With no video path the method does nothing, and the previous thumbnail is kept.
        if (str != null) {
            Bitmap frameAtTime = null;
            MediaMetadataRetriever mediaMetadataRetriever = null;
            FileInputStream fileInputStream = null;
            try {
                try {
                    fileInputStream = new FileInputStream(str);
                    mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(fileInputStream.getFD());
                    // key 9 is the duration in milliseconds; the frame is taken at half of it
                    String strExtractMetadata = mediaMetadataRetriever.extractMetadata(9);
                    if (strExtractMetadata != null) {
                        Long lT = kotlin.text.StringsKt.toLongOrNull(strExtractMetadata);
                        if (lT != null) {
                            // Milliseconds are halved with integer division, then scaled to the
                            // microseconds getFrameAtTime takes. For example, 9999 gives 4999, so
                            // the frame is taken at 4,999,000. A duration that does not parse
                            // leaves the frame null.
                            frameAtTime = mediaMetadataRetriever.getFrameAtTime(lT.longValue() / 2 * 1000L, 2);
                        }
                    }
                    // Cleanup failures are wrapped in a result object and dropped, so a failing
                    // release or close never discards a frame already taken.
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Throwable th) {
                        kotlin.ResultKt.createFailure(th);
                    }
                    try {
                        fileInputStream.close();
                    } catch (Throwable th2) {
                        kotlin.ResultKt.createFailure(th2);
                    }
                } catch (Exception unused) {
                    // Any Exception from opening, reading or extracting lands here. Resources are
                    // released and the frame ends up null, so the thumbnail is cleared rather than
                    // left stale.
                    if (mediaMetadataRetriever != null) {
                        try {
                            mediaMetadataRetriever.release();
                        } catch (Throwable th3) {
                            kotlin.ResultKt.createFailure(th3);
                        }
                    }
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                            frameAtTime = null;
                        } catch (Throwable th4) {
                            kotlin.ResultKt.createFailure(th4);
                            frameAtTime = null;
                        }
                    }
                }
                // Reached after success or after a caught Exception, so the thumbnail is either
                // the new frame or null.
                this.activity.thumbnail = frameAtTime;
            } catch (Throwable th5) {
                // Throwables that are not Exceptions, such as Errors, are rethrown after the same
                // cleanup and leave the thumbnail untouched.
                if (mediaMetadataRetriever != null) {
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Throwable th6) {
                        kotlin.ResultKt.createFailure(th6);
                    }
                }
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable th7) {
                        kotlin.ResultKt.createFailure(th7);
                    }
                }
                throw th5;
            }
        }
        return Unit.INSTANCE;
    }
}
