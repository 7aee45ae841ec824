/*
 * Presents a cancelable dialog of eight radio options for the resolutions 240, 360, 480, 540, 640,
 * 720, 1080 and 1440, each paired with a text view that shows an estimated output size. onCreate
 * inflates and binds the layout, checks the option matching currentResolution, and hides the size
 * label of every option above targetResolution. It then fills the labels through
 * TimeFormat.setEstimatedSize, passing this dialog as the SizeEstimator whose estimatedSizeText
 * derives each size from scale, maxResolution and targetResolution. applySize either copies a
 * chosen resolution's texts into the host CompressVideoActivity and stores it in
 * currentResolution, or, when that option's label is hidden, shows a toast and re-checks the
 * previous option. binding is assigned only in onCreate, so checkResolution and applySize depend
 * on onCreate having run first.
 */
package app.compress.dialog;

import androidx.viewbinding.ViewBindings;

import app.holder.TimeFormat;

import app.remoteconfig.BaseDialog;

import app.ui.binding.RadioSettingsBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video.CompressVideoActivity;

import app.screen.compress.CompressCallbacks;

import app.util5.MediaUtils;
import app.util5.VideoFileHelperKt;
import app.helpers.ActivityHelpers;

public final class ResolutionDialog extends BaseDialog implements TimeFormat.SizeEstimator {
   /**
    * Stays null until onCreate finishes every view lookup, so methods that reach through it fail
    * with a NullPointerException if called before then.
    */
   public RadioSettingsBinding binding;
   /**
    * The one mutable resolution field: onCreate reads it to pick the initially checked option,
    * applySize overwrites it on an accepted choice, and the rejected-choice path reads it to
    * restore the previous selection.
    */
   public int currentResolution;
   public final MediaUtils helper;
   public final CompressCallbacks host;
   /**
    * Multiplied by the quality factor (0.8, 0.6 or 0.4) to form the last argument of the size
    * calculation, so 1000 at factor 0.6 passes 600.0.
    */
   public final int maxResolution;
   public final String qualityLabel;
   /**
    * Read by estimatedSizeText as a bitrate: it selects the coefficient band and decides whether
    * the result is also scaled by resolution / targetResolution.
    */
   public final double scale;
   /**
    * Highest resolution whose size label stays visible; options above it have their labels hidden
    * in onCreate, which later makes applySize refuse them.
    */
   public final int targetResolution;

   /**
    * Parameter order differs from field order, so callers must pass scale first, then the three
    * resolutions, then context, quality label and host.
    */
   public ResolutionDialog(double scale, int currentResolution, int maxResolution, int targetResolution, Context context, String qualityLabel, CompressCallbacks host) {
      super(context);
      this.currentResolution = currentResolution;
      this.maxResolution = maxResolution;
      this.scale = scale;
      this.qualityLabel = qualityLabel;
      this.targetResolution = targetResolution;
      this.host = host;
      // Holds the MediaUtils singleton.
      this.helper = MediaUtils.INSTANCE;
   }

   /**
    * Succeeds only when the option's size label is on screen: labels hidden by styleOption make
    * isShown() false, so choices above targetResolution take the else branch.
    */
   public final void applySize(int resolution, AppCompatTextView textView, String sizeText, String estimateText) {
      if (textView.isShown()) {
         // The dialog is dismissed only when the choice differs from the stored one; picking the
         // already-selected resolution keeps it open while still rewriting the host's fields
         // below.
         if (this.currentResolution != resolution) {
            this.dismiss();
         }

         // Stored even after dismiss(), because dismissing does not end this method and the host
         // fields must still receive the new values.
         this.currentResolution = resolution;
         CompressVideoActivity activity = this.host.activity;
         ((TextInputEditText)activity.binding.resolutionInput).setText(" " + sizeText);
         activity.binding.sizeEstimateText.setText("\u2248" + estimateText);
      } else {
         // Rejected path: with targetResolution 720 and a tap on the 1080 option, its label is
         // invisible, so the toast appears and checkResolution(720) puts the check back on
         // radioButton8.
         Toast.makeText(this.getContext(), this.getContext().getString(2131951858), 0).show();
         this.checkResolution(this.currentResolution);
      }
   }

