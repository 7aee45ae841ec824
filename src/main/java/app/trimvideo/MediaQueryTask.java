/*
 * Acts as three callbacks, each casting owner and extra to the types it needs. subscribe either
 * starts the trim FFmpeg command (kind 0) or streams the device's videos from MediaStore to the
 * presenter (any other kind). onResult opens the portrait player and closes the current screen,
 * and then dispatches a task again when its result is 402. Only subscribe reads kind, so each
 * instance must be built with the owner, extra and flag the method it serves expects; a mismatch
 * fails with ClassCastException.
 */
package app.trimvideo;

import app.analytics.AnalyticsHelper;
import app.callbacks.CallbackDispatcher;
import app.counter.CounterState;
import app.dispatch.BrushDialog;
import app.http.Request;
import app.listvideo.MediaConvertPresenter;
import app.media2.ComboCallback;
import app.model.VideoInfo;
import app.tasks.TaggedCallbacks;
import app.util5.StringCallback;
import app.util5.VideoFileHelper;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video_outside.ViewVideoOutSideActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared callback whose behaviour depends on {@code kind}: runs the trim FFmpeg command (0)
 * or queries the device's videos (other kinds).
 */
public final class MediaQueryTask implements ObservableOnSubscribe<String>, Continuation, StringCallback {
    public final int kind;
    public final Object owner;
    public final Object extra;
    public final boolean flag;

    public MediaQueryTask(Object owner, boolean flag, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
        this.extra = extra;
    }

    /**
     * Sets the same fields as the other constructor; only the order of the boolean and extra
     * parameters differs.
     */
    public MediaQueryTask(Object owner, Object extra, boolean flag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public void onResult(String viewPath) {
        ViewVideoOutSideActivity viewVideoOutSideActivity = (ViewVideoOutSideActivity) owner;
        String videoUrl = (String) extra;
        int i = ViewVideoOutSideActivity.DEFAULT_ZERO;
        Intent intent = new Intent(viewVideoOutSideActivity, ViewVideoPortraitActivity.class);
        // The portrait extra is the inverse of flag, so flag true opens the player with
        // EXTRA_IS_PORTRAIT false.
        intent.putExtra("EXTRA_IS_PORTRAIT", !flag);
        intent.putExtra("EXTRA_URL_VIDEO", videoUrl);
        intent.putExtra("EXTRA_PATH_VIEW_VIDEO", viewPath);
        intent.putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", new File(videoUrl).getName());
        viewVideoOutSideActivity.startActivity(intent);
        // Finishing after startActivity removes this screen from the back stack, so going back
        // from the player skips it.
        viewVideoOutSideActivity.finish();
    }

    @Override
    public void subscribe(ObservableEmitter<String> conversionCallback) {
        switch (kind) {
            case 0:
                TrimCutTask trimCutTask = (TrimCutTask) owner;
                Request request = (Request) extra;
                trimCutTask.getClass();
                // executeAsync takes the complete, log and statistics callbacks in that order;
                // flag selects the flagged command, and the kind 0 FFmpegCallbacks pushes positive
                // processed times to the same emitter.
                FFmpegKit.executeAsync(flag ? request.getFlaggedCommand() : request.getCommand(), new CallbackDispatcher(7, trimCutTask, conversionCallback), new ComboCallback(19), new FFmpegCallbacks(conversionCallback, 0));
                return;
            default:
                MediaConvertPresenter mediaConvertPresenter = (MediaConvertPresenter) owner;
                Context context = (Context) extra;
                // The presenter's lists are emptied before any row is delivered, so a refresh
                // starts from an empty list and an empty selection.
                mediaConvertPresenter.items.clear();
                mediaConvertPresenter.selected.clear();
                final BrushDialog brushDialog = new BrushDialog(flag, mediaConvertPresenter, context, conversionCallback);
                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                VideoFileHelper videoFileHelper = mediaConvertPresenter.pathBuilder;
                videoFileHelper.getClass();
                final String[] videoProjection = app.util5.VideoFileHelperKt.getVideoProjection();
                // Sorted newest first by modification date; a null cursor skips the loop but still
                // reaches the end marker below.
                final Cursor query = mediaConvertPresenter.activity.getContentResolver().query(uri, videoProjection, null, null, "date_modified DESC");
                if (query != null) {
                    try {
                        if (query.getCount() > 0) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            while (query.moveToNext()) {
                                VideoInfo videoInfo = new VideoInfo();
                                // Rows for which fillVideoInfoFromCursor returns false are skipped
                                // rather than delivered.
                                if (videoFileHelper.fillVideoInfoFromCursor(videoInfo, query, simpleDateFormat, false)) {
                                    brushDialog.deliver(videoInfo, false);
                                }
                            }
                        }
                    } finally {
                        // Closing in finally releases the cursor even if filling or delivering a
                        // row throws.
                        query.close();
                    }
                }
                // Signals the end of the list
                brushDialog.deliver(null, true);
                return;
        }
    }

    @Override
    public Object then(Task task) {
        Context context = (Context) owner;
        Intent intent = (Intent) extra;
        // Below Android O, or for any result other than 402, the original task is returned
        // unchanged; because of the short-circuit, getResult is only read on O and later.
        if (!PlatformVersion.isAtLeastO() || ((Integer) task.getResult()).intValue() != 402) {
            return task;
        }
        // Otherwise AnalyticsHelper.dispatch runs again with the same context, intent and flag,
        // and that continued task is returned in place of the original.
        return AnalyticsHelper.dispatch(context, intent, flag).continueWith(new CounterState(3), new TaggedCallbacks(29));
    }
}
