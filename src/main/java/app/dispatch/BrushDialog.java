package app.dispatch;

import android.content.Context;

import app.database.TaggedRunnable;
import app.listvideo.MediaConvertPresenter;
import app.model.VideoInfo;

import io.reactivex.ObservableEmitter;

/**
 * Hands the rows of a video query (MediaQueryTask) on as they come: each is kept in the presenter's
 * items and shown by TaggedRunnable kind 28 on the UI thread; the end marker (done) tells the
 * query's subscriber (VideoListCallback) that the list is complete.
 */
public final class BrushDialog {
    public final boolean flag;
    public final MediaConvertPresenter presenter;
    public final Context context;
    public final ObservableEmitter<String> emitter;

    public BrushDialog(boolean flag, MediaConvertPresenter presenter, Context context, ObservableEmitter<String> emitter) {
        this.flag = flag;
        this.presenter = presenter;
        this.context = context;
        this.emitter = emitter;
    }

    public void deliver(VideoInfo videoInfo, boolean done) {
        if (videoInfo != null) {
            presenter.items.add(videoInfo);
            presenter.activity.runOnUiThread(new TaggedRunnable(28, presenter.activity, videoInfo));
        }
        if (done) {
            emitter.onNext("");
            emitter.onComplete();
        }
    }
}
