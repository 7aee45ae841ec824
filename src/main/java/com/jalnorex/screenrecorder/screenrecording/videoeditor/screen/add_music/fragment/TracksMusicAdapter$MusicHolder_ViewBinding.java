/*
 * Binds a track row's play icon, use text and title text to MusicHolder's fields, and sends clicks
 * on all three to the holder's onClick, which picks the action from the view's id. Each view is
 * also kept in a field here, so unbind can detach its listener.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class TracksMusicAdapter$MusicHolder_ViewBinding implements Unbinder {
    public View viewImgPlay;

    public View viewTxtUse;

    public View viewTxtMusicTitle;

    public TracksMusicAdapter$MusicHolder_ViewBinding(final TracksMusicAdapter.MusicHolder target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.img_play, "field 'btnPlay' and method 'onClick'");
        target.btnPlay = Utils.castView(view, R.id.img_play, "field 'btnPlay'", ImageView.class);
        viewImgPlay = view;
        // The debouncing listener drops a click that follows the first before it has been
        // processed, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_use, "field 'txtAdd' and method 'onClick'");
        target.txtAdd = Utils.castView(view, R.id.txt_use, "field 'txtAdd'", TextView.class);
        viewTxtUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_music_title, "field 'txtMusicTitle' and method 'onClick'");
        target.txtMusicTitle = Utils.castView(view, R.id.txt_music_title, "field 'txtMusicTitle'", TextView.class);
        viewTxtMusicTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

  @Override
  public void unbind() {
    // Only the listeners are removed; the holder's fields still point at the views.
    viewImgPlay.setOnClickListener(null);
    viewTxtUse.setOnClickListener(null);
    viewTxtMusicTitle.setOnClickListener(null);
  }
}
