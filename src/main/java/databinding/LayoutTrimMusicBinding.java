/*
 * Binds the music trim panel from the view ActivityMergeEditBinding passes in, looking up each
 * field once under that root with the shared find, which throws on a missing id. trimHintView is
 * declared after the methods but assigned in the constructor with the others, so it is set before
 * bind returns.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/** View binding of layout_trim_music, the music trim panel included in activity_merge_edit. */
public final class LayoutTrimMusicBinding implements ViewBinding {
    private final View rootView;
    public final View contentLayout;
    public final View doneButton;
    public final TextView endTimeText;
    public final ImageView playButton;
    public final TextView progressTimeText;
    public final CrystalRangeSeekbar rangeSeekbar;
    public final TextView startTimeText;
    public final ImageView thumbImage;
    public final TextView titleText;

    /**
     * All lookups search under this panel's root only. An id the editor layout also uses, such as
     * done_button, therefore resolves to the panel's own view here.
     */
    private LayoutTrimMusicBinding(View rootView) {
        this.rootView = rootView;
        contentLayout = ActivityMergeEditBinding.find(rootView, R.id.content_layout);
        doneButton = ActivityMergeEditBinding.find(rootView, R.id.done_button);
        endTimeText = ActivityMergeEditBinding.find(rootView, R.id.end_time_text);
        playButton = ActivityMergeEditBinding.find(rootView, R.id.play_button);
        progressTimeText = ActivityMergeEditBinding.find(rootView, R.id.progress_time_text);
        rangeSeekbar = ActivityMergeEditBinding.find(rootView, R.id.range_seekbar);
        startTimeText = ActivityMergeEditBinding.find(rootView, R.id.start_time_text);
        thumbImage = ActivityMergeEditBinding.find(rootView, R.id.thumb_image);
        titleText = ActivityMergeEditBinding.find(rootView, R.id.title_text);
        // Binding the editor binds this panel in its constructor, so a panel layout without
        // trim_hint_view makes the whole editor binding fail.
        trimHintView = ActivityMergeEditBinding.find(rootView, R.id.trim_hint_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutTrimMusicBinding bind(View rootView) {
        return new LayoutTrimMusicBinding(rootView);
    }

    /** The hint over the music trimmer that EvveNiaRunnable step 1 hides. */
    public final View trimHintView;
}
