/*
 * Runs one VideoResolutionActivity action as a Runnable, picked by index. Index 0 calls
 * hideCommonViews; indexes 1, 2 and 3, and any other value including negative ones, all call
 * showLoadFailure.
 */
package app.resolution;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity;

public final class ResolutionActionRunnable implements Runnable {

   public final int index;
   public final VideoResolutionActivity activity;

   public ResolutionActionRunnable(VideoResolutionActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override public final void run() {
      switch (this.index) {
         case 0: {
            int initial = VideoResolutionActivity.initialZero;
            this.activity.hideCommonViews();
            break;
         }
         case 1: {
            int initial = VideoResolutionActivity.initialZero;
            this.activity.showLoadFailure();
            break;
         }
         case 2: {
            int initial = VideoResolutionActivity.initialZero;
            this.activity.showLoadFailure();
            break;
         }
         case 3: {
            int initial = VideoResolutionActivity.initialZero;
            this.activity.showLoadFailure();
            break;
         }
         // An index of 4 or -1 lands here and behaves exactly like 1, 2 and 3.
         default: {
            int initial = VideoResolutionActivity.initialZero;
            this.activity.showLoadFailure();
         }
      }

   }
}
