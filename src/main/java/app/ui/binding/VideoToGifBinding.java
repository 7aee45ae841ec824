/*
 * Binds the video-to-GIF screen's views and routes four clicks to the screen's activity. The
 * public constructor maps the layout into a 21-slot array, passes twelve views to
 * VideoToGifBindingBase, keeps txtAlert and creates one ClickListener per click id. invalidateAll
 * sets bit 2 and asks for a rebind, and executeBindings then attaches the listeners to nextText,
 * actionImage, backButton and convertLayout. Each click reaches onClick with its id. onClick reads
 * the activity field and, if it is set, goes back, launches GifSizeCheckCoroutine, shows the play
 * button, or starts playback with a progress poll.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.TimeBarView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.VideoSeekBar;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity;

import callback.ClickHandler;
import callback.ClickListener;
import app.analytics.Analytics;
import app.screen.gif.GifProgressPollCoroutine;
import app.screen.gif.GifSizeCheckCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class VideoToGifBinding extends VideoToGifBindingBase implements ClickHandler {

    /**
     * Keys are view ids and values are array slots 5 to 20. Slots 0 to 4 have no key here.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Carries id 4 and is attached to actionImage, so a click there runs case 4 of onClick.
     */
    public final ClickListener mbindingHandler;

    /**
     * Id 2, attached to nextText.
     */
    public final ClickListener mCallback2;

    /**
     * Id 3, attached to convertLayout.
     */
    public final ClickListener mCallback3;

    /**
     * Id 1, attached to backButton.
     */
    public final ClickListener mCallback1;

    /**
     * hasPendingBindings, invalidateAll and executeBindings touch it under the lock on this. Any
     * nonzero value counts as pending.
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362160, 5);
        viewIdMap.put(2131363965, 6);
        viewIdMap.put(2131362329, 7);
        viewIdMap.put(2131363991, 8);
        viewIdMap.put(2131363618, 9);
        viewIdMap.put(2131363990, 10);
        viewIdMap.put(2131363003, 11);
        viewIdMap.put(2131363957, 12);
        viewIdMap.put(2131363948, 13);
        viewIdMap.put(2131363746, 14);
        viewIdMap.put(2131362936, 15);
        viewIdMap.put(2131362923, 16);
        viewIdMap.put(2131361885, 17);
        viewIdMap.put(2131363084, 18);
        viewIdMap.put(2131362965, 19);
        viewIdMap.put(2131363303, 20);
    }

    public VideoToGifBinding(View view) {
        // 21 slots, from slot 0 up to the highest map value, 20.
        this(view, mapBindings(null, view, 21, null, viewIdMap));
    }

    // The views are looked up once and handed to the base constructor.
    private VideoToGifBinding(View view, Object[] bindings) {
        super(null, view,
                (AppCompatTextView) bindings[2],
                (AppCompatImageView) bindings[4],
                (View) bindings[5],
                (PlayerView) bindings[7],
                (AppCompatImageView) bindings[1],
                (RelativeLayout) bindings[19],
                (LinearLayout) bindings[3],
                (TimeBarView) bindings[9],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[6],
                (VideoSeekBar) bindings[10]);
        // txtAlert is not a constructor argument of the base, so it is assigned here from slot 12.
        this.txtAlert = (AppCompatTextView) bindings[12];
        // This stays nonzero only until invalidateAll below replaces it with bit 2.
        this.dirtyFlags = -1L;
        this.nextText.setTag(null);
        this.actionImage.setTag(null);
        this.backButton.setTag(null);
        this.convertLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be fetched from the view later.
        setRootTag(view);
        // The ids 1 to 4 must match the cases in onClick. The listeners must also exist before
        // executeBindings runs, because it attaches them.
        this.mbindingHandler = new ClickListener(this, 4);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings tests. Setting it makes the next run attach all four click
            // listeners.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // No variables are declared, so every id is refused. The activity is reached through the
        // public activity field instead.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset under the lock, and the views are updated outside it. An
            // invalidateAll that arrives meanwhile sets the bit again rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A run after the flags were already cleared skips this and leaves the listeners as they
        // were.
        if ((dirtyFlags & 2L) != 0L) {
            this.nextText.setOnClickListener(this.mCallback2);
            this.actionImage.setOnClickListener(this.mbindingHandler);
            this.backButton.setOnClickListener(this.mCallback1);
            this.convertLayout.setOnClickListener(this.mCallback3);
        }
    }

    // --- Click handling ---

    @Override
    public final void onClick(int sourceId) {
        VideoToGifActivity videoToGifActivity;
        // An id outside 1 to 4 matches no case and does nothing.
        switch (sourceId) {
            case 1:
                videoToGifActivity = this.activity;
                if (videoToGifActivity != null) {
                    videoToGifActivity.onBackPressed();
                }
                break;
            case 2:
                videoToGifActivity = this.activity;
                if (videoToGifActivity != null) {
                    // Logged whenever the activity is present, even when no video path is set and
                    // nothing else happens.
                    Analytics.logEvent("Video2GIF_Next_Clicked");
                    if (videoToGifActivity.getVideoPath() != null) {
                        final VideoToGifActivity activity = videoToGifActivity;
                        // Runs on the IO dispatcher in the activity's lifecycle scope, so the job
                        // ends when that lifecycle is destroyed. The returned Job is not kept.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                (scope, continuation) -> new GifSizeCheckCoroutine(activity).run(continuation));
                    }
                }
                break;
            case 3:
                videoToGifActivity = this.activity;
                if (videoToGifActivity != null) {
                    // A click on convertLayout lands here.
                    videoToGifActivity.showPlayButton();
                }
                break;
            case 4:
                videoToGifActivity = this.activity;
                if (videoToGifActivity != null) {
                    // May be null, in which case the click is ignored.
                    ExoPlayer mediaPlayer = videoToGifActivity.getPlayer();
                    // This branch runs only while the player is not playing. Each such click
                    // replaces progressJob, and the previous job is cancelled before a new one is
                    // stored.
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        mediaPlayer.setPlayWhenReady(true);
                        // The button is reached through the activity's own binding, cast to the
                        // base type, not through this binding's field.
                        AppCompatImageView playButton = (AppCompatImageView)((VideoToGifBindingBase) videoToGifActivity.getBinding()).actionImage;
                        // 4 is View.INVISIBLE, which hides the button but keeps its space in the
                        // layout.
                        playButton.setVisibility(4);
                        Job job = videoToGifActivity.getProgressJob();
                        if (job != null) {
                            job.cancel(null);
                        }
                        final VideoToGifActivity activity = videoToGifActivity;
                        // Polling runs on the Default dispatcher in the lifecycle scope. Storing
                        // the Job lets the next play click cancel it first.
                        videoToGifActivity.setProgressJob(BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                                (scope, continuation) -> new GifProgressPollCoroutine(activity).run(continuation)));
                    }
                }
                break;
        }
    }
}
