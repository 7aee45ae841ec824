/*
 * Wraps the compress screen's already inflated root and finds its views once, in the private
 * constructor that bind calls. The root is kept as a LinearLayout, and getRoot returns it through
 * the ViewBinding interface.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/** Views of the compress screen (activity_compress_video). */
public final class CompressVideoBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView backButton;
    public final PlayerView playerView;
    public final ImageView playButton;
    public final TextInputEditText resolutionInput;
    public final TextInputEditText qualityInput;
    public final AppCompatTextView sizeEstimateText;
    public final AppCompatTextView compressButton;
    public final LinearLayout adOverlay;

    private CompressVideoBinding(View root) {
        // The root must be a LinearLayout, or this cast throws a ClassCastException before any
        // view is looked up.
        this.root = (LinearLayout) root;
        // Each lookup is cast to the type of its field at the assignment, so a view of another
        // class under that id throws here. A missing id leaves the field null, and nothing here
        // checks it.
        backButton = root.findViewById(R.id.img_back);
        playerView = root.findViewById(R.id.player_view);
        playButton = root.findViewById(R.id.btn_play);
        resolutionInput = root.findViewById(R.id.resolution_input);
        qualityInput = root.findViewById(R.id.quality_input);
        sizeEstimateText = root.findViewById(R.id.size_estimate_text);
        compressButton = root.findViewById(R.id.btn_compress);
        adOverlay = root.findViewById(R.id.ad_overlay);
    }

    public static CompressVideoBinding bind(View root) {
        return new CompressVideoBinding(root);
    }

    /**
     * Returns the field that the constructor cast to LinearLayout, so callers get the same object
     * that bind received.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
