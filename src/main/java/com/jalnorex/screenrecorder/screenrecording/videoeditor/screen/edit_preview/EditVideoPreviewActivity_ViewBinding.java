/*
 * Wires EditVideoPreviewActivity to its layout. The constructor finds each required view under the
 * given root, stores the typed views in the activity's fields, and attaches debounced click
 * listeners that all forward to the activity's onClick. The play button is both a stored field and
 * a click target, while the edit, more and edit-gif views only get click listeners. This object's
 * final fields keep references to the four clicked views. Lookups go through ButterKnife's Utils,
 * which throws IllegalStateException naming the description string when a required view is
 * missing.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class EditVideoPreviewActivity_ViewBinding implements Unbinder {

    @UiThread
    public EditVideoPreviewActivity_ViewBinding(EditVideoPreviewActivity target, View source) {
        target.txtVideoName = Utils.findRequiredViewAsType(source, R.id.txt_video_name, "field 'txtVideoName'", AppCompatTextView.class);
        // The play view is looked up once and reused for both the field cast and the listener, so
        // its description string names both uses.
        View view = Utils.findRequiredView(
                source, R.id.btn_play, "field 'btnPlay' and method 'onClick'");
        target.btnPlay = Utils.castView
                (view, R.id.btn_play, "field 'btnPlay'", ImageView.class);
        playView = view;
        view.setOnClickListener(new PlayClickListener(target));
        target.thumbnail = Utils.castView
                (Utils.findRequiredView(
                        source, R.id.thumbnail, "field 'thumbnail'"), R.id.thumbnail, "field 'thumbnail'", AppCompatImageView.class);
        target.layoutAds = Utils.castView
                (Utils.findRequiredView(
                        source, R.id.layout_ads, "field 'layoutAds'"), R.id.layout_ads, "field 'layoutAds'", LinearLayout.class);
        target.layoutPlay = Utils.castView
                (Utils.findRequiredView(
                        source, R.id.layout_play, "field 'layoutPlay'"), R.id.layout_play, "field 'layoutPlay'", LinearLayout.class);
        target.imgPreviewGif = Utils.castView
                (Utils.findRequiredView(
                        source, R.id.img_preview_gif, "field 'imgPreviewGif'"), R.id.img_preview_gif, "field 'imgPreviewGif'", AppCompatImageView.class);
        // These three views are not stored on the activity; only their click listeners are set,
        // and the references live in this binding's fields.
        firstView = Utils.findRequiredView(
                source, R.id.txt_edit, "method 'onClick'");
        firstView.setOnClickListener(new FirstClickListener(target));
        secondView = Utils.findRequiredView(
                source, R.id.txt_more, "method 'onClick'");
        secondView.setOnClickListener(new SecondClickListener(target));
        thirdView = Utils.findRequiredView(
                source, R.id.txt_edit_gif, "method 'onClick'");
        thirdView.setOnClickListener(new ThirdClickListener(target));
    }

    @Override
    public void unbind() {
    }

    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View playView;
}
