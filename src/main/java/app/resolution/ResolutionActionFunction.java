/*
 * Runs one of several VideoResolutionActivity actions, picked by index, when invoked as a Kotlin
 * Function0. Indexes 0 and 1 start the billing flow. Index 2 either closes the screen at quality
 * 720 or schedules a new instance with index 3. Index 3, or any other value, opens the sale
 * paywall.
 */
package app.resolution;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

import app.model2.ResolutionChangedEvent;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity;

/**
 * Zero-argument action chosen by index. invoke always returns Unit, whichever branch runs.
 */
public final class ResolutionActionFunction implements Function0<Unit> {

   public final int index;
   public final VideoResolutionActivity activity;

   public ResolutionActionFunction(VideoResolutionActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override public final Unit invoke() {
      switch (this.index) {
         case 0: {
            int initial = VideoResolutionActivity.initialZero;
            this.activity.startBillingFlow();
            break;
         }
         case 1: {
            int initial = VideoResolutionActivity.initialZero;
            this.activity.startBillingFlow();
            break;
         }
         case 2:
            // Any one of these skips the sale paywall: the paywall is already up,
            // shouldShowPaywallSaleOnReturn returns false, or isPurchased returns true.
            if(this.activity.paywallShowing || !this.activity.shouldShowPaywallSaleOnReturn() || this.activity.isPurchased() || this.activity.paywallShowing) {
               VideoResolutionActivity current = this.activity;
               current.logScreenEvent(current.getString(this.activity.getPwResolution() == 2?2131952889:2131952887));
               ResolutionChangedEvent event = new ResolutionChangedEvent();
               EventBus.getDefault().post(event);
               // Set before finishWithQuality, so the field already holds 720 when that call runs.
               this.activity.videoQuality = 720;
               this.activity.finishWithQuality();
               break;
            }

            // Open the sale paywall after a short delay
            this.activity.runInBackground(100L, new ResolutionActionFunction(this.activity, 3));
            break;
         default: {
            int initial = VideoResolutionActivity.initialZero;
            this.activity.openPaywallSale();
         }
      }

      return Unit.INSTANCE;
   }
}
