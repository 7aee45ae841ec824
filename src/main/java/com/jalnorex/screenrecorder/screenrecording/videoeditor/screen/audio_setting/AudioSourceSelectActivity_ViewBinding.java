/*
 * Looks up the audio source screen's views by id under a root view, stores them into the
 * activity's fields, and attaches debounced click listeners to four views that all call back into
 * the activity's one onClick. The constructor does every lookup in a single pass, and unbind later
 * detaches those four listeners. Only the four clickable views are kept here; the other views live
 * solely in the activity.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.audio_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class AudioSourceSelectActivity_ViewBinding implements Unbinder {
  public final View imgBackView;
  public final View layoutMicView;
  public final View layoutInternalView;
  public final View layoutMuteView;

  /**
   * Each lookup throws an IllegalStateException when the id is absent under source, and castView
   * throws when the view is not the given class. The quoted text, such as field 'rdbInternal',
   * names the member in that message. A throw stops the constructor partway, so earlier fields
   * stay set while later fields and all four listeners stay unassigned.
   */
  public AudioSourceSelectActivity_ViewBinding(AudioSourceSelectActivity target, View source) {
    target.rdbInternal = Utils.castView(Utils.findRequiredView(source, R.id.rdb_internal, "field 'rdbInternal'"), R.id.rdb_internal, "field 'rdbInternal'", RadioButton.class);
    target.rdbMicro = Utils.castView(Utils.findRequiredView(source, R.id.rdb_micro, "field 'rdbMicro'"), R.id.rdb_micro, "field 'rdbMicro'", RadioButton.class);
    target.llInternalExplain = Utils.castView(Utils.findRequiredView(source, R.id.layout_top_internal, "field 'llInternalExplain'"), R.id.layout_top_internal, "field 'llInternalExplain'", LinearLayout.class);
    target.layoutTopMicroMute = Utils.castView(Utils.findRequiredView(source, R.id.layout_top_micro_mute, "field 'layoutTopMicroMute'"), R.id.layout_top_micro_mute, "field 'layoutTopMicroMute'", LinearLayout.class);
    target.llMicroExplain = Utils.castView(Utils.findRequiredView(source, R.id.layout_top_micro, "field 'llMicroExplain'"), R.id.layout_top_micro, "field 'llMicroExplain'", LinearLayout.class);
    target.imgInternal = Utils.castView(Utils.findRequiredView(source, R.id.img_internal, "field 'imgInternal'"), R.id.img_internal, "field 'imgInternal'", ImageView.class);
    target.imgMicro = Utils.castView(Utils.findRequiredView(source, R.id.img_micro, "field 'imgMicro'"), R.id.img_micro, "field 'imgMicro'", ImageView.class);
    // Unlike the other two images, this one must be an AppCompatImageView, so a plain ImageView at
    // img_micro_mute fails the cast.
    target.imgMicroMute = Utils.castView(Utils.findRequiredView(source, R.id.img_micro_mute, "field 'imgMicroMute'"), R.id.img_micro_mute, "field 'imgMicroMute'", AppCompatImageView.class);
    target.rdbMicroMute = Utils.castView(Utils.findRequiredView(source, R.id.rdb_micro_mute, "field 'rdbMicroMute'"), R.id.rdb_micro_mute, "field 'rdbMicroMute'", RadioButton.class);
    target.txtMicroInternalAudio = Utils.castView(Utils.findRequiredView(source, R.id.txt_micro_internal_audio, "field 'txtMicroInternalAudio'"), R.id.txt_micro_internal_audio, "field 'txtMicroInternalAudio'", AppCompatTextView.class);
    target.txtMicroMic = Utils.castView(Utils.findRequiredView(source, R.id.txt_micro_mic, "field 'txtMicroMic'"), R.id.txt_micro_mic, "field 'txtMicroMic'", AppCompatTextView.class);
    target.txtMicroMute = Utils.castView(Utils.findRequiredView(source, R.id.txt_micro_mute, "field 'txtMicroMute'"), R.id.txt_micro_mute, "field 'txtMicroMute'", AppCompatTextView.class);
    // Each clickable view gets its own listener instance, but all of them forward the clicked view
    // to the same activity onClick. That view is all the activity receives for telling back, mic,
    // internal and mute apart.
    imgBackView = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView.setOnClickListener(new ImgBackClickListener(target));
    layoutMicView = Utils.findRequiredView(source, R.id.layout_mic, "method 'onClick'");
    layoutMicView.setOnClickListener(new LayoutMicClickListener(target));
    layoutInternalView = Utils.findRequiredView(source, R.id.layout_internal, "method 'onClick'");
    layoutInternalView.setOnClickListener(new LayoutInternalClickListener(target));
    layoutMuteView = Utils.findRequiredView(source, R.id.layout_mute, "method 'onClick'");
    layoutMuteView.setOnClickListener(new LayoutMuteClickListener(target));
  }

  @Override
  public void unbind() {
    // Clearing the listeners breaks the link from these views to the activity. The activity's view
    // fields are not touched, and a second call only sets null again.
    imgBackView.setOnClickListener(null);
    layoutMicView.setOnClickListener(null);
    layoutInternalView.setOnClickListener(null);
    layoutMuteView.setOnClickListener(null);
  }
}
