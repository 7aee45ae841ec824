/*
 * Reacts to the end of an animation by choosing, from the type code fixed at construction, what to
 * do with the stored target, view and animation. Types 0, 1 and 3, and every other value, cast the
 * target to a particular activity and hand runInBackground the value 1000L and an InterstitialHost
 * carrying its own code plus the stored view and animation. Type 2 instead restarts the animation
 * on the view or hides the view, depending on a fragment's tutorial flag.
 */
package app.resolution;

import android.view.View;
import android.view.animation.Animation;
import ads.InterstitialHost;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.recorder.main.RecordAudioFragment;

import app.remoteconfig.BaseActivity;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.dialog.PaywallSaleActivity;

public final class AnimationEndListener implements Animation.AnimationListener {
   /**
    * Selects the branch in onAnimationEnd; target must be of the class that branch casts to, or
    * the cast throws ClassCastException.
    */
   public final int type;
   public final Object target;
   public final View view;
   public final Animation animation;


   public AnimationEndListener(Object target, View view, Animation animation, int type) {
      this.type = type;
      this.target = target;
      this.view = view;
      this.animation = animation;
   }

   private final void noopAnimation0(Animation animation) {
   }

   private final void noopAnimation1(Animation animation) {
   }

   private final void noopAnimation2(Animation animation) {
   }

   private final void noopAnimation3(Animation animation) {
   }

   private final void noopAnimation4(Animation animation) {
   }

   private final void noopAnimation5(Animation animation) {
   }

   private final void noopAnimation6(Animation animation) {
   }

   private final void noopAnimation7(Animation animation) {
   }

   private final void noopAnimation8(Animation animation) {
   }

   private final void noopAnimation9(Animation animation) {
   }

   @Override public final void onAnimationEnd(Animation animation) {
      switch(this.type) {
      case 0: {
         BaseActivity host = (VideoResolutionActivity)this.target;
         // Only type 0 casts the view, so for this branch it must be a LinearLayoutCompat; this
         // call then passes InterstitialHost code 0.
         LinearLayoutCompat layout = (LinearLayoutCompat)this.view;
         host.runInBackground(1000L, new InterstitialHost(0, host, layout, this.animation));
         break;
      }
      case 1: {
         BaseActivity host = (PaywallSaleActivity)this.target;
         host.runInBackground(1000L, new InterstitialHost(1, host, this.view, this.animation));
         break;
      }
      case 2:
         // Restarts the stored animation and returns early while the fragment's tutorial shows or
         // the view is VISIBLE (0); only when neither holds is the view set GONE (8).
         if(((RecordAudioFragment)this.target).isTutorialShowing || this.view.getVisibility() == 0) {
            this.view.startAnimation(this.animation);
            return;
         }

         this.view.setVisibility(8);
         break;
      case 3: {
         BaseActivity host = (PaywallSale2Activity)this.target;
         host.runInBackground(1000L, new InterstitialHost(7, host, this.view, this.animation));
         break;
      }
      // Reached by type 4 or by any value outside 0 to 3, such as -1, so all of those require a
      // PurchaseActivity target.
      default: {
         BaseActivity host = (PurchaseActivity)this.target;
         host.runInBackground(1000L, new InterstitialHost(8, host, this.view, this.animation));
      }
      }

   }

   @Override public final void onAnimationRepeat(Animation animation) {
      int currentType = this.type;
   }

   @Override public final void onAnimationStart(Animation animation) {
      int currentType = this.type;
   }
}
