/*
 * Assigns the eleven views of a video row to VideoHolder's fields. Each is looked up in the row
 * view by the resource id that the matching @BindView annotation in VideoHolder also names. No
 * listeners are attached here, because ListVideoAdapter sets every handler in onBindViewHolder.
 * The constructor is marked @UiThread, and unbind leaves the fields as they are.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;

public class ListVideoAdapter$VideoHolder_ViewBinding implements Unbinder {
   @UiThread
   public ListVideoAdapter$VideoHolder_ViewBinding(ListVideoAdapter.VideoHolder holder, View view) {
      // VideoHolder declares imgThumbnail as a RoundedImageView, which matches the class passed
      // here.
      holder.imgThumbnail = k3.d_2.c(view, 2131362564, "field 'imgThumbnail'", RoundedImageView.class);
      holder.txtVideoName = k3.d_2.a(k3.d_2.b(view, 2131363651, "field 'txtVideoName'"), 2131363651, "field 'txtVideoName'", AppCompatTextView.class);
      holder.txtVideoDate = k3.d_2.a(k3.d_2.b(view, 2131363650, "field 'txtVideoDate'"), 2131363650, "field 'txtVideoDate'", TextView.class);
      holder.txtTimeVideo = k3.d_2.a(k3.d_2.b(view, 2131363654, "field 'txtTimeVideo'"), 2131363654, "field 'txtTimeVideo'", TextView.class);
      holder.imgMore = k3.d_2.a(k3.d_2.b(view, 2131362607, "field 'imgMore'"), 2131362607, "field 'imgMore'", ImageView.class);
      holder.imgShareVideo = k3.d_2.a(k3.d_2.b(view, 2131362632, "field 'imgShareVideo'"), 2131362632, "field 'imgShareVideo'", ImageView.class);
      holder.imgEdit = k3.d_2.a(k3.d_2.b(view, 2131362587, "field 'imgEdit'"), 2131362587, "field 'imgEdit'", ImageView.class);
      holder.imgTickItem = k3.d_2.a(k3.d_2.b(view, 2131362627, "field 'imgTickItem'"), 2131362627, "field 'imgTickItem'", AppCompatImageView.class);
      holder.imgTagNew = k3.d_2.a(k3.d_2.b(view, 2131362636, "field 'imgTagNew'"), 2131362636, "field 'imgTagNew'", AppCompatImageView.class);
      holder.llItem = k3.d_2.a(k3.d_2.b(view, 2131362873, "field 'llItem'"), 2131362873, "field 'llItem'", RelativeLayout.class);
      holder.txtSize = k3.d_2.a(k3.d_2.b(view, 2131363627, "field 'txtSize'"), 2131363627, "field 'txtSize'", AppCompatTextView.class);
   }

    @Override
    public void unbind() {
    }
}