   /**
    * Maps a resolution to its radio button: 240 to 3, 360 to 4, 480 to 5, 540 to 6, 640 to 7, 720
    * to 8, 1080 to 1 and 1440 to 2; the matching size labels follow the same numbering.
    */
   public final void checkResolution(int resolution) {
      if (resolution != 240) {
         if (resolution != 360) {
            if (resolution != 480) {
               if (resolution != 540) {
                  if (resolution != 640) {
                     if (resolution != 720) {
                        if (resolution != 1080) {
                           if (resolution != 1440) {
                              // A value outside the eight supported resolutions changes nothing,
                              // leaving the group's current check in place.
                              return;
                           }

                           this.binding.radioButton2.setChecked(true);
                           return;
                        }

                        this.binding.radioButton1.setChecked(true);
                        return;
                     }

                     this.binding.radioButton8.setChecked(true);
                     return;
                  }

                  this.binding.radioButton7.setChecked(true);
                  return;
               }

               this.binding.radioButton6.setChecked(true);
               return;
            }

            this.binding.radioButton5.setChecked(true);
            return;
         }

         this.binding.radioButton4.setChecked(true);
         return;
      }

      this.binding.radioButton3.setChecked(true);
   }

   /**
    * Marks one option as unavailable; the hidden label is what applySize later tests through
    * isShown().
    */
   public final void styleOption(RadioButton radioButton, AppCompatTextView textView) {
      // Value 4 is View.INVISIBLE, so the label keeps its space in the layout and the rows do not
      // shift.
      textView.setVisibility(4);
      radioButton.setButtonDrawable(2131231677);
      radioButton.setTextColor(ContextCompat.getColor(this.getContext(), 2131100302));
   }

