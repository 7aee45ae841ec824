package overlay;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * Binding of the exporting panel that the crop and quick-edit screens include: a dimmed overlay,
 * the panel with its progress bar and percentage, and a cancel button.
 */
public final class OverlayControls implements ViewBinding {
    public final ConstraintLayout root;
    public final View overlayView;
    public final ConstraintLayout clExporting;
    public final LinearProgressIndicator progressIndicator;
    public final AppCompatTextView progressText;
    public final AppCompatTextView cancelButton;
    // The same views under the names the merge preview reads.
    public final ConstraintLayout progressLayout;
    public final AppCompatTextView percentText;
    public final AppCompatTextView tvProgress;
    public final AppCompatTextView btnCancel;

    private OverlayControls(ConstraintLayout root, View overlayView, ConstraintLayout clExporting,
            LinearProgressIndicator progressIndicator, AppCompatTextView progressText, AppCompatTextView cancelButton) {
        this.root = root;
        this.overlayView = overlayView;
        this.clExporting = clExporting;
        this.progressIndicator = progressIndicator;
        this.progressText = progressText;
        this.cancelButton = cancelButton;
        this.progressLayout = clExporting;
        this.percentText = progressText;
        this.tvProgress = progressText;
        this.btnCancel = cancelButton;
    }

    public static OverlayControls bind(View view) {
        return new OverlayControls((ConstraintLayout) view, view.findViewById(R.id.overlay_view),
                view.findViewById(R.id.cl_exporting), view.findViewById(R.id.progress_indicator),
                view.findViewById(R.id.progress_text), view.findViewById(R.id.cancel_button));
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The include's root, under the name the quick editor hides it by. */
    public ConstraintLayout getContainer() {
        return root;
    }

    /** The trim screen's progress panel (TrimScreenBinding slot 7, kind 4): its image, two rows, the square progress bar, the text and one more view. */
    public android.view.View imageView, firstLayout, secondLayout, squareProgressBar, childView;
    public int kind;

    public OverlayControls(ConstraintLayout root, ConstraintLayout panel, android.view.View imageView,
            android.view.View firstLayout, android.view.View secondLayout, android.view.View squareProgressBar,
            AppCompatTextView textView, android.view.View childView, int kind) {
        this(root, childView, panel, null, textView, null);
        this.imageView = imageView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.squareProgressBar = squareProgressBar;
        this.childView = childView;
        this.kind = kind;
    }
}
