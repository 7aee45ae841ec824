/*
 * Plain view binding for a large editor-style screen that stores the already-found views of one
 * layout, including a nested BaseEditorBinding for an included section. getRoot returns the
 * ConstraintLayout root. The class has no dirty flags and does nothing with the views after
 * storing them. All wiring is positional, so the constructor's argument order is the only link
 * between each view and its field.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;

import de.hdodenhof.circleimageview.CircleImageView;

public final class EvveNiaBinding implements ViewBinding {

    public final ViewAdsCrossBanner adBanner;
    public final CircleImageView avatarImage;
    public final FrameLayout frameContent;
    public final AppCompatTextView headerLabel;
    public final AppCompatTextView hintLabel;
    public final View divider;
    /**
     * A whole binding rather than a view; the included section's views are reached through it.
     */
    public final BaseEditorBinding contentBinding;
    public final AppCompatImageView iconEnd;
    public final AppCompatImageView iconStart;
    public final LinearLayout leftSlot;
    public final ConstraintLayout panelLeft;
    public final LinearLayout panelBottom;
    public final RelativeLayout panelTop;
    public final ConstraintLayout panelRight;
    public final AppCompatImageView buttonPrev;
    public final AppCompatImageView buttonStop;
    public final AppCompatImageView buttonNext;
    public final AppCompatImageView buttonPause;
    public final AppCompatImageView buttonPlay;
    public final LinearLayoutCompat toolbarRow;
    public final LinearLayout bottomSlot;
    public final PlayerView playerView;
    public final AppCompatTextView footerLabel;
    public final RelativeLayout overlayBottom;
    public final RelativeLayout overlayTop;
    public final ConstraintLayout root;
    public final CrystalRangeSeekbar rangeSlider;
    public final RecyclerView listView;
    public final AppCompatSeekBar progressBar;
    public final LinearLayout rightSlot;
    public final View scrim;
    public final AppCompatImageView thumbnailOne;
    public final AppCompatImageView thumbnailTwo;
    public final AppCompatTextView titleLabel;
    public final LinearLayout topSlot;
    public final AppCompatTextView maxLabel;
    public final AppCompatTextView minLabel;
    public final AppCompatTextView subtitleLabel;
    public final AppCompatTextView summaryLabel;
    public final AppCompatTextView valueLabel;

    /**
     * Many arguments share a type, so swapping two of them still compiles but silently stores
     * views under the wrong names; callers must follow this exact order.
     */
    public EvveNiaBinding(ConstraintLayout constraintLayout, ViewAdsCrossBanner viewAdsCrossBanner, View view, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, FrameLayout frameLayout, BaseEditorBinding baseEditorBinding, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView3, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7, AppCompatImageView appCompatImageView8, AppCompatImageView appCompatImageView9, LinearLayoutCompat linearLayoutCompat, RelativeLayout relativeLayout, LinearLayout linearLayout5, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, View view2, PlayerView playerView, AppCompatSeekBar appCompatSeekBar, RecyclerView recyclerView, CircleImageView circleImageView, AppCompatTextView appCompatTextView4, CrystalRangeSeekbar crystalRangeSeekbar, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9) {
        this.root = constraintLayout;
        this.adBanner = viewAdsCrossBanner;
        // The first bare View is the divider; the second, much later, is the scrim.
        this.divider = view;
        // The first four LinearLayouts become leftSlot, panelBottom, bottomSlot and rightSlot in
        // that order; the fifth, passed after the toolbar row and panelTop, becomes topSlot.
        this.leftSlot = linearLayout;
        this.panelBottom = linearLayout2;
        this.bottomSlot = linearLayout3;
        this.rightSlot = linearLayout4;
        this.frameContent = frameLayout;
        this.contentBinding = baseEditorBinding;
        // Text arguments one and two are the header and hint labels and the third is the footer;
        // the fourth, after the avatar, is titleLabel.
        this.headerLabel = appCompatTextView;
        this.hintLabel = appCompatTextView2;
        // Image arguments one and two are the end and start icons, three to seven the five
        // playback buttons, and eight and nine the thumbnails.
        this.iconEnd = appCompatImageView;
        this.iconStart = appCompatImageView2;
        this.footerLabel = appCompatTextView3;
        this.buttonPrev = appCompatImageView3;
        this.buttonStop = appCompatImageView4;
        this.buttonNext = appCompatImageView5;
        this.buttonPause = appCompatImageView6;
        this.buttonPlay = appCompatImageView7;
        this.thumbnailOne = appCompatImageView8;
        this.thumbnailTwo = appCompatImageView9;
        this.toolbarRow = linearLayoutCompat;
        // The first RelativeLayout is panelTop; the second and third, passed after the two
        // ConstraintLayouts, are overlayBottom and overlayTop.
        this.panelTop = relativeLayout;
        this.topSlot = linearLayout5;
        this.panelLeft = constraintLayout2;
        this.panelRight = constraintLayout3;
        this.overlayBottom = relativeLayout2;
        this.overlayTop = relativeLayout3;
        this.scrim = view2;
        this.playerView = playerView;
        // The field named progressBar holds the AppCompatSeekBar argument.
        this.progressBar = appCompatSeekBar;
        this.listView = recyclerView;
        this.avatarImage = circleImageView;
        this.titleLabel = appCompatTextView4;
        this.rangeSlider = crystalRangeSeekbar;
        // The last five text arguments map to the max, min, subtitle, summary and value labels in
        // that order.
        this.maxLabel = appCompatTextView5;
        this.minLabel = appCompatTextView6;
        this.subtitleLabel = appCompatTextView7;
        this.summaryLabel = appCompatTextView8;
        this.valueLabel = appCompatTextView9;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
