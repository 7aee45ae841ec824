/*
 * Abstract holder for the video editor screen's views, reached in two ways: final fields set from
 * constructor arguments, and getters that look a view up by id from the root on every call. Many
 * getters return one stored object under different names, such as the included editor panel, the
 * enhance card or either export panel. The export-progress getters pick between two export panels
 * by checking visibility at call time. Two small nested holders group the voice panel's views and
 * the volume slider.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.TimeBarView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.VideoSeekBar;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.crop_view.window.CropVideoView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.MusicTrimBar;
import app.dispatch4.RealExchange;
import app.dispatch4.RecyclerPanelBinding;
import app.http.Request;
import overlay.OverlayControls;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public abstract class VideoEditorBaseBinding extends ViewDataBinding {
    public final ViewAdsCrossBanner adsBanner;
    public final LottieAnimationView lottieView;
    public final View overlayTop;
    public final View overlayBottom;
    public final AppCompatImageView leftButtonImage;
    public final LinearLayoutCompat leftButtonLayout;
    public final AppCompatTextView leftButtonText;
    public final LinearLayoutCompat centerButtonLayout;
    public final AppCompatTextView centerButtonText;
    public final LinearLayoutCompat rightButtonLayout;
    public final AppCompatImageView rightButtonImage;
    public final LinearLayoutCompat bottomButtonLayout;
    public final LinearLayoutCompat extraButtonLayout;
    public final View overlayEnd;
    public final AppCompatTextView centerButtonTextAlt;
    public final Group overlayGroup;
    public final AppCompatImageView leftButtonArrow;
    public final AppCompatImageView centerButtonArrow;
    public final AppCompatImageView bottomButtonArrow;
    public final AppCompatImageView bottomButtonArrowAlt;
    public final AppCompatImageView extraButtonArrow;
    public final AppCompatImageView extraButtonArrowAlt;
    public final ConstraintLayout rootContainer;
    public final LinearLayoutCompat centerIcon;
    public final LinearLayoutCompat layoutBottom1;
    public final ConstraintLayout layoutBottom2;
    /**
     * A nested binding; getUiState, getEnhanceDropDown, getLayoutEnhance and getLayoutQuality all
     * return this same object.
     */
    public final ItemCardBinding bindingRcv;
    public final RelativeLayout overlayInfo;
    public final ShapeDefaults movementLock;
    /**
     * Fallback export panel: getLayoutExport and getSelectionEndHandle return it, and
     * shownExportPanel uses it whenever the other panel is not showing.
     */
    public final OverlayControls rightButtonIcon;
    /**
     * Preferred export panel: shownExportPanel picks it while its clExporting view is VISIBLE;
     * getLayoutExportNew and getSelectionStartHandle return it too.
     */
    public final OverlayControls leftButtonIcon;
    /**
     * One included panel returned under three names: getTrimStartHandle, getTrimEndHandle and
     * getTimelineController.
     */
    public final EditorBinding songThumbnailNotifier;
    public final Request sizeTextView;
    public final RealExchange trimLayout;
    public final ConstraintLayout trimView;
    public final LinearLayoutCompat topToolControl;
    public final FrameLayout flControlViewSelect;
    public final FrameLayout frameLayout3;
    public final RecyclerPanelBinding timelineRecyclerView;
    public final LinearLayout playAudioCrop;
    public final MusicTrimBar musicTrimBar;
    public final View vSeek;
    /**
     * Also stored as cropView and returned by getCropView, so all three names refer to one view.
     */
    public final CropVideoView imageViewFull;
    public final AppCompatTextView layoutEndTrimText;
    /**
     * Wrapped in a new CropController on each getCropController call.
     */
    public final AppCompatSeekBar volumeSlider;
    public final AppCompatTextView layoutStartTrimText;
    public final TimeBarView videoSeekContainer;
    public final AppCompatTextView layoutTimeText;
    public final LinearLayoutCompat btnSpeed;
    public final AppCompatTextView rateText;
    public final AppCompatTextView noiseReductionText;
    public final AppCompatTextView channelText;
    public final AppCompatTextView rotationText;
    public final AppCompatTextView cropStartTimeText;
    public final AppCompatTextView cropMaxDurationText;
    public final AppCompatTextView cropCurrentTimeText;
    public final AppCompatTextView cropContainerText;
    public final AppCompatTextView gainText;
    public final VideoSeekBar videoSeekBar;
    /** The title and the crop view under the names the quick editor's Java code reads them by. */
    public final AppCompatTextView nameText;
    public final CropVideoView cropView;

    /**
     * Each argument is stored unchanged and none is checked, so a null argument simply leaves its
     * field null.
     */
    public VideoEditorBaseBinding(Object bindingComponent, View root, ViewAdsCrossBanner adsBanner, LottieAnimationView lottieView, View overlayTop, View overlayBottom, AppCompatImageView leftButtonImage, LinearLayoutCompat leftButtonLayout, AppCompatTextView leftButtonText, LinearLayoutCompat centerButtonLayout, AppCompatTextView centerButtonText, LinearLayoutCompat rightButtonLayout, AppCompatImageView rightButtonImage, LinearLayoutCompat bottomButtonLayout, LinearLayoutCompat extraButtonLayout, View overlayEnd, AppCompatTextView centerButtonTextAlt, Group overlayGroup, AppCompatImageView leftButtonArrow, AppCompatImageView centerButtonArrow, AppCompatImageView bottomButtonArrow, AppCompatImageView bottomButtonArrowAlt, AppCompatImageView extraButtonArrow, AppCompatImageView extraButtonArrowAlt, ConstraintLayout rootContainer, LinearLayoutCompat centerIcon, LinearLayoutCompat layoutBottom1, ConstraintLayout layoutBottom2, ItemCardBinding bindingRcv, RelativeLayout overlayInfo, ShapeDefaults movementLock, OverlayControls rightButtonIcon, OverlayControls leftButtonIcon, EditorBinding songThumbnailNotifier, Request sizeTextView, RealExchange trimLayout, ConstraintLayout trimView, LinearLayoutCompat topToolControl, FrameLayout flControlViewSelect, FrameLayout frameLayout3, RecyclerPanelBinding timelineRecyclerView, LinearLayout playAudioCrop, MusicTrimBar musicTrimBar, View vSeek, CropVideoView imageViewFull, AppCompatTextView layoutEndTrimText, AppCompatSeekBar volumeSlider, AppCompatTextView layoutStartTrimText, TimeBarView videoSeekContainer, AppCompatTextView layoutTimeText, LinearLayoutCompat btnSpeed, AppCompatTextView rateText, AppCompatTextView noiseReductionText, AppCompatTextView channelText, AppCompatTextView rotationText, AppCompatTextView cropStartTimeText, AppCompatTextView cropMaxDurationText, AppCompatTextView cropCurrentTimeText, AppCompatTextView cropContainerText, AppCompatTextView gainText, VideoSeekBar videoSeekBar) {
        // The 0 means no observable fields are registered.
        super(bindingComponent, root, 0);
        this.adsBanner = adsBanner;
        this.lottieView = lottieView;
        this.overlayTop = overlayTop;
        this.overlayBottom = overlayBottom;
        this.leftButtonImage = leftButtonImage;
        this.leftButtonLayout = leftButtonLayout;
        this.leftButtonText = leftButtonText;
        this.centerButtonLayout = centerButtonLayout;
        this.centerButtonText = centerButtonText;
        this.rightButtonLayout = rightButtonLayout;
        this.rightButtonImage = rightButtonImage;
        this.bottomButtonLayout = bottomButtonLayout;
        this.extraButtonLayout = extraButtonLayout;
        this.overlayEnd = overlayEnd;
        this.centerButtonTextAlt = centerButtonTextAlt;
        this.overlayGroup = overlayGroup;
        this.leftButtonArrow = leftButtonArrow;
        this.centerButtonArrow = centerButtonArrow;
        this.bottomButtonArrow = bottomButtonArrow;
        this.bottomButtonArrowAlt = bottomButtonArrowAlt;
        this.extraButtonArrow = extraButtonArrow;
        this.extraButtonArrowAlt = extraButtonArrowAlt;
        this.rootContainer = rootContainer;
        this.centerIcon = centerIcon;
        this.layoutBottom1 = layoutBottom1;
        this.layoutBottom2 = layoutBottom2;
        this.bindingRcv = bindingRcv;
        this.overlayInfo = overlayInfo;
        this.movementLock = movementLock;
        this.rightButtonIcon = rightButtonIcon;
        this.leftButtonIcon = leftButtonIcon;
        this.songThumbnailNotifier = songThumbnailNotifier;
        this.sizeTextView = sizeTextView;
        this.trimLayout = trimLayout;
        this.trimView = trimView;
        this.topToolControl = topToolControl;
        this.flControlViewSelect = flControlViewSelect;
        this.frameLayout3 = frameLayout3;
        this.timelineRecyclerView = timelineRecyclerView;
        this.playAudioCrop = playAudioCrop;
        this.musicTrimBar = musicTrimBar;
        this.vSeek = vSeek;
        this.imageViewFull = imageViewFull;
        this.layoutEndTrimText = layoutEndTrimText;
        this.volumeSlider = volumeSlider;
        this.layoutStartTrimText = layoutStartTrimText;
        this.videoSeekContainer = videoSeekContainer;
        this.layoutTimeText = layoutTimeText;
        this.btnSpeed = btnSpeed;
        this.rateText = rateText;
        this.noiseReductionText = noiseReductionText;
        this.channelText = channelText;
        this.rotationText = rotationText;
        this.cropStartTimeText = cropStartTimeText;
        this.cropMaxDurationText = cropMaxDurationText;
        this.cropCurrentTimeText = cropCurrentTimeText;
        this.cropContainerText = cropContainerText;
        this.gainText = gainText;
        this.videoSeekBar = videoSeekBar;
        // Looked up once here; getNameText repeats the same lookup on every call, and both give
        // null when the id is absent.
        this.nameText = root.findViewById(R.id.name_text);
        // Set to the same object as imageViewFull, so cropView, imageViewFull and getCropView
        // never differ.
        this.cropView = imageViewFull;
    }

    /** The crop view, under the name the quick editor's code reads it by. */
    public CropVideoView getCropView() {
        return imageViewFull;
    }

    // The quick editor reads the included panels and its toast views under these names.
    /** The bottom include (slot 11): footer holds the new layout's banner, iconView the old one's. */
    public EditorBinding getTrimStartHandle() {
        // Returns the same object as getTrimEndHandle and getTimelineController.
        return songThumbnailNotifier;
    }

    public EditorBinding getTrimEndHandle() {
        return songThumbnailNotifier;
    }

    /** The same include's status row: progress, message and the price texts. */
    public EditorBinding getTimelineController() {
        return songThumbnailNotifier;
    }

    /** The enhance and quality card (slot 9): its seek bar, switch and texts. */
    public ItemCardBinding getUiState() {
        return bindingRcv;
    }

    public ItemCardBinding getEnhanceDropDown() {
        return bindingRcv;
    }

    public ItemCardBinding getLayoutEnhance() {
        return bindingRcv;
    }

    public ItemCardBinding getLayoutQuality() {
        return bindingRcv;
    }

    /** The export progress include of the old layout (slot 7) and of the new one (slot 8). */
    public OverlayControls getLayoutExport() {
        // A fixed reference, unlike getStartTimeText and its siblings, which choose a panel at
        // call time.
        return rightButtonIcon;
    }

    public OverlayControls getLayoutExportNew() {
        return leftButtonIcon;
    }

    public View getLayoutRenderEnhance() {
        // findViewById runs on every call, searching the whole root subtree, and returns null when
        // no view with this id exists.
        return getRoot().findViewById(R.id.layout_render_enhance);
    }

    public View getBgEnhance() {
        return getRoot().findViewById(R.id.bg_enhance);
    }

    public View getToastEnhance() {
        return getRoot().findViewById(R.id.toast_enhance);
    }

    public AppCompatImageView getIcEnhanceToast() {
        return getRoot().findViewById(R.id.ic_enhance_toast);
    }

    public AppCompatTextView getFormatText() {
        // The generic lookup is cast to the declared return type here, so a view of another class
        // at this id throws ClassCastException; a missing id returns null.
        return getRoot().findViewById(R.id.format_text);
    }

    public AppCompatTextView getNameText() {
        // Repeats the lookup the constructor already stored in nameText.
        return getRoot().findViewById(R.id.name_text);
    }

    /** The export panel on screen: the new layout's when it shows, else the old one's. */
    private OverlayControls shownExportPanel() {
        // The new panel is chosen only when it is non-null, its clExporting view is non-null, and
        // that view is VISIBLE; GONE, INVISIBLE or any null falls back to rightButtonIcon, which
        // may itself be null. Example: with clExporting INVISIBLE, getStartTimeText reads
        // rightButtonIcon.percentText.
        if (leftButtonIcon != null && leftButtonIcon.clExporting != null
                && leftButtonIcon.clExporting.getVisibility() == View.VISIBLE) {
            return leftButtonIcon;
        }
        return rightButtonIcon;
    }

    /** Export progress: the percentage, the stage message and the stage title. */
    public AppCompatTextView getStartTimeText() {
        // Resolved per call, so two calls can return views from different panels if clExporting's
        // visibility changes between them.
        return shownExportPanel().percentText;
    }

    public AppCompatTextView getCurrentTimeText() {
        // Searches only inside the chosen panel's root, so an export_stage_text elsewhere on
        // screen is not found.
        return shownExportPanel().getRoot().findViewById(R.id.export_stage_text);
    }

    public AppCompatTextView getTitleText() {
        // Also scoped to the chosen panel, so it is null if that panel lacks export_title_text.
        return shownExportPanel().getRoot().findViewById(R.id.export_title_text);
    }

    public View getLayoutVoiceChanger() {
        return getRoot().findViewById(R.id.layout_voice_changer);
    }

    /** The "voice applied" note the quick editor shows for 1.5 s after a voice is chosen. */
    public View getLayoutVoiceApply() {
        return getRoot().findViewById(R.id.layout_voice_apply);
    }

    // The trim/crop tabs, the labels and the voice panel SellaZoVideoActions and SellaZoVideoHandler read.
    public AppCompatImageView getIconRedo() {
        // Each of these getters searches the whole root subtree again on every call and returns
        // null when its id is missing.
        return getRoot().findViewById(R.id.icon_redo);
    }

    public AppCompatTextView getTxtTrim() {
        return getRoot().findViewById(R.id.txt_trim);
    }

    public AppCompatImageView getPlayButton() {
        return getRoot().findViewById(R.id.play_button);
    }

    public AppCompatTextView getTxtCrop() {
        return getRoot().findViewById(R.id.txt_crop);
    }

    public View getTimeViewTrim() {
        return getRoot().findViewById(R.id.time_view_trim);
    }

    public View getLayoutTotal() {
        return getRoot().findViewById(R.id.layout_total);
    }

    public View getBtnAddMusic() {
        return getRoot().findViewById(R.id.btn_add_music);
    }

    public View getVideoSeekBarTrim() {
        return getRoot().findViewById(R.id.video_seek_bar_trim);
    }

    public View getRootLayout() {
        // Returns the root itself with no lookup, unlike the getters around it.
        return getRoot();
    }

    public View getLayoutContainAllAds() {
        return getRoot().findViewById(R.id.layout_contain_all_ads);
    }

    public AppCompatTextView getTvDuration() {
        return getRoot().findViewById(R.id.tv_duration);
    }

    /** The first-run tip over the slider: its dim, animation and text. */
    public View getOverlayDim() {
        return getRoot().findViewById(R.id.overlay_dim);
    }

    public View getAnimationToolTip() {
        return getRoot().findViewById(R.id.animation_tool_tip);
    }

    public View getTvSlideBar() {
        return getRoot().findViewById(R.id.tv_slide_bar);
    }

    /** Playback position and length labels and the playback slider. */
    public AppCompatTextView getBitrateText() {
        return getRoot().findViewById(R.id.bitrate_text);
    }

    public AppCompatTextView getEncodeRate() {
        return getRoot().findViewById(R.id.encode_rate);
    }

    public AppCompatSeekBar getSeekBarEnhance() {
        return getRoot().findViewById(R.id.seek_bar_enhance);
    }

    /** The voice panel inside layout_voice_changer: its sliding panel and its list. */
    public VoiceChanger getVoiceChanger() {
        // Builds a new VoiceChanger, with two fresh lookups, on every call; two calls give two
        // distinct holders over the same views.
        return new VoiceChanger(getRoot());
    }

    /**
     * Holds the two views found when it was built; it does not update if they are later removed or
     * replaced.
     */
    public static final class VoiceChanger {
        public final View voiceChangerPanel;
        public final androidx.recyclerview.widget.RecyclerView voiceRecycler;

        VoiceChanger(View root) {
            // Either field is null when its id is not in root's subtree.
            voiceChangerPanel = root.findViewById(R.id.voice_changer_panel);
            voiceRecycler = root.findViewById(R.id.voice_recycler);
        }
    }

    /** The quick editor's controls: save, back, the voice tool and its panel's close and check. */
    public View getBtnSave() {
        return getRoot().findViewById(R.id.btn_save);
    }

    public View getImgBack() {
        return getRoot().findViewById(R.id.img_back);
    }

    public View getBtnVoiceChanger() {
        return getRoot().findViewById(R.id.btn_voice_changer);
    }

    public View getBtnVoiceClose() {
        return getRoot().findViewById(R.id.btn_voice_close);
    }

    public View getBtnVoiceCheck() {
        return getRoot().findViewById(R.id.btn_voice_check);
    }

    /** The export panels again (new layout, old layout), as the render's cancel step hides them. */
    public OverlayControls getSelectionStartHandle() {
        // Same objects as getLayoutExportNew and getLayoutExport, in that order, with no
        // visibility check.
        return leftButtonIcon;
    }

    public OverlayControls getSelectionEndHandle() {
        return rightButtonIcon;
    }

    /** The quality row's views the quick editor's quality step sets, looked up by their ids. */
    public View getBtnQuality() {
        return getRoot().findViewById(R.id.btn_quality);
    }

    public View getBgChooseHighestQuality() {
        return getRoot().findViewById(R.id.bg_choose_highest_quality);
    }

    public View getGroupTitle() {
        return getRoot().findViewById(R.id.group_title);
    }

    /**
     * end_time_text is searched in the whole root, not inside an export panel, unlike
     * getCurrentTimeText and getTitleText.
     */
    public AppCompatTextView getEndTimeText() {
        return getRoot().findViewById(R.id.end_time_text);
    }

    /** The play/pause icon over the player (SellaZoVideoHandler 3, SellaZoPlayerListener). */
    public AppCompatImageView getIconZoomOut() {
        return getRoot().findViewById(R.id.icon_zoom_out);
    }

    /** The trim span's length label beside the position label (bitrate_text). */
    public AppCompatTextView getResolutionText() {
        return getRoot().findViewById(R.id.resolution_text);
    }

    /** The playback slider under the player (SellaZoSeekListener mode 1), as the player listener names it. */
    public AppCompatSeekBar getVolumeSeekBar() {
        // Delegates to getSeekBarEnhance, so both names do the same seek_bar_enhance lookup and
        // return the same view.
        return getSeekBarEnhance();
    }

    /** The music row's volume step: its slider (SellaZoSeekListener mode 2, SellaZoActionHandler 4). */
    public CropController getCropController() {
        // Wraps the volumeSlider stored by the constructor, not a fresh lookup, so it differs from
        // getVolumeSeekBar; a new holder is made on each call.
        return new CropController(volumeSlider);
    }

    /**
     * Holds a single slider reference and adds no behaviour of its own.
     */
    public static final class CropController {
        public final AppCompatSeekBar volumeSeekBar;

        CropController(AppCompatSeekBar volumeSeekBar) {
            this.volumeSeekBar = volumeSeekBar;
        }
    }
}
