/*
 * Binds TrimVideoActivity's views from a layout root. Each view is looked up by resource id, cast
 * to its expected widget type and stored in an activity field. The clickable views also get a
 * debouncing listener that forwards to the activity's single onClick. All the work happens in the
 * constructor, so the activity's fields are usable only after it returns, and one missing id or
 * wrong type aborts the whole binding with an exception. unbind drops the held activity reference.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.media3.ui.PlayerView;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.IconBarView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.TimeBarView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.VideoSeekBar;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class TrimVideoActivity_ViewBinding implements Unbinder {
    /**
     * Each public final View field holds a view that received a click listener, alongside the
     * typed reference written into the activity.
     */
    public final View imgBackView;

    public final View layoutLoadingView;

    public final View llTrimView;

    public final View llCutView;

    // View that is bound only to onClick, without a field in the activity
    public final View clickView;

    public final View btnPlayView;

    public final View btnNextView;
    /**
     * Activity whose fields are filled here; unbind nulls it, while the listeners keep the
     * constructor parameter they captured.
     */
    private TrimVideoActivity target;


    /**
     * Must run on the main thread with source already inflated, so every id below can be found;
     * target is final so the anonymous listeners can capture it.
     */
    @UiThread
    public TrimVideoActivity_ViewBinding(final TrimVideoActivity target, View source) {
        this.target = target;
        // One local is reused for every clicked view, so its field and listener must be set before
        // the next lookup overwrites it.
        View view;
        // findRequiredView throws if source has no view with this id; the description string only
        // feeds that error message.
        view = Utils.findRequiredView(source, 2131362628, "field 'imgBack' and method 'onClick'");
        // castView checks the found view against the given class and throws with the same
        // description if it is not an instance.
        target.imgBack = Utils.castView(view, 2131362628, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession and calls
        // doClick for the accepted one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same onClick, so the activity must tell
                // buttons apart by the view passed in.
                target.onClick(v);
            }
        });
        // Views without a click handler are found and cast in one expression and get no View field
        // in this class.
        target.txtVideoName = Utils.castView(Utils.findRequiredView(source, 2131363794, "field 'txtVideoName'"), 2131363794, "field 'txtVideoName'", AppCompatTextView.class);
        target.txtTime = Utils.castView(Utils.findRequiredView(source, 2131363775, "field 'txtTime'"), 2131363775, "field 'txtTime'", TextView.class);
        target.txtTimeTotal = Utils.castView(Utils.findRequiredView(source, 2131363779, "field 'txtTimeTotal'"), 2131363779, "field 'txtTimeTotal'", TextView.class);
        target.txtTrim = Utils.castView(Utils.findRequiredView(source, 2131363788, "field 'txtTrim'"), 2131363788, "field 'txtTrim'", TextView.class);
        target.txtCut = Utils.castView(Utils.findRequiredView(source, 2131363710, "field 'txtCut'"), 2131363710, "field 'txtCut'", TextView.class);
        view = Utils.findRequiredView(source, 2131363002, "field 'llTrim' and method 'onClick'");
        target.llTrim = Utils.castView(view, 2131363002, "field 'llTrim'", LinearLayout.class);
        llTrimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362977, "field 'llCut' and method 'onClick'");
        target.llCut = Utils.castView(view, 2131362977, "field 'llCut'", LinearLayout.class);
        llCutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutAdsCross = Utils.castView(Utils.findRequiredView(source, 2131362765, "field 'layoutAdsCross'"), 2131362765, "field 'layoutAdsCross'", LinearLayoutCompat.class);
        view = Utils.findRequiredView(source, 2131362050, "field 'btnPlay' and method 'onClick'");
        target.btnPlay = Utils.castView(view, 2131362050, "field 'btnPlay'", ImageView.class);
        btnPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Trim and cut each have their own time bar and seek bar, and all of them are required
        // views.
        target.playerView = Utils.castView(Utils.findRequiredView(source, 2131362303, "field 'playerView'"), 2131362303, "field 'playerView'", PlayerView.class);
        target.timeBarViewTrim = Utils.castView(Utils.findRequiredView(source, 2131363503, "field 'timeBarViewTrim'"), 2131363503, "field 'timeBarViewTrim'", TimeBarView.class);
        target.timeBarViewCut = Utils.castView(Utils.findRequiredView(source, 2131363502, "field 'timeBarViewCut'"), 2131363502, "field 'timeBarViewCut'", TimeBarView.class);
        target.iconBarView = Utils.castView(Utils.findRequiredView(source, 2131362507, "field 'iconBarView'"), 2131362507, "field 'iconBarView'", IconBarView.class);
        target.videoSeekBarTrim = Utils.castView(Utils.findRequiredView(source, 2131363821, "field 'videoSeekBarTrim'"), 2131363821, "field 'videoSeekBarTrim'", VideoSeekBar.class);
        target.videoSeekBarCut = Utils.castView(Utils.findRequiredView(source, 2131363820, "field 'videoSeekBarCut'"), 2131363820, "field 'videoSeekBarCut'", VideoSeekBar.class);
        // The loading overlay also gets a listener, so it becomes clickable and its taps reach
        // onClick instead of the views beneath it.
        view = Utils.findRequiredView(source, 2131362987, "field 'layoutLoading' and method 'onClick'");
        target.layoutLoading = Utils.castView(view, 2131362987, "field 'layoutLoading'", LinearLayout.class);
        layoutLoadingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutAds = Utils.castView(Utils.findRequiredView(source, 2131362833, "field 'layoutAds'"), 2131362833, "field 'layoutAds'", LinearLayoutCompat.class);
        target.adsCrossBanner = Utils.castView(Utils.findRequiredView(source, 2131361885, "field 'adsCrossBanner'"), 2131361885, "field 'adsCrossBanner'", ViewAdsCrossBanner.class);
        target.layoutContainAds = Utils.castView(Utils.findRequiredView(source, 2131362845, "field 'layoutContainAds'"), 2131362845, "field 'layoutContainAds'", RelativeLayout.class);
        view = Utils.findRequiredView(source, 2131362046, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, 2131362046, "field 'btnNext'", AppCompatTextView.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Stored as a plain View without a cast, so any widget type at this id is accepted.
        target.llToolbar = Utils.findRequiredView(source, 2131362139, "field 'llToolbar'");
        // A missing view here still fails the binding even though only a listener is attached.
        view = Utils.findRequiredView(source, 2131362883, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the reference held here is cleared; the click listeners and the fields already written
     * on the activity stay in place.
     */
    @Override
    public void unbind() {
        // unbind may run only once: target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
