/*
 * Wires a video row's views into its holder. The constructor looks up each required view in the
 * inflated row by id, casts it to the holder field's type and stores it. Three views, the choose
 * label, the overlay and the container, also get click listeners that all route to the holder's
 * single onClick, which tells them apart by view id. Those three views are also kept in final
 * fields, and since unbind does nothing the listeners stay attached.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ListVideoAdapter$VideoHolder_ViewBinding implements Unbinder {
	@UiThread
	public ListVideoAdapter$VideoHolder_ViewBinding(ListVideoAdapter.VideoHolder viewHolder, View view) {
		// Every lookup is required: if the id is missing from the row, the call fails with an
		// error built from the quoted description instead of leaving the field null.
		viewHolder.imgThumbnail = Utils.findRequiredViewAsType(view, 2131362698, "field 'imgThumbnail'", ImageView.class);
		viewHolder.txtVideoName = Utils.castView(Utils.findRequiredView(view, 2131363794, "field 'txtVideoName'"), 2131363794, "field 'txtVideoName'", AppCompatTextView.class);
		viewHolder.txtVideoSize = Utils.castView(Utils.findRequiredView(view, 2131363796, "field 'txtVideoSize'"), 2131363796, "field 'txtVideoSize'", TextView.class);
		viewHolder.txtVideoDate = Utils.castView(Utils.findRequiredView(view, 2131363793, "field 'txtVideoDate'"), 2131363793, "field 'txtVideoDate'", TextView.class);
		viewHolder.txtTimeVideo = Utils.castView(Utils.findRequiredView(view, 2131363797, "field 'txtTimeVideo'"), 2131363797, "field 'txtTimeVideo'", TextView.class);
		View chooseVideo = Utils.findRequiredView(view, 2131362634, "field 'txtChooseVideo' and method 'onClick'");
		viewHolder.txtChooseVideo = Utils.castView(chooseVideo, 2131362634, "field 'txtChooseVideo'", AppCompatTextView.class);
		this.chooseVideoView = chooseVideo;
		chooseVideo.setOnClickListener(new ChooseVideoClickListener(viewHolder));
		viewHolder.llBorder = Utils.castView(Utils.findRequiredView(view, 2131362972, "field 'llBorder'"), 2131362972, "field 'llBorder'", RelativeLayout.class);
		viewHolder.imgTagNew = Utils.castView(Utils.findRequiredView(view, 2131362696, "field 'imgTagNew'"), 2131362696, "field 'imgTagNew'", AppCompatImageView.class);
		viewHolder.icTick = Utils.castView(Utils.findRequiredView(view, 2131362635, "field 'icTick'"), 2131362635, "field 'icTick'", ImageView.class);
		View viewBg = Utils.findRequiredView(view, 2131361937, "field 'viewBg' and method 'onClick'");
		viewHolder.viewBg = viewBg;
		this.viewBgView = viewBg;
		viewBg.setOnClickListener(new ViewBgClickListener(viewHolder));
		// The container is bound only for its click and the holder has no field for it, so onClick
		// recognizes it by id alone.
		View container = Utils.findRequiredView(view, 2131362980, "method 'onClick'");
		this.containerView = container;
		container.setOnClickListener(new ItemClickListener(viewHolder));
	}

	@Override
	public void unbind() {
		// Nothing to release.
	}

	public final View containerView;
	public final View chooseVideoView;
	public final View viewBgView;
}
