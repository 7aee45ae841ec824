package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.c_2;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * Assigns the three views TracksFragment uses, by id. No click listeners are set here.
 */
public class TracksFragment_ViewBinding implements Unbinder {
    public TracksFragment_ViewBinding(TracksFragment target, View source) {
        target.rcvAvailableMusic = c_2.b(source, R.id.rcv_music_available, "field 'rcvAvailableMusic'", RecyclerView.class);
        target.layoutProgress = c_2.b(source, R.id.layout_progress, "field 'layoutProgress'", RelativeLayout.class);
        target.txtDeviceNoMusic = c_2.b(source, R.id.txt_no_available_music, "field 'txtDeviceNoMusic'", TextView.class);
    }
}
