/*
 * Connects one inflated video row to its ListVideoAdapter.VideoHolder. The constructor looks up
 * seven child views by id and stores them on the holder. It then routes taps on the tick image and
 * on the whole row to the holder's single onClick. The two clickable views are kept in fields so
 * that unbind, which must come after construction, can detach their listeners.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class ListVideoAdapter$VideoHolder_ViewBinding implements Unbinder {
    public View chooseVideoView;
    public View itemClickView;

    public ListVideoAdapter$VideoHolder_ViewBinding(final ListVideoAdapter.VideoHolder target, View source) {
        target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail_for_trim, "field 'imgThumbnail'", ImageView.class);
        target.txtVideoName = Utils.findRequiredViewAsType(source, R.id.txt_video_name, "field 'txtVideoName'", TextView.class);
        target.txtVideoSize = Utils.findRequiredViewAsType(source, R.id.txt_video_size, "field 'txtVideoSize'", TextView.class);
        target.txtVideoDate = Utils.findRequiredViewAsType(source, R.id.txt_video_date, "field 'txtVideoDate'", TextView.class);
        target.txtTimeVideo = Utils.findRequiredViewAsType(source, R.id.txt_video_time, "field 'txtTimeVideo'", TextView.class);
        // The tick image is both a field and a click source, so it is fetched once as a plain View
        // and then cast to ImageView. findRequiredView throws when the id is absent from source.
        View view = Utils.findRequiredView(source, R.id.img_choose_video, "field 'imgChooseVideo' and method 'onClick'");
        target.imgChooseVideo = Utils.castView(view, R.id.img_choose_video, "field 'imgChooseVideo'", ImageView.class);
        chooseVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.llBorder = Utils.findRequiredViewAsType(source, R.id.ll_border, "field 'llBorder'", LinearLayout.class);
        // The row container gets no field of its own. It only forwards taps, and onClick treats
        // them the same as taps on the tick image.
        view = Utils.findRequiredView(source, R.id.ll_item, "method 'onClick'");
        itemClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

  @Override
  public void unbind() {
    // Only the two listeners are removed; the views stored on the holder stay in place.
    chooseVideoView.setOnClickListener(null);
    itemClickView.setOnClickListener(null);
  }
}
