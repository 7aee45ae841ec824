/*
 * Wires a ToolsFragment to its inflated layout. The constructor looks up the parent
 * ConstraintLayout into the fragment's clParent field and attaches seven debounced listeners, all
 * forwarding to the fragment's single onClick, which must tell the items apart by the view it
 * receives. unbind reverses this setup. The constructor needs the inflated view, and unbind
 * belongs where that view is torn down.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import butterknife.internal.Utils;

public class ToolsFragment_ViewBinding implements Unbinder {
  public final View editView;
  public final View voiceChangerView;
  public final View compressView;
  public final View trimVideoView;
  public final View videoToMp3View;
  public final View videoToGifView;
  public final View cropView;
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private ToolsFragment target;

  public ToolsFragment_ViewBinding(ToolsFragment target, View source) {
    this.target = target;
    // findRequiredView fails with an error naming the description text when the id is absent from
    // source, and castView checks that the found view has the expected type.
    target.clParent = Utils.castView(Utils.findRequiredView(source, R.id.cl_parent, "field 'clParent'"), R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    // Each clickable view is kept in a field so unbind can detach its listener later.
    editView = Utils.findRequiredView(source, R.id.ll_edit, "method 'onClick'");
    editView.setOnClickListener(new EditClickListener(target));
    voiceChangerView = Utils.findRequiredView(source, R.id.ll_voice_changer, "method 'onClick'");
    voiceChangerView.setOnClickListener(new VoiceChangerClickListener(target));
    compressView = Utils.findRequiredView(source, R.id.ll_compress, "method 'onClick'");
    compressView.setOnClickListener(new CompressClickListener(target));
    trimVideoView = Utils.findRequiredView(source, R.id.ll_trim_video, "method 'onClick'");
    trimVideoView.setOnClickListener(new TrimVideoClickListener(target));
    videoToMp3View = Utils.findRequiredView(source, R.id.ll_video_to_mp3, "method 'onClick'");
    videoToMp3View.setOnClickListener(new VideoToMp3ClickListener(target));
    videoToGifView = Utils.findRequiredView(source, R.id.ll_video_to_gif, "method 'onClick'");
    videoToGifView.setOnClickListener(new VideoToGifClickListener(target));
    cropView = Utils.findRequiredView(source, R.id.ll_crop, "method 'onClick'");
    cropView.setOnClickListener(new CropClickListener(target));
  }

  @Override
  public void unbind() {
    ToolsFragment target = this.target;
    // Repeat calls return here, so unbinding twice does nothing more.
    if (target == null) return;
    this.target = null;
    target.clParent = null;
    // Dropping the listeners releases the references they hold to the fragment.
    editView.setOnClickListener(null);
    voiceChangerView.setOnClickListener(null);
    compressView.setOnClickListener(null);
    trimVideoView.setOnClickListener(null);
    videoToMp3View.setOnClickListener(null);
    videoToGifView.setOnClickListener(null);
    cropView.setOnClickListener(null);
  }
}
