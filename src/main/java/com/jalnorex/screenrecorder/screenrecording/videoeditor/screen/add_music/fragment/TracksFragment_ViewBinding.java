/*
 * Looks up the fragment's RecyclerView, progress layout and empty-state text by id under the root
 * view and assigns them to its fields, throwing if any is missing or of another type.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.add_music.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class TracksFragment_ViewBinding implements Unbinder {
    public TracksFragment_ViewBinding(TracksFragment target, View source) {
        target.rcvAvailableMusic = Utils.findRequiredViewAsType(source, R.id.rcv_music_available, "field 'rcvAvailableMusic'", RecyclerView.class);
        target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", RelativeLayout.class);
        target.txtDeviceNoMusic = Utils.findRequiredViewAsType(source, R.id.txt_no_available_music, "field 'txtDeviceNoMusic'", TextView.class);
    }

  /**
   * Releases nothing; the fragment's fields keep their views after this call.
   */
  @Override
  public void unbind() {
  }
}
