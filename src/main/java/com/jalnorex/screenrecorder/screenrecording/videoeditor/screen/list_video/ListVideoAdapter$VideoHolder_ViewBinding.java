package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * Binds VideoHolder's views by id. Clicks on the tick image and on the whole row both go to
 * onClick, which treats them the same.
 */
public class ListVideoAdapter$VideoHolder_ViewBinding implements Unbinder {
    public View chooseVideoView;
    public View itemClickView;

    public ListVideoAdapter$VideoHolder_ViewBinding(final ListVideoAdapter.VideoHolder target, View source) {
        target.imgThumbnail = c_2.b(source, R.id.img_thumbnail_for_trim, "field 'imgThumbnail'", ImageView.class);
        target.txtVideoName = c_2.b(source, R.id.txt_video_name, "field 'txtVideoName'", TextView.class);
        target.txtVideoSize = c_2.b(source, R.id.txt_video_size, "field 'txtVideoSize'", TextView.class);
        target.txtVideoDate = c_2.b(source, R.id.txt_video_date, "field 'txtVideoDate'", TextView.class);
        target.txtTimeVideo = c_2.b(source, R.id.txt_video_time, "field 'txtTimeVideo'", TextView.class);
        // img_choose_video is both a bound field and a click target, so one view serves both
        // roles.
        View view = c_2.a(source, R.id.img_choose_video, "field 'imgChooseVideo' and method 'onClick'");
        target.imgChooseVideo = c_2.a(view, R.id.img_choose_video, "field 'imgChooseVideo'", ImageView.class);
        chooseVideoView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        target.llBorder = c_2.b(source, R.id.ll_border, "field 'llBorder'", LinearLayout.class);
        // ll_item only gets a click listener and is not stored in any field of the holder.
        view = c_2.a(source, R.id.ll_item, "method 'onClick'");
        itemClickView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
    }
}
