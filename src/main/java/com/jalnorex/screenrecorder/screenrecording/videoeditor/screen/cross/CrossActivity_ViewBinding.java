/*
 * Connects CrossActivity's views. It looks each one up by id in the source view, casts it into the
 * activity's field, and routes clicks on the close button, the ad-choice text and the info icon to
 * target.onClick through debouncing listeners. The clickable views are kept in this object's own
 * fields so that unbind can detach their listeners. unbind nulls the activity's view fields and
 * throws if it is called a second time.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.cross;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class CrossActivity_ViewBinding implements Unbinder {
  public CrossActivity target;

  public View viewBtnClose;

  public View viewTvAdsChoice;

  public View viewIcInfo;

  public CrossActivity_ViewBinding(final CrossActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcvCross = Utils.findRequiredViewAsType(source, R.id.rcv_cross, "field 'rcvCross'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ads_choice, "field 'tvAdsChoice' and method 'onClick'");
    target.tvAdsChoice = Utils.castView(view, R.id.tv_ads_choice, "field 'tvAdsChoice'", TextView.class);
    viewTvAdsChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The info icon has no field on the activity, so only its listener is bound, and the view is
    // kept solely so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ic_info, "method 'onClick'");
    viewIcInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CrossActivity target = this.target;
    // target doubles as the bound flag. It is cleared first, so a repeated unbind reaches this
    // throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btnClose = null;
    target.rcvCross = null;
    target.tvAdsChoice = null;
    target.progressBar = null;
    // Listeners are removed through the saved views rather than the activity's fields, because
    // those fields were nulled just above and the info icon never had one.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewTvAdsChoice.setOnClickListener(null);
    viewTvAdsChoice = null;
    viewIcInfo.setOnClickListener(null);
    viewIcInfo = null;
  }
}
