/*
 * Connects AddMusicActivity's fields to views found by id under a root view, and routes clicks on
 * ten views to the activity's onViewClick. A view that gets a field is cast to that field's type.
 * The last six clickable views are wired for clicks only and get no activity field. Every
 * clickable view is also held in a field of this binding. unbind only clears the target reference,
 * and the click listeners set in the constructor stay attached, holding the activity passed in.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.mp3_trim.MarkerView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.mp3_trim.WaveformView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.IconBarView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.TimeBarView;

public class AddMusicActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    public AddMusicActivity target;

    /**
     * Each of these view fields holds the exact view a click listener was set on, one per listener
     * in the constructor.
     */
    public View viewTxtMusic;

    public View viewTxtAudioPlay;

    public View viewLlTrimAudio;

    public View viewLlLoadingAds;

    public View viewLlSelectAudio;

    public View viewCvAddMusic;

    public View viewImgBack;

    public View viewTxtSave;

    public View viewImgEditMusic;

    public View viewImgClose;

    public AddMusicActivity_ViewBinding(final AddMusicActivity target, View source) {
        this.target = target;

        // Reused for every view that needs a listener, whether or not it also gets an activity
        // field.
        View view;
        // The description string appears only in the exception findRequiredView throws when the
        // layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.txt_music, "field 'txtMusicName' and method 'onViewClick'");
        // castView checks the found view against TextView and fails with a similar descriptive
        // message if the layout holds a different class.
        target.txtMusicName = Utils.castView(view, R.id.txt_music, "field 'txtMusicName'", TextView.class);
        viewTxtMusic = view;
        // ButterKnife's debouncing listener drops further clicks until a task posted after the
        // first one runs, so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Views without click handling are looked up and type-checked in one call, and fail the
        // same way when absent or of another type.
        target.txtVideoName = Utils.findRequiredViewAsType(source, R.id.txt_video_name, "field 'txtVideoName'", TextView.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.exo_player, "field 'playerView'", PlayerView.class);
        target.timeBarView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeBarView'", TimeBarView.class);
        target.iconBarView = Utils.findRequiredViewAsType(source, R.id.icon_bar_view, "field 'iconBarView'", IconBarView.class);
        target.audioWaveform = Utils.findRequiredViewAsType(source, R.id.audioWaveform, "field 'audioWaveform'", WaveformView.class);
        target.markerStart = Utils.findRequiredViewAsType(source, R.id.markerStart, "field 'markerStart'", MarkerView.class);
        target.markerEnd = Utils.findRequiredViewAsType(source, R.id.markerEnd, "field 'markerEnd'", MarkerView.class);
        target.txtAudioRecordTimeUpdate = Utils.findRequiredViewAsType(source, R.id.txtAudioRecordTimeUpdate, "field 'txtAudioRecordTimeUpdate'", TextView.class);
        target.txtStartPosition = Utils.findRequiredViewAsType(source, R.id.txtStartPosition, "field 'txtStartPosition'", TextView.class);
        target.txtEndPosition = Utils.findRequiredViewAsType(source, R.id.txtEndPosition, "field 'txtEndPosition'", TextView.class);
        // The play control is bound as an AppCompatImageView, so changing its class in the layout
        // would make this cast fail at bind time.
        view = Utils.findRequiredView(source, R.id.txtAudioPlay, "field 'imgAudioPlay' and method 'onViewClick'");
        target.imgAudioPlay = Utils.castView(view, R.id.txtAudioPlay, "field 'imgAudioPlay'", AppCompatImageView.class);
        viewTxtAudioPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.rlEditAudio = Utils.findRequiredViewAsType(source, R.id.rlAudioEdit, "field 'rlEditAudio'", RelativeLayout.class);
        // The trim-audio container is a ConstraintLayout that is both stored on the activity and
        // clickable.
        view = Utils.findRequiredView(source, R.id.ll_trim_audio, "field 'llTrimAudio' and method 'onViewClick'");
        target.llTrimAudio = Utils.castView(view, R.id.ll_trim_audio, "field 'llTrimAudio'", ConstraintLayout.class);
        viewLlTrimAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.txtMusicNameTrim = Utils.findRequiredViewAsType(source, R.id.txt_music_name, "field 'txtMusicNameTrim'", TextView.class);
        target.clLoadingSave = Utils.findRequiredViewAsType(source, R.id.cl_loading_save, "field 'clLoadingSave'", ConstraintLayout.class);
        target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txt_percent, "field 'txtPercent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_loading_ads, "field 'llLoadingAds' and method 'onViewClick'");
        target.llLoadingAds = Utils.castView(view, R.id.ll_loading_ads, "field 'llLoadingAds'", LinearLayout.class);
        viewLlLoadingAds = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // From here on the views are bound for clicks only, so onViewClick can tell them apart
        // only through the View it receives, such as by its id.
        view = Utils.findRequiredView(source, R.id.ll_select_audio, "method 'onViewClick'");
        viewLlSelectAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_add_music, "method 'onViewClick'");
        viewCvAddMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_save, "method 'onViewClick'");
        viewTxtSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit_music, "method 'onViewClick'");
        viewImgEditMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClick'");
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once: target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Only the target reference is dropped; the views keep their listeners, which still call
        // the activity captured at construction.
        target = null;
    }
}
