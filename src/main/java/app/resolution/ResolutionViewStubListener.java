/*
 * Finishes setting up a VideoResolutionActivity once one of its ViewStubs inflates, with the index
 * chosen at construction deciding which layout binding is built. Index 0 looks up each required
 * child id under the inflated view in a fixed order and builds a CardListBinding from them,
 * throwing a NullPointerException that names the first id not found. Index 1 and every other index
 * bind the view through ExportProgressBinding; the latter also fill in resolution labels. Each
 * successful path stores the binding on the activity, then calls startBillingFlow, setupViews and
 * setupPrivacyText in that order, and index 0 afterwards trims high-resolution rows and requests
 * portrait orientation.
 */
package app.resolution;

import app.extensions.ViewExtensionsKt;
import androidx.viewbinding.ViewBindings;


import app.ui.binding.CardListBinding;
import app.ui.binding.ExportProgressBinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity;

/**
 * index and activity are final, so an instance always takes the same branch for the same activity.
 */
public final class ResolutionViewStubListener implements ViewStub.OnInflateListener {
   /**
    * 0 selects the card-list layout, 1 the plain export-progress binding, and any other value the
    * export-progress binding with resolution labels.
    */
   public final int index;
   /**
    * The activity whose binding field, flags and setup methods every branch updates.
    */
   public final VideoResolutionActivity activity;


