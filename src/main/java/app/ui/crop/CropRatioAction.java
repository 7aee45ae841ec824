/*
 * Handles the crop ratio choices by applying one aspect preset to the crop screen's CropVideoView.
 * Kind 0 selects custom mode with an unfixed 3:4 ratio. Kind 1 gives 10:10, kind 2 gives 9:16,
 * kind 3 gives 16:9, and any other kind gives 4:3. Each branch first updates the activity's
 * aspectMode and the ratio highlight, then configures the view.
 */
package app.ui.crop;

import kotlin.Unit;

import app.ui.binding.CropBinding;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.VideoCropActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.crop_view.window.CropVideoView;

import kotlin.jvm.functions.Function0;

import app.analytics.Analytics;

public final class CropRatioAction implements Function0 {
    public final int kind;
    public final VideoCropActivity activity;
    public final CropBinding binding;

    /**
     * The kind is the last constructor argument, after the activity and binding, even though it is
     * the first field assigned.
     */
    public CropRatioAction(VideoCropActivity videoCropActivity, CropBinding cropBinding, int i) {
        this.kind = i;
        this.activity = videoCropActivity;
        this.binding = cropBinding;
    }

    @Override
    public final Object invoke() {
        int i;
        int i2;
        int i3;
        int i4 = this.kind;
        Unit unit = Unit.INSTANCE;
        CropBinding cropBinding = this.binding;
        VideoCropActivity videoCropActivity = this.activity;
        switch(i4) {
            case 0:
                CropVideoView cropVideoView = cropBinding.cropView;
                int i5 = videoCropActivity.aspectMode;
                int i6 = videoCropActivity.ASPECT_CUSTOM;
                // The selection change and the mode change run only when the mode actually changes.
                // Picking the current ratio again just reapplies the crop view settings.
                if(i5 != i6) {
                    // clearRatioSelection runs while aspectMode still holds the old mode, and
                    // showRatioSelection runs after the new mode is stored. If either call reads
                    // aspectMode, swapping this order would act on the wrong mode.
                    videoCropActivity.clearRatioSelection();
                    videoCropActivity.aspectMode = i6;
                    videoCropActivity.showRatioSelection();
                }
                // Custom is the only branch that leaves the ratio unfixed. The 3:4 values are set
                // but not locked, whereas every other branch passes true.
                cropVideoView.setFixedAspectRatio(false);
                cropVideoView.setAspectRatio(3, 4);
                return unit;
            case 1:
                CropVideoView cropVideoView2 = cropBinding.cropView;
                int i7 = VideoCropActivity.ASPECT_NONE;
                // Kinds 1 and 2 log the same event name, so the event alone does not tell square
                // apart from 9:16.
                Analytics.logEvent("CropVideoScr_11_Clicked");
                int i8 = videoCropActivity.aspectMode;
                int i9 = videoCropActivity.ASPECT_1_1;
                if(i8 != i9) {
                    videoCropActivity.clearRatioSelection();
                    videoCropActivity.aspectMode = i9;
                    videoCropActivity.showRatioSelection();
                }
                cropVideoView2.setFixedAspectRatio(true);
                // 10:10 is passed as given; as a ratio it equals 1:1.
                cropVideoView2.setAspectRatio(10, 10);
                return unit;
            case 2:
                CropVideoView cropVideoView3 = cropBinding.cropView;
                int i10 = VideoCropActivity.ASPECT_NONE;
                Analytics.logEvent("CropVideoScr_11_Clicked");
                int i11 = videoCropActivity.aspectMode;
                int i12 = videoCropActivity.ASPECT_9_16;
                if(i11 != i12) {
                    videoCropActivity.clearRatioSelection();
                    videoCropActivity.aspectMode = i12;
                    videoCropActivity.showRatioSelection();
                }
                cropVideoView3.setFixedAspectRatio(true);
                cropVideoView3.setAspectRatio(9, 16);
                return unit;
            case 3:
                CropVideoView cropVideoView4 = cropBinding.cropView;
                int i13 = videoCropActivity.aspectMode;
                int i14 = videoCropActivity.ASPECT_16_9;
                if(i13 != i14) {
                    videoCropActivity.clearRatioSelection();
                    videoCropActivity.aspectMode = i14;
                    videoCropActivity.showRatioSelection();
                }
                cropVideoView4.setFixedAspectRatio(true);
                cropVideoView4.setAspectRatio(16, 9);
                return unit;
            // Any kind outside 0 to 3 lands here, so for example kind 4 or kind 7 both select 4:3.
            default:
                CropVideoView cropVideoView5 = cropBinding.cropView;
                int i15 = videoCropActivity.aspectMode;
                int i16 = videoCropActivity.ASPECT_4_3;
                if(i15 != i16) {
                    videoCropActivity.clearRatioSelection();
                    videoCropActivity.aspectMode = i16;
                    videoCropActivity.showRatioSelection();
                }
                cropVideoView5.setFixedAspectRatio(true);
                cropVideoView5.setAspectRatio(4, 3);
                return unit;
        }
    }
}
