package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.TimeBarView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.VideoSeekBar;

/**
 * The views of the trim screen's layout (activity_trim_video) that VideoTrimBinding2 binds, in the
 * order its constructor passes them.
 */
public abstract class ActivityTrimVideoBinding extends ViewDataBinding {
    public final ViewAdsCrossBanner adsCrossBanner;
    public final AppCompatTextView btnNext;
    public final ImageView btnPlay;
    public final View divider;
    public final PlayerView exoPlayerView;
    public final ImageView imgBack;
    public final LinearLayoutCompat layoutAds;
    public final LinearLayoutCompat layoutAdsCross;
    public final RelativeLayout layoutContainAds;
    public final LinearLayout llCut;
    public final LinearLayout llLoading;
    public final LinearLayout llToolbar;
    public final LinearLayout llTrim;
    public final TimeBarView timeBarViewCut;
    public final TimeBarView timeBarViewTrim;
    public final TextView txtCut;
    public final AppCompatTextView txtTime;
    public final AppCompatTextView txtTimeTotal;
    public final TextView txtTrim;
    public final AppCompatTextView txtVideoName;
    public final VideoSeekBar videoSeekBarCut;
    public final VideoSeekBar videoSeekBarTrim;

    public ActivityTrimVideoBinding(Object bindingComponent, View root,
            ViewAdsCrossBanner adsCrossBanner,
            AppCompatTextView btnNext,
            ImageView btnPlay,
            View divider,
            PlayerView exoPlayerView,
            ImageView imgBack,
            LinearLayoutCompat layoutAds,
            LinearLayoutCompat layoutAdsCross,
            RelativeLayout layoutContainAds,
            LinearLayout llCut,
            LinearLayout llLoading,
            LinearLayout llToolbar,
            LinearLayout llTrim,
            TimeBarView timeBarViewCut,
            TimeBarView timeBarViewTrim,
            TextView txtCut,
            AppCompatTextView txtTime,
            AppCompatTextView txtTimeTotal,
            TextView txtTrim,
            AppCompatTextView txtVideoName,
            VideoSeekBar videoSeekBarCut,
            VideoSeekBar videoSeekBarTrim) {
        super(bindingComponent, root, 0);
        this.adsCrossBanner = adsCrossBanner;
        this.btnNext = btnNext;
        this.btnPlay = btnPlay;
        this.divider = divider;
        this.exoPlayerView = exoPlayerView;
        this.imgBack = imgBack;
        this.layoutAds = layoutAds;
        this.layoutAdsCross = layoutAdsCross;
        this.layoutContainAds = layoutContainAds;
        this.llCut = llCut;
        this.llLoading = llLoading;
        this.llToolbar = llToolbar;
        this.llTrim = llTrim;
        this.timeBarViewCut = timeBarViewCut;
        this.timeBarViewTrim = timeBarViewTrim;
        this.txtCut = txtCut;
        this.txtTime = txtTime;
        this.txtTimeTotal = txtTimeTotal;
        this.txtTrim = txtTrim;
        this.txtVideoName = txtVideoName;
        this.videoSeekBarCut = videoSeekBarCut;
        this.videoSeekBarTrim = videoSeekBarTrim;
    }
}