   public ResolutionViewStubListener(VideoResolutionActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   /**
    * Called by ViewStub after inflation with the new view; every branch writes activity.binding,
    * and index 0 fails if the inflated layout lacks any of its required children.
    */
   @Override public final void onInflate(ViewStub stub, View view) {
      switch (this.index) {
         // Card-list branch: 28 child ids are looked up in a fixed order; 19 of the found views go
         // into the binding, and the other 9 are only required to exist.
         case 0: {
            int initial = VideoResolutionActivity.initialZero;
            // Holds the id of the first required child that was not found; each else branch below
            // sets it, and control drops out of the nesting to the throw at the end.
            int missingId;
            // The first three image views are only checked for presence and are not kept for the
            // binding; a missing one still aborts the setup.
            if((AppCompatImageView)ViewBindings.findChildViewById(view, 2131361877) != null) {
               if((AppCompatImageView)ViewBindings.findChildViewById(view, 2131361880) != null) {
                  if((AppCompatImageView)ViewBindings.findChildViewById(view, 2131361878) != null) {
                     LinearLayoutCompat containerLayout;
                     // Views found from here on are kept in locals and passed to the
                     // CardListBinding constructor.
                     if((containerLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(view, 2131362002)) != null) {
                        AppCompatTextView labelText;
                        if((labelText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131362172)) != null) {
                           CardView firstCard;
                           // Each lookup runs only if the one before succeeded, so with firstCard
                           // absent the later ids are never searched and missingId names
                           // firstCard's id.
                           if((firstCard = (CardView)ViewBindings.findChildViewById(view, 2131362201)) != null) {
                              CardView secondCard;
                              if((secondCard = (CardView)ViewBindings.findChildViewById(view, 2131362202)) != null) {
                                 CardView thirdCard;
                                 if((thirdCard = (CardView)ViewBindings.findChildViewById(view, 2131362203)) != null) {
                                    AppCompatImageView iconImage;
                                    if((iconImage = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362525)) != null) {
                                       AppCompatTextView titleText;
                                       // These views are cast to AppCompatTextView; a child of
                                       // another class under one of these ids throws
                                       // ClassCastException instead of taking the missingId path.
                                       if((titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131362875)) != null) {
                                          LinearLayoutCompat layout1080;
                                          // layout1080 and layout1440 are also used after the
                                          // binding is built, when the maxResolution checks hide
                                          // them directly.
                                          if((layout1080 = (LinearLayoutCompat)ViewBindings.findChildViewById(view, 2131363048)) != null) {
                                             AppCompatTextView text1080;
                                             if((text1080 = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363049)) != null) {
                                                LinearLayoutCompat layout1440;
                                                if((layout1440 = (LinearLayoutCompat)ViewBindings.findChildViewById(view, 2131363050)) != null) {
                                                   AppCompatTextView text1440;
                                                   if((text1440 = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363051)) != null) {
                                                      AppCompatTextView descriptionText;
                                                      if((descriptionText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363052)) != null) {
                                                         LinearLayoutCompat actionLayout;
                                                         if((actionLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(view, 2131363053)) != null) {
                                                            // Like the first image views, this ConstraintLayout
                                                            // and the LinearLayoutCompat after it are required
                                                            // but not stored.
                                                            if((ConstraintLayout)ViewBindings.findChildViewById(view, 2131363055) != null) {
                                                               if((LinearLayoutCompat)ViewBindings.findChildViewById(view, 2131363067) != null) {
                                                                  ProgressBar progressBar;
                                                                  if((progressBar = (ProgressBar)ViewBindings.findChildViewById(view, 2131363293)) != null) {
                                                                     AppCompatTextView statusText;
                                                                     if((statusText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363749)) != null) {
                                                                        // Three more text views are checked for presence
                                                                        // only; any one missing stops the chain with its own
                                                                        // id.
                                                                        if((AppCompatTextView)ViewBindings.findChildViewById(view, 2131363805) != null) {
                                                                           if((AppCompatTextView)ViewBindings.findChildViewById(view, 2131363806) != null) {
                                                                              if((AppCompatTextView)ViewBindings.findChildViewById(view, 2131363807) != null) {
                                                                                 AppCompatTextView firstOptionText;
                                                                                 if((firstOptionText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363812)) != null) {
                                                                                    AppCompatTextView secondOptionText;
                                                                                    if((secondOptionText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363813)) != null) {
                                                                                       AppCompatTextView thirdOptionText;
                                                                                       if((thirdOptionText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363815)) != null) {
                                                                                          // The last presence-only check before the divider,
                                                                                          // which is the final required child.
                                                                                          if((AppCompatTextView)ViewBindings.findChildViewById(view, 2131363932) != null) {
                                                                                             View divider;
                                                                                             // divider is the only lookup kept as a plain View,
                                                                                             // so any view class is accepted there.
                                                                                             if((divider = ViewBindings.findChildViewById(view, 2131364001)) != null) {
                                                                                                // The inflated view is passed twice, as both the
                                                                                                // first and the eighth constructor argument.
                                                                                                this.activity.binding = new CardListBinding(view, containerLayout, labelText, firstCard, secondCard, thirdCard, iconImage, view, titleText, layout1080, text1080, layout1440, text1440, descriptionText, actionLayout, progressBar, statusText, firstOptionText, secondOptionText, thirdOptionText, divider);
                                                                                                // The binding is stored first, so these three calls
                                                                                                // run with it already in place on the activity; all
                                                                                                // three branches make them in this order.
                                                                                                this.activity.startBillingFlow();
                                                                                                this.activity.setupViews();
                                                                                                this.activity.setupPrivacyText();
                                                                                                // With maxResolution 1080, 1080 < 1440 hides
                                                                                                // layout1440 while the next test leaves layout1080
                                                                                                // shown; with 1440 or more, both rows stay.
                                                                                                if(this.activity.maxResolution < 1440) {
                                                                                                   layout1440.setVisibility(8);
                                                                                                }

                                                                                                // With maxResolution 720, both tests pass, so both
                                                                                                // rows are GONE (8) before the orientation request.
                                                                                                if(this.activity.maxResolution < 1080) {
                                                                                                   layout1080.setVisibility(8);
                                                                                                }

                                                                                                try {
                                                                                                   // Requests portrait (SCREEN_ORIENTATION_PORTRAIT is
                                                                                                   // 1); the return leaves the method before the throw
                                                                                                   // below.
                                                                                                   this.activity.setRequestedOrientation(1);
                                                                                                   return;
                                                                                                } catch (Exception e) {
                                                                                                   // If the orientation request throws, the screen is
                                                                                                   // marked iapUnavailable and both high-resolution
                                                                                                   // rows are hidden through hideView, whatever
                                                                                                   // maxResolution allowed above.
                                                                                                   this.activity.iapUnavailable = true;
                                                                                                   ViewExtensionsKt.hideView(layout1080);
                                                                                                   ViewExtensionsKt.hideView(layout1440);
                                                                                                   return;
                                                                                                }
                                                                                             }

                                                                                             // Reached only when the divider lookup returns null,
                                                                                             // since the success path returns from inside the try
                                                                                             // or its catch.
                                                                                             missingId = 2131364001;
                                                                                          } else {
                                                                                             missingId = 2131363932;
                                                                                          }
                                                                                       } else {
                                                                                          missingId = 2131363815;
                                                                                       }
                                                                                    } else {
                                                                                       missingId = 2131363813;
                                                                                    }
                                                                                 } else {
                                                                                    missingId = 2131363812;
                                                                                 }
                                                                              } else {
                                                                                 missingId = 2131363807;
                                                                              }
                                                                           } else {
                                                                              missingId = 2131363806;
                                                                           }
                                                                        } else {
                                                                           missingId = 2131363805;
                                                                        }
                                                                     } else {
                                                                        missingId = 2131363749;
                                                                     }
                                                                  } else {
                                                                     missingId = 2131363293;
                                                                  }
                                                               } else {
                                                                  missingId = 2131363067;
                                                               }
                                                            } else {
                                                               missingId = 2131363055;
                                                            }
                                                         } else {
                                                            missingId = 2131363053;
                                                         }
                                                      } else {
                                                         missingId = 2131363052;
                                                      }
                                                   } else {
                                                      missingId = 2131363051;
                                                   }
                                                } else {
                                                   missingId = 2131363050;
                                                }
                                             } else {
                                                missingId = 2131363049;
                                             }
                                          } else {
                                             missingId = 2131363048;
                                          }
                                       } else {
                                          missingId = 2131362875;
                                       }
                                    } else {
                                       missingId = 2131362525;
                                    }
                                 } else {
                                    missingId = 2131362203;
                                 }
                              } else {
                                 missingId = 2131362202;
                              }
                           } else {
                              missingId = 2131362201;
                           }
                        } else {
                           missingId = 2131362172;
                        }
                     } else {
                        missingId = 2131362002;
                     }
                  } else {
                     missingId = 2131361878;
                  }
               } else {
                  missingId = 2131361880;
               }
            } else {
               // The outermost else: the very first image id is absent, so no later child was
               // looked up.
               missingId = 2131361877;
            }

            // Report the first view id that could not be found
            String resourceName = view.getResources().getResourceName(missingId);
            // The exception propagates out of onInflate, so the binding is not assigned and none
            // of the three setup calls run.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         case 1: {
            int initial = VideoResolutionActivity.initialZero;
            // Index 1 binds without any maxResolution checks, orientation request or label text,
            // then makes the same three calls as index 0.
            this.activity.binding = ExportProgressBinding.bindView(view);
            this.activity.startBillingFlow();
            this.activity.setupViews();
            this.activity.setupPrivacyText();
            break;
         }
         default: {
            // Index 2 and any other value, including negative ones, come here.
            int initial = VideoResolutionActivity.initialZero;
            ExportProgressBinding progressBinding;
            // The binding is built once, and its statusText and unitText are read before it is
            // stored on the activity.
            TextView statusText = (progressBinding = ExportProgressBinding.bindView(view)).statusText;
            TextView unitText = progressBinding.unitText;
            this.activity.binding = progressBinding;
            // Labels follow maxResolution tiers: at 1440 or above, unitText gets a string resource
            // and statusText reads 720P; from 1080 up to 1439 they read 1080P and 720P; below
            // 1080, for example 720, they read 720P and 640P.
            if(this.activity.maxResolution >= 1440) {
               unitText.setText(this.activity.getString(2131951626));
               statusText.setText("720P");
            } else if(this.activity.maxResolution >= 1080) {
               unitText.setText("1080P");
               statusText.setText("720P");
            } else {
               unitText.setText("720P");
               statusText.setText("640P");
            }

            // detailText reads 240P in every tier, and is set after the tier labels.
            progressBinding.detailText.setText("240P");
            // Same three calls as in the other branches, made after the binding and all labels are
            // set.
            this.activity.startBillingFlow();
            this.activity.setupViews();
            this.activity.setupPrivacyText();
         }
      }

   }
}
