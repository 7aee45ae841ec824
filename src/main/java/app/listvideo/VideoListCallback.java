package app.listvideo;

import android.app.Activity;
import android.view.View;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import io.reactivex.functions.Consumer;

/**
 * Receives the end of a video query (MediaQueryTask) on the main thread. The rows were already shown
 * one by one (TaggedRunnable kind 28, which also hides the progress); when none came, the progress
 * view gives way to the empty view.
 */
public final class VideoListCallback implements Consumer<Object> {
    public final MediaConvertPresenter presenter;

    public VideoListCallback(MediaConvertPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object ignored) {
        Activity activity = (Activity) presenter.hostActivity;
        if (activity == null || !presenter.items.isEmpty()) {
            return;
        }
        activity.findViewById(R.id.ll_progress).setVisibility(View.GONE);
        activity.findViewById(R.id.rcv_list_video).setVisibility(View.GONE);
        activity.findViewById(R.id.cl_no_video).setVisibility(View.VISIBLE);
    }
}
