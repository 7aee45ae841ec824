/*
 * Runs two background jobs for the video list screen and keeps their subscriptions in the
 * inherited disposables set. loadVideos queries videos through MediaQueryTask on an io thread and
 * hands the results to VideoListCallback on the main thread, with at most one such query held in
 * subscription. extractAudio picks an output extension from a numeric type, builds an argument
 * list for the input path, runs it through CallbackDispatcher on a computation thread and reports
 * to InfoAdView on the main thread.
 */
package app.listvideo;

import app.holder.Host;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.util5.VideoFileHelper;

import app.callbacks.CallbackDispatcher;
import app.dispatch.ActionRunnable;
import app.trimvideo.MediaQueryTask;

import android.app.Activity;
import android.content.Context;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MediaConvertPresenter extends Host {
    public ListVideoActivity activity;
    public Disposable subscription;
    public ArrayList items;
    public VideoFileHelper pathBuilder;
    public ArrayList selected;

    /**
     * The previous query is disposed before the new one starts, so an older query cannot deliver
     * results after a newer one. delete only takes it out of the set, so the explicit dispose is
     * what stops it.
     */
    public final void loadVideos(Context context, boolean z) {
        CompositeDisposable disposableSet = this.disposables;
        Disposable previous = this.subscription;
        if (previous != null) {
            previous.dispose();
            disposableSet.delete(previous);
        }
        Disposable observer = Observable.create(new MediaQueryTask(this, context, z, 1)).subscribeOn(
                        Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoListCallback(this));
        this.subscription = observer;
        disposableSet.add(observer);
    }

    /**
     * Types 1-2 give .aac, 3-4 .mp3, 5-6 .m4a, 7-8 .wav, 9-10 .opus and 11-12 .ogg; any other
     * value, including 0 or a negative, gives .pcm. For example, type 4 writes .mp3 with the -map
     * arguments. pathBuilder must be set first, and types 1-2 also need hostActivity to be a
     * ListVideoActivity.
     */
    public final void extractAudio(int i, String str) {
        ArrayList arrayList = new ArrayList();
        String outputPath;
        if (i == 1 || i == 2) {
            Activity listVideoActivity = (ListVideoActivity) this.hostActivity;
            listVideoActivity.getClass();
            listVideoActivity.runOnUiThread(new ActionRunnable(listVideoActivity, 29));
            outputPath = this.pathBuilder.buildInputExtractPath(".aac");
        } else if (i == 3 || i == 4) {
            outputPath = this.pathBuilder.buildInputExtractPath(".mp3");
        } else if (i == 5 || i == 6) {
            outputPath = this.pathBuilder.buildInputExtractPath(".m4a");
        } else if (i == 7 || i == 8) {
            outputPath = this.pathBuilder.buildInputExtractPath(".wav");
        } else if (i == 9 || i == 10) {
            outputPath = this.pathBuilder.buildInputExtractPath(".opus");
        } else if (i == 11 || i == 12) {
            outputPath = this.pathBuilder.buildInputExtractPath(".ogg");
        } else {
            outputPath = this.pathBuilder.buildInputExtractPath(".pcm");
        }
        // Even types map the audio stream, odd types drop the video stream; both copy the codec.
        if (i % 2 == 0) {
            arrayList.add("-i");
            // Only the input path is wrapped in double quotes; the output path is added as built.
            arrayList.add("\"" + str + "\"");
            arrayList.add("-map");
            arrayList.add("0:a");
            arrayList.add("-c");
            arrayList.add("copy");
            arrayList.add(outputPath);
        } else {
            arrayList.add("-i");
            arrayList.add("\"" + str + "\"");
            arrayList.add("-vn");
            arrayList.add("-acodec");
            arrayList.add("copy");
            arrayList.add(outputPath);
        }
        // Starts false and goes to InfoAdView together with the type and both paths.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        this.disposables.add(
                Single.fromCallable(new CallbackDispatcher(12, this, arrayList)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InfoAdView(i, this, atomicBoolean, str, outputPath)));
    }

    public MediaConvertPresenter(int i, boolean z) {
        super(i, z);
    }
}
