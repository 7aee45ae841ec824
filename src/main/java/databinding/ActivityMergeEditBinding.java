/*
 * Binds the merge editor's layout: inflate or bind takes the root LinearLayout, and the private
 * constructor resolves every field once through find, which throws if any listed id is missing, so
 * a layout lacking a view fails at binding time rather than later on first use. The included
 * trim-music panel is handed to LayoutTrimMusicBinding, which looks up its views under its own
 * root. Some fields alias others (addMusicLayout to trimPanel, loadingView to loadingLayout,
 * videoListView to videoList), so two names read the same view. LayoutNoPermissionBinding and
 * LayoutTrimMusicBinding reuse find from here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/** View binding of activity_merge_edit, the merge editor screen (EvveNiaActivity). */
public final class ActivityMergeEditBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View adLayout;
    public final View addMusicButton;
    public final View addVideoButton;
    public final TextView audioDoneText;
    public final View audioPanel;
    public final View audioPanelOverlay;
    public final ImageView audioPlayButton;
    public final CrystalRangeSeekbar audioRangeSeekbar;
    public final TextView audioTimeText;
    public final View backButton;
    public final androidx.appcompat.widget.LinearLayoutCompat bannerContainer;
    public final View bottomShadow;
    public final View closeAudioButton;
    public final View cropLayout;
    public final View crossBanner;
    public final TextView currentTimeText;
    public final View doneButton;
    public final View editMusicButton;
    public final View loadingLayout;
    public final View musicLayout;
    public final ImageView musicThumbImage;
    public final View musicTitleLayout;
    public final TextView musicTitleText;
    public final ImageView playPauseButton;
    public final androidx.media3.ui.PlayerView playerView;
    public final View removeMusicButton;
    public final View saveButton;
    public final View speedLayout;
    public final TextView totalTimeText;
    public final LayoutTrimMusicBinding trimMusicLayout;
    public final View trimPanel;
    /** The add-music panel under the name the editor's click and end-action helpers read (trimPanel). */
    public final View addMusicLayout;
    public final View trimPanelTitle;
    public final RecyclerView videoList;
    public final SeekBar videoSeekBar;
    public final View volumeLayout;

    /**
     * The alias copies must come after the fields they copy, because Java rejects reading a blank
     * final field before it is assigned. Moving a copy above its source does not compile.
     */
    private ActivityMergeEditBinding(LinearLayout rootView) {
        this.rootView = rootView;
        adLayout = find(rootView, R.id.ad_layout);
        addMusicButton = find(rootView, R.id.add_music_button);
        addVideoButton = find(rootView, R.id.add_video_button);
        audioDoneText = find(rootView, R.id.audio_done_text);
        audioPanel = find(rootView, R.id.audio_panel);
        audioPanelOverlay = find(rootView, R.id.audio_panel_overlay);
        audioPlayButton = find(rootView, R.id.audio_play_button);
        audioRangeSeekbar = find(rootView, R.id.audio_range_seekbar);
        audioTimeText = find(rootView, R.id.audio_time_text);
        backButton = find(rootView, R.id.back_button);
        bannerContainer = find(rootView, R.id.banner_container);
        bottomShadow = find(rootView, R.id.bottom_shadow);
        closeAudioButton = find(rootView, R.id.close_audio_button);
        cropLayout = find(rootView, R.id.crop_layout);
        crossBanner = find(rootView, R.id.cross_banner);
        currentTimeText = find(rootView, R.id.current_time_text);
        doneButton = find(rootView, R.id.done_button);
        editMusicButton = find(rootView, R.id.edit_music_button);
        loadingLayout = find(rootView, R.id.loading_layout);
        musicLayout = find(rootView, R.id.music_layout);
        musicThumbImage = find(rootView, R.id.music_thumb_image);
        musicTitleLayout = find(rootView, R.id.music_title_layout);
        musicTitleText = find(rootView, R.id.music_title_text);
        playPauseButton = find(rootView, R.id.play_pause_button);
        playerView = find(rootView, R.id.player_view);
        removeMusicButton = find(rootView, R.id.remove_music_button);
        saveButton = find(rootView, R.id.save_button);
        speedLayout = find(rootView, R.id.speed_layout);
        totalTimeText = find(rootView, R.id.total_time_text);
        // The include's root is found by its include id, and LayoutTrimMusicBinding searches only
        // under that view. Ids used both inside the panel and in this layout, such as done_button,
        // therefore resolve within the panel for trimMusicLayout.
        trimMusicLayout = LayoutTrimMusicBinding.bind(find(rootView, R.id.trim_music_layout));
        trimPanel = find(rootView, R.id.trim_panel);
        addMusicLayout = trimPanel;
        trimPanelTitle = find(rootView, R.id.trim_panel_title);
        videoList = find(rootView, R.id.video_list);
        videoSeekBar = find(rootView, R.id.video_seek_bar);
        volumeLayout = find(rootView, R.id.volume_layout);
        // loadingView and videoListView hold the same objects as loadingLayout and videoList.
        // Changing one name's view changes what the other name sees.
        loadingView = loadingLayout;
        videoListView = videoList;
        // The tip views go through find like the rest, so a layout without tip_view or
        // tip_background makes the whole binding throw.
        tipView = find(rootView, R.id.tip_view);
        tipBackground = find(rootView, R.id.tip_background);
    }

    /** The view with this id under root; a missing view fails here, as in generated view bindings. */
    static <T extends View> T find(View root, int id) {
        // findChildViewById searches the root's children and their subtrees, not the root view
        // itself. It returns null when the root is not a ViewGroup.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the id into its package:type/name form for the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMergeEditBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    public static ActivityMergeEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added, so the binding wraps the layout
        // root in both cases. With attachToParent true, parent must be non-null, or addView
        // throws.
        View root = inflater.inflate(R.layout.activity_merge_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMergeEditBinding bind(View rootView) {
        // The cast throws ClassCastException when the given view is not a LinearLayout, for
        // example when a view other than this layout's root is passed.
        return new ActivityMergeEditBinding((LinearLayout) rootView);
    }

    /** The loading layout and the video list under the names EvveNiaCallbacks and ActivityResultRunnable use. */
    public final View loadingView;
    public final RecyclerView videoListView;
    /** The tip EvveNiaRunnable step 3 hides, with the shade behind it. */
    public final View tipView;
    public final View tipBackground;
}
