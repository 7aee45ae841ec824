/*
 * Applies one crop preset, chosen by a fixed case number, to the trim-and-crop screen. Each
 * instance holds the activity, the crop-controls binding and a case number, and invoke runs that
 * one case. The case records a target label on the activity, logs the ratio through Analytics
 * (most cases do), clears the tile backgrounds, highlights one tile, then sets the crop view's
 * fixed flag and its ratio. As a Function0 it can be passed to Kotlin code as a no-argument
 * callback that runs on each tap.
 */
package app.enhance;

import android.widget.FrameLayout;

import app.analytics.Analytics;

import app.ui.binding.ShapeDefaults;
import app.ui.binding.VideoEditorBaseBinding;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class AspectRatioPresetSelector implements Function0<Object> {
    /**
     * Case number: 0 to 9 pick named presets. Any other value falls to the default X post 1:1
     * preset, so an out-of-range number still applies a preset rather than doing nothing.
     */
    public final int switching_field;

    /**
     * Stores the three values unchanged and checks none of them, so a null activity or binding
     * only fails later, when invoke runs.
     */
    public AspectRatioPresetSelector(SellaZoVideoActivity sellaZoVideoActivity, ShapeDefaults cropControlsBinding, int i) {
        this.switching_field = i;
        this.activity = sellaZoVideoActivity;
        this.binding = cropControlsBinding;
    }


    public final SellaZoVideoActivity activity;
    public final ShapeDefaults binding;

    @Override
    public final Object invoke() {
        SellaZoVideoActivity sellaZoVideoActivity = this.activity;
        ShapeDefaults binding = this.binding;
        // Every case keeps the same order: label, log, clear, highlight, then crop settings.
        // Several cases share a ratio and differ only in label and tile; for example, 2, 4, 5 and
        // 6 all give 9:16.
        switch (this.switching_field) {
            case 0:
                // Only case 0 turns the fixed flag off, so the crop box can be resized freely from
                // a 3:4 start; every other case locks the ratio.
                sellaZoVideoActivity.socialMediaTarget = "Customize";
                Analytics.logAspectRatio("3x4");
                // Clearing comes before the highlight, so the newly chosen tile keeps its
                // background and the previously chosen one loses it.
                sellaZoVideoActivity.clearBackgrounds();
                ((FrameLayout) binding.bottomLeftEdge).setBackgroundResource(R.drawable.bg_select_action_video);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setFixedAspectRatio(false);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setAspectRatio(3, 4);
                break;
            case 1:
                // Only this preset sets isExportStarted; the other cases leave it as it was.
                sellaZoVideoActivity.isExportStarted = true;
                sellaZoVideoActivity.socialMediaTarget = "Youtube";
                Analytics.logAspectRatio("16x9");
                // After the tile is highlighted, the crop view is locked to 16:9 and an
                // ActivityUiRunnable with case 2 is posted to it. That runnable therefore runs on
                // the UI thread after this call returns, once the new ratio is set.
                sellaZoVideoActivity.clearBackgrounds();
                ((FrameLayout) binding.bottomRightCorner).setBackgroundResource(R.drawable.bg_select_action_video);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setFixedAspectRatio(true);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setAspectRatio(16, 9);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.post(new ActivityUiRunnable(sellaZoVideoActivity, 2));
                break;
            case 2:
                sellaZoVideoActivity.socialMediaTarget = "Youtube short";
                Analytics.logAspectRatio("9x16");
                sellaZoVideoActivity.clearBackgrounds();
                ((FrameLayout) binding.bottomRightEdge).setBackgroundResource(R.drawable.bg_select_action_video);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setFixedAspectRatio(true);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setAspectRatio(9, 16);
                break;
            case 3:
                sellaZoVideoActivity.socialMediaTarget = "Ins post";
                Analytics.logAspectRatio("1x1");
                sellaZoVideoActivity.clearBackgrounds();
                ((FrameLayout) binding.bottomLeftCorner).setBackgroundResource(R.drawable.bg_select_action_video);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setFixedAspectRatio(true);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setAspectRatio(1, 1);
                break;
            case 4:
                sellaZoVideoActivity.socialMediaTarget = "Ins story";
                Analytics.logAspectRatio("9x16");
                sellaZoVideoActivity.clearBackgrounds();
                ((FrameLayout) binding.topLeftEdge).setBackgroundResource(R.drawable.bg_select_action_video);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setFixedAspectRatio(true);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setAspectRatio(9, 16);
                break;
            case 5:
                sellaZoVideoActivity.socialMediaTarget = "Tiktok";
                Analytics.logAspectRatio("9x16");
                sellaZoVideoActivity.clearBackgrounds();
                ((FrameLayout) binding.topRightEdge).setBackgroundResource(R.drawable.bg_select_action_video);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setFixedAspectRatio(true);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setAspectRatio(9, 16);
                break;
            case 6:
                sellaZoVideoActivity.socialMediaTarget = "Fb story";
                Analytics.logAspectRatio("9x16");
                sellaZoVideoActivity.clearBackgrounds();
                ((FrameLayout) binding.bottomLeftSize).setBackgroundResource(R.drawable.bg_select_action_video);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setFixedAspectRatio(true);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setAspectRatio(9, 16);
                break;
            case 7:
                // Cases 7 and 9 log no aspect-ratio event; they only apply the label, the tile and
                // a locked 4:5 or 16:9 crop.
                sellaZoVideoActivity.socialMediaTarget = "Fb post";
                sellaZoVideoActivity.clearBackgrounds();
                ((FrameLayout) binding.topRightSize).setBackgroundResource(R.drawable.bg_select_action_video);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setFixedAspectRatio(true);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setAspectRatio(4, 5);
                break;
            case 8:
                // Cases 8 and 9 give the same locked 16:9 crop; they differ in label, logging and
                // highlighted tile.
                sellaZoVideoActivity.socialMediaTarget = "Fb banner";
                Analytics.logAspectRatio("16x9");
                sellaZoVideoActivity.clearBackgrounds();
                ((FrameLayout) binding.topLeftCorner).setBackgroundResource(R.drawable.bg_select_action_video);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setFixedAspectRatio(true);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setAspectRatio(16, 9);
                break;
            case 9:
                sellaZoVideoActivity.socialMediaTarget = "X banner";
                sellaZoVideoActivity.clearBackgrounds();
                ((FrameLayout) binding.topRightCorner).setBackgroundResource(R.drawable.bg_select_action_video);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setFixedAspectRatio(true);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setAspectRatio(16, 9);
                break;
            // Covers every number outside 0 to 9 and gives a locked 1:1 crop.
            default:
                sellaZoVideoActivity.socialMediaTarget = "X post";
                Analytics.logAspectRatio("1x1");
                sellaZoVideoActivity.clearBackgrounds();
                ((FrameLayout) binding.topLeftSize).setBackgroundResource(R.drawable.bg_select_action_video);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setFixedAspectRatio(true);
                ((VideoEditorBaseBinding) sellaZoVideoActivity.getBinding()).cropView.setAspectRatio(1, 1);
                break;
        }
        // Unit is returned to satisfy Function0; callers get no result.
        return Unit.INSTANCE;
    }
}
