/*
 * Binds the preview screen: it looks up a title text, a media3 PlayerView, a play layout and a
 * preview image and stores them in the activity. It then hooks four clickable views to listeners
 * that all call the activity's onClick with the clicked view. unbind detaches only those four
 * listeners.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.ui.PlayerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class GifPreviewActivity_ViewBinding implements Unbinder {
  public final View llHomeView;
  public final View llShareView;
  public final View imgHomeTitleView;
  public final View btnPlayView;

  /**
   * A missing id or a wrong view class throws an IllegalStateException naming the quoted field or
   * method. Binding stops partway, and earlier fields stay assigned.
   */
  public GifPreviewActivity_ViewBinding(GifPreviewActivity target, View source) {
    target.txtVideoName = Utils.castView(Utils.findRequiredView(source, R.id.txtVideoName, "field 'txtVideoName'"), R.id.txtVideoName, "field 'txtVideoName'", AppCompatTextView.class);
    // The layout must hold a PlayerView under exo_player, an id that differs from the field name,
    // or the cast throws.
    target.playerView = Utils.castView(Utils.findRequiredView(source, R.id.exo_player, "field 'playerView'"), R.id.exo_player, "field 'playerView'", PlayerView.class);
    target.layoutPlay = Utils.castView(Utils.findRequiredView(source, R.id.layout_play, "field 'layoutPlay'"), R.id.layout_play, "field 'layoutPlay'", LinearLayout.class);
    target.imgPreviewGif = Utils.castView(Utils.findRequiredView(source, R.id.imgPreviewGif, "field 'imgPreviewGif'"), R.id.imgPreviewGif, "field 'imgPreviewGif'", AppCompatImageView.class);
    llHomeView = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
    llHomeView.setOnClickListener(new LlHomeClickListener(target));
    llShareView = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShareView.setOnClickListener(new LlShareClickListener(target));
    imgHomeTitleView = Utils.findRequiredView(source, R.id.img_home_title, "method 'onClick'");
    imgHomeTitleView.setOnClickListener(new ImgHomeTitleClickListener(target));
    btnPlayView = Utils.findRequiredView(source, R.id.btn_play, "method 'onClick'");
    btnPlayView.setOnClickListener(new BtnPlayClickListener(target));
  }

  @Override
  public void unbind() {
    llHomeView.setOnClickListener(null);
    llShareView.setOnClickListener(null);
    imgHomeTitleView.setOnClickListener(null);
    btnPlayView.setOnClickListener(null);
  }
}
