/*
 * Wires one music row's views to its MusicHolder. The constructor looks up the play, add and title
 * views by id, stores each in the holder's field, and gives each a listener that calls the
 * holder's shared onClick. The same three views are kept here so unbind can detach the listeners
 * later. ButterKnife's required-view helpers throw when a view is absent or has the wrong type, so
 * the row layout must contain all three ids.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music.fragment.extract_music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ValsaZoAdapter$MusicHolder_ViewBinding implements Unbinder {
    public final View playView;
    public final View addView;
    public final View titleView;

    @UiThread
    public ValsaZoAdapter$MusicHolder_ViewBinding(ValsaZoAdapter.MusicHolder musicHolder, View view) {
        View btnPlayView = Utils.findRequiredView(view, 2131362674, "field 'btnPlay' and method 'onClick'");
        musicHolder.btnPlay = Utils.castView(btnPlayView, 2131362674, "field 'btnPlay'", ImageView.class);
        this.playView = btnPlayView;
        btnPlayView.setOnClickListener(new ValsaZoAdapter$MusicHolder_ViewBinding$PlayClickListener(musicHolder));
        View txtAddView = Utils.findRequiredView(view, 2131363791, "field 'txtAdd' and method 'onClick'");
        musicHolder.txtAdd = Utils.castView(txtAddView, 2131363791, "field 'txtAdd'", TextView.class);
        this.addView = txtAddView;
        txtAddView.setOnClickListener(new ValsaZoAdapter$MusicHolder_ViewBinding$AddClickListener(musicHolder));
        View txtMusicTitleView = Utils.findRequiredView(view, 2131363735, "field 'txtMusicTitle' and method 'onClick'");
        musicHolder.txtMusicTitle = Utils.castView(txtMusicTitleView, 2131363735, "field 'txtMusicTitle'", TextView.class);
        this.titleView = txtMusicTitleView;
        txtMusicTitleView.setOnClickListener(new ValsaZoAdapter$MusicHolder_ViewBinding$TitleClickListener(musicHolder));
    }

  @Override
  public void unbind() {
    // Only the listeners are detached; the holder's btnPlay, txtAdd and txtMusicTitle fields keep
    // their views, and a second call simply repeats the null assignments.
    playView.setOnClickListener(null);
    addView.setOnClickListener(null);
    titleView.setOnClickListener(null);
  }
}
