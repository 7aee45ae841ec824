package app.compress.dialog;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.QualityDialogBinding;

import app.remoteconfig.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.util5.VideoFileHelper;
import app.util5.VideoFileHelperKt;
import app.util5.MediaUtils;

import app.helpers.ActivityHelpers;

import app.screen.compress.CompressCallbacks;

/**
 * A dialog that shows estimated sizes for three quality levels at the given
 * resolution and lets the user pick one of them.
 */
public final class ResolutionSizeDialog extends BaseDialog {

  public final CompressCallbacks callback;
  public final int resolution;
  public final MediaUtils sizeCalculator;
  public final int maxValue;
  public final double bitrate;
  public final int coefficient;
  public final String quality;
  public VideoFileHelper sizeFormatter;
  public QualityDialogBinding binding;

  /**
   * Constructs a new {@code ResolutionSizeDialog} with the given parameters.
   *
   * @param bitrate     the bitrate that selects the size formula.
   * @param coefficient a scaling coefficient for calculating target sizes.
   * @param maxValue    the maximum resolution value.
   * @param resolution  the resolution for size calculation.
   * @param context     the context in which the dialog is shown.
   * @param quality     the current quality setting.
   * @param callback    callback interface to handle user actions.
   */
  public ResolutionSizeDialog(
      double bitrate,
      int coefficient,
      int maxValue,
      int resolution,
      Context context,
      String quality,
      CompressCallbacks callback) {
    super(context);
    this.quality = quality;
    this.bitrate = bitrate;
    this.coefficient = coefficient;
    this.maxValue = maxValue;
    this.resolution = resolution;
    this.callback = callback;
    this.sizeCalculator = MediaUtils.INSTANCE;
  }

  /**
   * Computes the estimated size based on the selected resolution and scaling factor.
   *
   * @param value the target resolution.
   * @param size  the scaling factor.
   * @return the computed size.
   */
  public final int computeSize(int value, double size) {
    // Bitrate bands choose the coefficient passed to scaleResidual: under 200000 uses 0.012, under
    // 350000 uses 0.04, and from 350000 up uses 0.1. The size factor is multiplied by coefficient,
    // so coefficient 10 with factor 0.6 passes 6.0.
    if (bitrate < 200000) {
      return (int) ActivityHelpers.scaleResidual(
              MediaUtils.countStandardResolutions(maxValue, value),
              0.012,
              1.0,
              coefficient * size
      );
    } else if (bitrate < 350000) {
      return (int) ActivityHelpers.scaleResidual(
              MediaUtils.countStandardResolutions(maxValue, value),
              0.04,
              1.0,
              coefficient * size
      );
    } else if (bitrate < 1000000) {
      return (int) ActivityHelpers.scaleResidual(
              MediaUtils.countStandardResolutions(maxValue, value),
              0.1, 1.0,
              coefficient * size
      );
    } else {
      // From 1000000 up, the result is also scaled by value/maxValue. The float cast keeps that
      // ratio fractional, so 540 against 1080 gives 0.5 rather than 0.
      return (int) (ActivityHelpers.scaleResidual(
              MediaUtils.countStandardResolutions(maxValue, value),
              0.1,
              1.0,
              coefficient * size
      ) * ((float) value / maxValue));
    }
  }

  /**
   * Updates the dialog's size estimates for the given resolution.
   *
   * @param resolution the target resolution.
   */
  public final void updateSizeLabels(int resolution) {
    ((AppCompatTextView) binding.largeSizeText).setText(VideoFileHelperKt.formatFileSize(computeSize(resolution, 0.8)));
    ((AppCompatTextView) binding.mediumSizeText).setText(VideoFileHelperKt.formatFileSize(computeSize(resolution, 0.6)));
    ((AppCompatTextView) binding.smallSizeText).setText(VideoFileHelperKt.formatFileSize(computeSize(resolution, 0.4)));
  }

  /**
   * Initializes the dialog with necessary UI elements and listeners.
   *
   * @param savedInstanceState the saved state of the dialog.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(true);
    // sizeFormatter and binding are only set in onCreate, so updateSizeLabels must not run before
    // it.
    sizeFormatter = new VideoFileHelper(getContext());
    View view = LayoutInflater.from(getContext()).inflate(2131558632, null, false);
    // Id of the view being looked up, reported if it is missing.
    int id = 2131362064;
    RadioButton firstButton = (RadioButton) ViewBindings.findChildViewById(view, 2131362064);
    if (firstButton != null) {
      id = 2131362066;
      RadioButton secondButton = (RadioButton) ViewBindings.findChildViewById(view, 2131362066);
      if (secondButton != null) {
        id = 2131362067;
        RadioButton thirdButton = (RadioButton) ViewBindings.findChildViewById(view, 2131362067);
        if (thirdButton != null) {
          // The cast assumes the inflated root is a FrameLayout. It fills both root arguments of
          // the binding and is also the content view.
          FrameLayout rootLayout = (FrameLayout) view;
          id = 2131363325;
          RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, 2131363325);
          if (radioGroup != null) {
            id = 2131363487;
            AppCompatTextView firstSizeText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363487);
            if (firstSizeText != null) {
              id = 2131363488;
              AppCompatTextView secondSizeText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363488);
              if (secondSizeText != null) {
                id = 2131363489;
                AppCompatTextView thirdSizeText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363489);
                if (thirdSizeText != null) {
                  id = 2131363932;
                  // This view must exist, but it is not kept in the binding.
                  if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363932) != null) {
                    binding = new QualityDialogBinding(rootLayout, firstButton, secondButton, thirdButton,
                        rootLayout, radioGroup, firstSizeText, secondSizeText, thirdSizeText);
                    setContentView(rootLayout);

                    String medium = getContext().getString(R.string.medium);
                    // quality must not be null. A string matching neither the medium nor the high
                    // label checks the default button. The check is set before the change listener
                    // is attached, so it does not call back.
                    if (quality.equals(medium)) {
                      ((RadioButton) binding.mediumButton).setChecked(true);
                    } else if (quality.equals(getContext().getString(R.string.high))) {
                      ((RadioButton) binding.highButton).setChecked(true);
                    } else {
                      ((RadioButton) binding.defaultButton).setChecked(true);
                    }

                    // Only these eight resolutions fill the size labels; any other value leaves
                    // the texts as inflated. A click on the root later closes the dialog, and a
                    // radio change hands the checked quality's label and size to the callback.
                    switch (resolution) {
                      case 240:
                        updateSizeLabels(240);
                        break;
                      case 360:
                        updateSizeLabels(360);
                        break;
                      case 480:
                        updateSizeLabels(480);
                        break;
                      case 540:
                        updateSizeLabels(540);
                        break;
                      case 640:
                        updateSizeLabels(640);
                        break;
                      case 720:
                        updateSizeLabels(720);
                        break;
                      case 1080:
                        updateSizeLabels(1080);
                        break;
                      case 1440:
                        updateSizeLabels(1440);
                        break;
                    }

                    ((FrameLayout) binding.rootLayout).setOnClickListener(new ClickDispatcher(this, 1));
                    ((RadioGroup) binding.radioGroup).setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
                    return;
                  }
                }
              }
            }
          }
        }
      }
    }
    // id holds the lookup that failed, so the message names the first missing view.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
