/*
 * Wires one screenshot row to its holder. It assigns four of the row's views to the holder's
 * fields, using the same resource ids that ScreenShotHolder's @BindView annotations name. It then
 * gives the item layout click and long-click listeners that forward to the holder.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

public class ListScreenShotAdapter$ScreenShotHolder_ViewBinding implements Unbinder {
   public final View itemLayout;

   @UiThread
   public ListScreenShotAdapter$ScreenShotHolder_ViewBinding(final ListScreenShotAdapter.ScreenShotHolder holder, View view) {
      holder.imgScreenShot = k3.d_2.c(view, 2131362625, "field 'imgScreenShot'", ImageView.class);
      holder.imgTickItem = k3.d_2.a(k3.d_2.b(view, 2131362627, "field 'imgTickItem'"), 2131362627, "field 'imgTickItem'", AppCompatImageView.class);
      holder.imgTagNew = k3.d_2.a(k3.d_2.b(view, 2131362636, "field 'imgTagNew'"), 2131362636, "field 'imgTagNew'", AppCompatImageView.class);
      holder.imgTagGif = k3.d_2.a(k3.d_2.b(view, 2131362563, "field 'imgTagGif'"), 2131362563, "field 'imgTagGif'", AppCompatImageView.class);
      itemLayout = k3.d_2.b(view, 2131362874, "method 'onClick' and method 'onLongClick'");
      itemLayout.setOnClickListener(new k3.b_2() {
         @Override
         public final void a(View clicked) {
            holder.onClick(clicked);
         }
      });
      itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
         @Override
         public final boolean onLongClick(View clicked) {
            holder.onLongClick();
            // Returning true consumes the long press, so the same press is not also delivered to
            // onClick as a click.
            return true;
         }
      });
   }

    @Override
    public void unbind() {
    }
}
