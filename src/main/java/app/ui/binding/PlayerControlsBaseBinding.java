/*
 * Holds the fourteen views of a playback screen in public final fields set by a subclass. They
 * include the PlayerView, previous and next buttons, a seek bar with current-time and duration
 * labels, a thumbnail list, an ad banner and several layouts. Three getters expose some of these
 * fields under the names another screen reads. They return the stored objects, so hiding a view
 * through a getter hides the field's view too.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import overlay.OverlayControls;

public abstract class PlayerControlsBaseBinding extends ViewDataBinding {

    public final ViewAdsCrossBanner adBanner;

    public final RelativeLayout seekLayout;

    public final LinearLayoutCompat controlsLayout;

    public final AppCompatTextView durationView;

    public final AppCompatSeekBar seekBar;

    public final AppCompatTextView currentTimeView;

    public final AppCompatImageView nextButton;

    public final OverlayControls playerTimeBar;

    public final AppCompatImageView prevButton;

    public final RecyclerView thumbnailList;

    public final RelativeLayout overlayLayout;

    public final PlayerView playerView;

    public final View shutter;

    public final AppCompatTextView titleView;

    public PlayerControlsBaseBinding(DataBindingComponent bindingComponent, View root, ViewAdsCrossBanner adBanner,
                                     AppCompatImageView prevButton, AppCompatImageView nextButton,
                                     LinearLayoutCompat controlsLayout, RelativeLayout seekLayout,
                                     OverlayControls playerTimeBar, RelativeLayout overlayLayout, View shutter,
                                     PlayerView playerView, AppCompatSeekBar seekBar, RecyclerView thumbnailList,
                                     AppCompatTextView currentTimeView, AppCompatTextView durationView,
                                     AppCompatTextView titleView) {
        // The 0 means the base class tracks no observable fields.
        super(bindingComponent, root, 0);
        // Fields are set in parameter order, which differs from the declaration order; a subclass
        // must match the parameter list exactly or views land in the wrong fields.
        this.adBanner = adBanner;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.controlsLayout = controlsLayout;
        this.seekLayout = seekLayout;
        this.playerTimeBar = playerTimeBar;
        this.overlayLayout = overlayLayout;
        this.shutter = shutter;
        this.playerView = playerView;
        this.seekBar = seekBar;
        this.thumbnailList = thumbnailList;
        this.currentTimeView = currentTimeView;
        this.durationView = durationView;
        this.titleView = titleView;
    }

    // The names the voice changer reads: the ad container the remove-ads tap hides (NavigationTask)
    // and the ad error shows, the ads layout the error hides, and the title bar kept below the
    // status bar.
    public RelativeLayout getLayoutContainAllAds() { return seekLayout; }
    public LinearLayoutCompat getLayoutAds() { return controlsLayout; }
    /**
     * Returns the shutter view typed as plain View, so callers get only View methods on it.
     */
    public View getLayoutTitle() { return shutter; }
}
