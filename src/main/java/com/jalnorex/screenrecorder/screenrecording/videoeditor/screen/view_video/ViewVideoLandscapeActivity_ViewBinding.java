/*
 * Finds each of the eight bound views in the inflated layout, casts it to its field type and
 * stores it on the activity. findRequiredView throws if an id is missing, so the layout must
 * contain all eight. The five clickable views each get a debounced listener that routes to
 * onClick, and they are kept in fields so unbind can clear those listeners.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class ViewVideoLandscapeActivity_ViewBinding implements Unbinder {

    public ViewVideoLandscapeActivity_ViewBinding(final ViewVideoLandscapeActivity target, View source) {
        target.playerView = Utils.castView(Utils.findRequiredView(source, R.id.player_view, "field 'playerView'"), R.id.player_view, "field 'playerView'", PlayerView.class);
        target.clToolbar = Utils.castView(Utils.findRequiredView(source, R.id.cl_toolbar, "field 'clToolbar'"), R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
        // One local variable is reused for each clickable view: it is cast into the activity
        // field, kept for unbind, then given its listener.
        View view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        this.imgBackView = view;
        view.setOnClickListener(new ImgBackClickListener(target));
        view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        this.imgShareView = view;
        view.setOnClickListener(new ImgShareClickListener(target));
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
        target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        this.imgDeleteView = view;
        view.setOnClickListener(new ImgDeleteClickListener(target));
        view = Utils.findRequiredView(source, R.id.ll_loading, "field 'llLoading' and method 'onClick'");
        target.llLoading = Utils.castView(view, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        this.llLoadingView = view;
        view.setOnClickListener(new LlLoadingClickListener(target));
        view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onClick'");
        target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
        this.imgEditView = view;
        view.setOnClickListener(new ImgEditClickListener(target));
        // The name text is bound without a click listener, so unbind has nothing to clear for it.
        target.txtVideoName = Utils.castView(Utils.findRequiredView(source, R.id.txt_video_name_view, "field 'txtVideoName'"), R.id.txt_video_name_view, "field 'txtVideoName'", AppCompatTextView.class);
    }

    public final View llLoadingView;
    public final View imgEditView;
    public final View imgDeleteView;
    public final View imgBackView;
    public final View imgShareView;

  @Override
  public void unbind() {
    // Only the listeners are cleared; the activity's view fields still hold their references.
    llLoadingView.setOnClickListener(null);
    imgEditView.setOnClickListener(null);
    imgDeleteView.setOnClickListener(null);
    imgBackView.setOnClickListener(null);
    imgShareView.setOnClickListener(null);
  }
}
