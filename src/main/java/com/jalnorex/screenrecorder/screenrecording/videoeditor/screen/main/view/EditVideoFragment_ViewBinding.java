/*
 * Connects EditVideoFragment to its layout: two views are assigned to the fragment's fields, and
 * four tappable views get click-filtering listeners that all call the same target.onClick(v). Only
 * those four listener views are kept here, because unbind needs them to detach the listeners, so
 * unbind relies on the constructor having set all four.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.view;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class EditVideoFragment_ViewBinding implements Unbinder {
  public View viewLlTrim;

  public View viewLlAddMusic;

  public View viewLlCross;

  public View viewLlCrossSlideShow;

  /**
   * target is captured only by the listeners and not kept in a field, so unbind leaves
   * cvCrossSlideShow and txtOpen set on the fragment.
   */
  public EditVideoFragment_ViewBinding(final EditVideoFragment target, View source) {
    target.cvCrossSlideShow = Utils.findRequiredViewAsType(source, R.id.cv_cross_slideshow, "field 'cvCrossSlideShow'", CardView.class);
    target.txtOpen = Utils.findRequiredViewAsType(source, R.id.txt_open_app, "field 'txtOpen'", TextView.class);
    View view;
    // These ids have no matching field, so the description names only the method; each id must
    // still exist in the layout or the lookup fails.
    view = Utils.findRequiredView(source, R.id.ll_trim, "method 'onClick'");
    viewLlTrim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_music, "method 'onClick'");
    viewLlAddMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cross, "method 'onClick'");
    viewLlCross = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cross_slide_show, "method 'onClick'");
    viewLlCrossSlideShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clearing the listeners releases the captured fragment; the references are then nulled so this
   * binding no longer holds the views.
   */
  @Override
  public void unbind() {
    viewLlTrim.setOnClickListener(null);
    viewLlTrim = null;
    viewLlAddMusic.setOnClickListener(null);
    viewLlAddMusic = null;
    viewLlCross.setOnClickListener(null);
    viewLlCross = null;
    viewLlCrossSlideShow.setOnClickListener(null);
    viewLlCrossSlideShow = null;
  }
}