   /**
    * Binds each view by id, wires the initial state, the size labels and the listeners; if any
    * required view is missing, control falls through to the exception at the end.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Lets back press or an outside tap close the dialog without a choice, leaving
      // currentResolution unchanged.
      this.setCancelable(true);
      // Inflated with no parent, and the root is later cast to FrameLayout, so the layout's root
      // element must be a FrameLayout.
      View view = LayoutInflater.from(this.getContext()).inflate(2131558634, null, false);
      // Updated before every lookup so that, when a lookup returns null, it still holds that
      // view's id for the error message.
      int id = 2131362033;
      RadioButton radioButton1 = (RadioButton)ViewBindings.findChildViewById(view, 2131362033);
      if (radioButton1 != null) {
         id = 2131362034;
         RadioButton radioButton2 = (RadioButton)ViewBindings.findChildViewById(view, 2131362034);
         if (radioButton2 != null) {
            id = 2131362042;
            RadioButton radioButton3 = (RadioButton)ViewBindings.findChildViewById(view, 2131362042);
            if (radioButton3 != null) {
               id = 2131362043;
               RadioButton radioButton4 = (RadioButton)ViewBindings.findChildViewById(view, 2131362043);
               if (radioButton4 != null) {
                  id = 2131362044;
                  RadioButton radioButton5 = (RadioButton)ViewBindings.findChildViewById(view, 2131362044);
                  if (radioButton5 != null) {
                     id = 2131362047;
                     RadioButton radioButton6 = (RadioButton)ViewBindings.findChildViewById(view, 2131362047);
                     if (radioButton6 != null) {
                        id = 2131362048;
                        RadioButton radioButton7 = (RadioButton)ViewBindings.findChildViewById(view, 2131362048);
                        if (radioButton7 != null) {
                           id = 2131362049;
                           RadioButton radioButton8 = (RadioButton)ViewBindings.findChildViewById(view, 2131362049);
                           if (radioButton8 != null) {
                              // The same root view is passed to the binding twice below, as the
                              // root and as one of its views.
                              FrameLayout root = (FrameLayout)view;
                              id = 2131363325;
                              RadioGroup radioGroup = (RadioGroup)ViewBindings.findChildViewById(view, 2131363325);
                              if (radioGroup != null) {
                                 id = 2131363478;
                                 AppCompatTextView textView1 = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363478);
                                 if (textView1 != null) {
                                    id = 2131363479;
                                    AppCompatTextView textView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363479);
                                    if (textView2 != null) {
                                       id = 2131363480;
                                       AppCompatTextView textView3 = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363480);
                                       if (textView3 != null) {
                                          id = 2131363481;
                                          AppCompatTextView textView4 = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363481);
                                          if (textView4 != null) {
                                             id = 2131363482;
                                             AppCompatTextView textView5 = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363482);
                                             if (textView5 != null) {
                                                id = 2131363483;
                                                AppCompatTextView textView6 = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363483);
                                                if (textView6 != null) {
                                                   id = 2131363484;
                                                   AppCompatTextView textView7 = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363484);
                                                   if (textView7 != null) {
                                                      id = 2131363485;
                                                      AppCompatTextView textView8 = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363485);
                                                      if (textView8 != null) {
                                                         id = 2131363932;
                                                         AppCompatTextView textView9 = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363932);
                                                         if (textView9 != null) {
                                                            // Every lookup above must succeed to reach this
                                                            // point, including textView9, which is required to
                                                            // exist but is not handed to the binding.
                                                            this.binding = new RadioSettingsBinding(root, radioButton1, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioButton7, radioButton8, root, radioGroup, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
                                                            this.setContentView(root);
                                                            // Runs before the checked-change listener is
                                                            // attached, so setting the initial check does not
                                                            // pass through that listener.
                                                            this.checkResolution(this.currentResolution);
                                                            // Grey out every option above the source video's resolution
                                                            switch(this.targetResolution) {
                                                            // Each case hides every option strictly above the
                                                            // target: 240 hides seven, 720 hides two (1440 and
                                                            // 1080), and 1080 hides only 1440.
                                                            case 240:
                                                               this.styleOption(this.binding.radioButton2, this.binding.textView2);
                                                               this.styleOption(this.binding.radioButton1, this.binding.textView1);
                                                               this.styleOption(this.binding.radioButton8, this.binding.textView8);
                                                               this.styleOption(this.binding.radioButton7, this.binding.textView7);
                                                               this.styleOption(this.binding.radioButton6, this.binding.textView6);
                                                               this.styleOption(this.binding.radioButton5, this.binding.textView5);
                                                               this.styleOption(this.binding.radioButton4, this.binding.textView4);
                                                               break;
                                                            case 360:
                                                               this.styleOption(this.binding.radioButton2, this.binding.textView2);
                                                               this.styleOption(this.binding.radioButton1, this.binding.textView1);
                                                               this.styleOption(this.binding.radioButton8, this.binding.textView8);
                                                               this.styleOption(this.binding.radioButton7, this.binding.textView7);
                                                               this.styleOption(this.binding.radioButton6, this.binding.textView6);
                                                               this.styleOption(this.binding.radioButton5, this.binding.textView5);
                                                               break;
                                                            case 480:
                                                               this.styleOption(this.binding.radioButton2, this.binding.textView2);
                                                               this.styleOption(this.binding.radioButton1, this.binding.textView1);
                                                               this.styleOption(this.binding.radioButton8, this.binding.textView8);
                                                               this.styleOption(this.binding.radioButton7, this.binding.textView7);
                                                               this.styleOption(this.binding.radioButton6, this.binding.textView6);
                                                               break;
                                                            case 540:
                                                               this.styleOption(this.binding.radioButton2, this.binding.textView2);
                                                               this.styleOption(this.binding.radioButton1, this.binding.textView1);
                                                               this.styleOption(this.binding.radioButton8, this.binding.textView8);
                                                               this.styleOption(this.binding.radioButton7, this.binding.textView7);
                                                               break;
                                                            case 640:
                                                               this.styleOption(this.binding.radioButton2, this.binding.textView2);
                                                               this.styleOption(this.binding.radioButton1, this.binding.textView1);
                                                               this.styleOption(this.binding.radioButton8, this.binding.textView8);
                                                               break;
                                                            case 720:
                                                               this.styleOption(this.binding.radioButton2, this.binding.textView2);
                                                               this.styleOption(this.binding.radioButton1, this.binding.textView1);
                                                               break;
                                                            // Last case, so it needs no break; a target of 1440
                                                            // or any unlisted value matches no case and leaves
                                                            // all eight labels visible.
                                                            case 1080:
                                                               this.styleOption(this.binding.radioButton2, this.binding.textView2);
                                                            }

                                                            // The quality label is compared with two resource
                                                            // strings to pick the size factor: 0.8 for the first
                                                            // match, 0.6 for the second, and 0.4 for anything
                                                            // else.
                                                            String label = this.getContext().getString(2131952179);
                                                            if (this.qualityLabel.equals(label)) {
                                                               // this is passed as the TimeFormat.SizeEstimator,
                                                               // the interface whose estimatedSizeText this class
                                                               // implements below; each call pairs one resolution
                                                               // with its numbered label.
                                                               TimeFormat.setEstimatedSize(this, 0.8D, 1440, this.binding.textView2);
                                                               TimeFormat.setEstimatedSize(this, 0.8D, 1080, this.binding.textView1);
                                                               TimeFormat.setEstimatedSize(this, 0.8D, 720, this.binding.textView8);
                                                               TimeFormat.setEstimatedSize(this, 0.8D, 640, this.binding.textView7);
                                                               TimeFormat.setEstimatedSize(this, 0.8D, 540, this.binding.textView6);
                                                               TimeFormat.setEstimatedSize(this, 0.8D, 480, this.binding.textView5);
                                                               TimeFormat.setEstimatedSize(this, 0.8D, 360, this.binding.textView4);
                                                               TimeFormat.setEstimatedSize(this, 0.8D, 240, this.binding.textView3);
                                                            } else if (this.qualityLabel.equals(this.getContext().getString(2131952379))) {
                                                               TimeFormat.setEstimatedSize(this, 0.6D, 1440, this.binding.textView2);
                                                               TimeFormat.setEstimatedSize(this, 0.6D, 1080, this.binding.textView1);
                                                               TimeFormat.setEstimatedSize(this, 0.6D, 720, this.binding.textView8);
                                                               TimeFormat.setEstimatedSize(this, 0.6D, 640, this.binding.textView7);
                                                               TimeFormat.setEstimatedSize(this, 0.6D, 540, this.binding.textView6);
                                                               TimeFormat.setEstimatedSize(this, 0.6D, 480, this.binding.textView5);
                                                               TimeFormat.setEstimatedSize(this, 0.6D, 360, this.binding.textView4);
                                                               TimeFormat.setEstimatedSize(this, 0.6D, 240, this.binding.textView3);
                                                            } else {
                                                               TimeFormat.setEstimatedSize(this, 0.4D, 1440, this.binding.textView2);
                                                               TimeFormat.setEstimatedSize(this, 0.4D, 1080, this.binding.textView1);
                                                               TimeFormat.setEstimatedSize(this, 0.4D, 720, this.binding.textView8);
                                                               TimeFormat.setEstimatedSize(this, 0.4D, 640, this.binding.textView7);
                                                               TimeFormat.setEstimatedSize(this, 0.4D, 540, this.binding.textView6);
                                                               TimeFormat.setEstimatedSize(this, 0.4D, 480, this.binding.textView5);
                                                               TimeFormat.setEstimatedSize(this, 0.4D, 360, this.binding.textView4);
                                                               TimeFormat.setEstimatedSize(this, 0.4D, 240, this.binding.textView3);
                                                            }

                                                            // Listeners are attached last, after the initial
                                                            // check and the labels are already set.
                                                            this.binding.frameLayout.setOnClickListener(new ClickDispatcher(this, 2));
                                                            // Attached only after checkResolution has set the
                                                            // starting selection.
                                                            this.binding.radioGroup.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
                                                            return;
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; the message carries the resource name for the id
      // recorded just before that lookup.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * The size (in KB, as VideoFileHelperKt.formatFileSize prints it) the output comes to at this
    * resolution and quality factor, by the size dialog's formula (ResolutionSizeDialog.computeSize):
    * the bitrate band picks the coefficient, and from 1 Mbps up the result is also scaled by
    * resolution / targetResolution.
    */
   @Override
   public final String estimatedSizeText(double factor, int resolution) {
      // With scale 300000 the chain below yields 0.04; with 150000 it yields 0.012; and with
      // 1500000 it yields 0.1 and also triggers the resolution scaling.
      double bitrate = this.scale;
      double coefficient = bitrate < 200000 ? 0.012 : bitrate < 350000 ? 0.04 : 0.1;
      // The quality factor enters only through maxResolution * factor, while the two resolutions
      // pass through MediaUtils.countStandardResolutions before reaching scaleResidual.
      double size = ActivityHelpers.scaleResidual(MediaUtils.countStandardResolutions(this.targetResolution, resolution), coefficient, 1.0, this.maxResolution * factor);
      if (bitrate >= 1000000) {
         // The float cast forces fractional division: resolution 720 with targetResolution 1080
         // multiplies by about 0.667, where int division would give 0 and zero the size.
         size *= (float) resolution / this.targetResolution;
      }
      // The cast truncates toward zero, so 812.9 becomes 812 before formatting.
      return VideoFileHelperKt.formatFileSize((int) size);
   }
}
