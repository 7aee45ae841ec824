/*
 * View binding for a merge preview screen: a frame root around a toolbar and a content layout. The
 * content shows a thumbnail, a seek bar with the current time, and texts for title, size,
 * duration, resolution, format, bitrate and fps. The constructor stores each view as given, and
 * getRoot returns the frame. No lookups or rebinds happen here, so callers set the contents
 * themselves.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.indicatorseekbar.IndicatorSeekBar;

public final class PreviewMergeBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ConstraintLayout contentLayout;

  public final AppCompatImageView shareButton;

  public final ProgressBar loadingBar;

  public final AppCompatTextView bitrateText;

  public final AppCompatImageView backButton;

  public final AppCompatTextView formatText;

  public final AppCompatTextView currentTimeText;

  /**
   * Typed as IndicatorSeekBar rather than a platform SeekBar, so its range and listener calls
   * follow that class.
   */
  public final IndicatorSeekBar progressSeekBar;

  public final View dividerView;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView resolutionText;

  public final AppCompatTextView durationText;

  public final AppCompatImageView thumbnailImage;

  public final AppCompatTextView sizeText;

  public final AppCompatTextView titleText;

  public final LinearLayoutCompat toolbarLayout;

  public final AppCompatTextView fpsText;

  /**
   * The parameter order differs from the field order, with toolbarLayout second here, so callers
   * must follow this signature and not the field list. Nothing is checked for null.
   */
  public PreviewMergeBinding(FrameLayout rootView, LinearLayoutCompat toolbarLayout,
      ConstraintLayout contentLayout, AppCompatImageView shareButton,
      AppCompatImageView backButton, View dividerView, ProgressBar loadingBar,
      IndicatorSeekBar progressSeekBar, AppCompatTextView bitrateText,
      AppCompatTextView formatText, AppCompatImageView thumbnailImage,
      AppCompatTextView currentTimeText, AppCompatTextView subtitleText,
      AppCompatTextView resolutionText, AppCompatTextView durationText,
      AppCompatTextView sizeText, AppCompatTextView titleText, AppCompatTextView fpsText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.shareButton = shareButton;
    this.loadingBar = loadingBar;
    this.bitrateText = bitrateText;
    this.backButton = backButton;
    this.formatText = formatText;
    this.currentTimeText = currentTimeText;
    this.progressSeekBar = progressSeekBar;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
    this.resolutionText = resolutionText;
    this.durationText = durationText;
    this.thumbnailImage = thumbnailImage;
    this.sizeText = sizeText;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
    this.fpsText = fpsText;
  }

    @Override
    public FrameLayout getRoot() {
        // The narrowed return type lets callers use the root as a FrameLayout without a cast.
        return rootView;
    }
}
