/*
 * Fills a horizontal strip with video frame thumbnails and, when a seek bar is attached, lays a
 * new trim bar over it. loadThumbnails first notifies the seek bar's listener and installs the
 * trim bar, then splits the duration into frameCount equal intervals and loads one frame per
 * index, adding results on the main thread. getVideoDuration reads a duration in milliseconds from
 * the file at videoPath, which must be set first, and returns 0 when it cannot.
 */
package app.trim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.VideoSeekBar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.dispatch.ActionRunnable;
import app.prefs.AppPreferences;
import app.tasks.TaggedCallbacks;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public final class ThumbnailStrip extends LinearLayout {
  public int frameCount;
  public int frameInterval;
  public int thumbWidth;
  public int thumbHeight;
  public MediaMetadataRetriever retriever;
  public Context context;

  @Nullable public Disposable disposable;
  @Nullable public VideoSeekBar seekBar;
  @Nullable public String videoPath;
  public int duration;


  public ThumbnailStrip(Context context) {
    super(context);
  }

  /**
   * Each thumbnail is a tenth of thumbWidth wide and the full thumbHeight tall, cropped to fill on
   * a black background, and views are appended in call order.
   */
  public final void addThumbnail(Bitmap bitmap) {
    final var imageView = new ImageView(getContext());
    final var layoutParams = new LinearLayout.LayoutParams(this.thumbWidth / 10, this.thumbHeight);
    imageView.setLayoutParams(layoutParams);
    imageView.setBackgroundColor(Color.BLACK);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    addView(imageView);
    imageView.setImageBitmap(bitmap);
    imageView.post(new ActionRunnable(imageView, 22));
  }

  public final void loadThumbnails(int durationMs) {
    duration = durationMs;
    final var seekBar = this.seekBar;
    if (seekBar != null) {
      if (seekBar.listener != null) {
        seekBar.listener.onSeekPosition(0);
      }
      if (seekBar.listener != null) {
        seekBar.listener.onSeekStarted(duration);
      }
      // A zero duration installs no trim bar and reports a stop instead; a negative one still
      // builds it but loads no frames below.
      if (duration != 0) {
        // Build the trim bar that is laid over the seek bar
        final int selectionMode = seekBar.type;
        final var trimBar = new TrimSeekBarView(seekBar.getContext());
        trimBar.draggingArrow = -1;
        trimBar.minSelectionMs = 1000;
        trimBar.maxDuration = 0;
        trimBar.startOffset = 0;
        trimBar.totalDuration = 0;
        trimBar.pendingPosition = 0L;
        trimBar.pendingSpeed = 0.5F;
        trimBar.isSelectionFocused = true;
        trimBar.analyticsPending = false;
        trimBar.seekBar = seekBar;
        trimBar.selectionMode = selectionMode;
        trimBar.thumbnailSource = new AppPreferences(trimBar.getContext());
        // Layer type 2 is View.LAYER_TYPE_HARDWARE, and the -1 sizes below are MATCH_PARENT.
        trimBar.setLayerType(2, null);
        seekBar.seekBarView = trimBar;
        trimBar.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // The new view has no cursor or painter yet, so the position and speed below are only
        // stored as pending values, while setMaxDuration defers its work to a global layout
        // listener.
        seekBar.seekBarView.timeBar = seekBar.timeBar;
        seekBar.seekBarView.setMaxDuration(duration);
        seekBar.seekBarView.setCurrentPosition(seekBar.pendingPosition);
        seekBar.seekBarView.setVideoSpeed(seekBar.pendingSpeed);
        seekBar.seekBarView.setSelectionFocused(seekBar.isSelectionFocused);
        seekBar.addView(seekBar.seekBarView);
      } else if (seekBar.listener != null) {
        seekBar.listener.onSeekStopped();
      }
    }
    if (this.duration <= 0) {
      return;
    }

    final int frameCount = this.frameCount;
    // frameCount must be nonzero or this integer division throws; 30000 ms over 10 frames gives
    // 3000 ms per frame.
    this.frameInterval = duration / frameCount;

    // Frame work runs on a background thread and results arrive on the UI thread, where views
    // may be added. The subscription is kept in disposable.
    this.disposable = Observable.range(0, frameCount)
        .map(new FrameLoader(ThumbnailStrip.this, 2))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new FrameLoader(ThumbnailStrip.this, 3), new TaggedCallbacks(15));
  }

  public final int getVideoDuration(MediaMetadataRetriever retriever) {
    var duration_ms = 0;
    Uri uri = null;
    try {
      final var file = new File(this.videoPath);
      // The path is exposed through this package's ".provider" FileProvider authority; a null path
      // or a file outside its configured roots throws here and yields 0.
      uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
      retriever.setDataSource(getContext(), uri);
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      return 0;
    }

    // The duration key holds a decimal string in milliseconds, or null when the container lacks
    // it.
    var durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    if (durationStr == null) {
      // No duration in the metadata: ask a media player instead
      MediaPlayer player = null;
      try {
        player = MediaPlayer.create(context, uri);
        if (player == null) {
          // Falls back to treating the raw path as a URI when the content URI cannot be opened.
          player = MediaPlayer.create(context, Uri.parse(this.videoPath));
        }
        if (player != null) {
          final int playerDuration = player.getDuration();
          // -1 means the player has no duration, so 0 is kept.
          if (playerDuration != -1) {
            duration_ms = playerDuration;
          }
        }
      } catch (Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
      }
      // Released whether or not reading the duration succeeded.
      if (player != null) {
        player.release();
      }
      return duration_ms;
    }

    try {
      // A non-numeric value is recorded and reported as 0.
      return Integer.parseInt(durationStr);
    } catch (NumberFormatException e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      return 0;
    }
  }


  public void setVideoPath(@Nullable String videoPath) {
    this.videoPath = videoPath;
  }
}
