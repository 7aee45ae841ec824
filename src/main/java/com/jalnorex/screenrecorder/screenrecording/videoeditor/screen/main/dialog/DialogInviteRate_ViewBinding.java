/*
 * Connects the rating dialog's views to a DialogInviteRate instance and later undoes that wiring.
 * The constructor looks up each view by id in the source view and assigns it to a field of the
 * target. Five tappable views (bad, good, excellent, no-thanks, feedback) also keep a reference
 * here and get a click-filtering listener that forwards to target.onClick(v), so that one method
 * must tell the buttons apart by view id. unbind relies on the constructor having set those five
 * references, since it detaches the listeners through them before dropping them.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * 邀请评分对话框
 */
public class DialogInviteRate_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields receive the bound views; its onClick handles every tap wired here.
   */
  public DialogInviteRate target;

  /**
   * Kept only so unbind can remove the listener; the same view object is also held in
   * target.layoutBad.
   */
  public View viewLayoutBad;

  public View viewLayoutGood;

  public View viewLayoutExcellent;

  public View viewTxtNoThanks;

  public View viewLayoutFeedback;

  /**
   * A required lookup that finds no view for an id fails right here, and the quoted description
   * names the field and method in that error, so every id must exist in the dialog layout.
   */
  public DialogInviteRate_ViewBinding(final DialogInviteRate target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View so it can be stored for unbind; castView then checks
    // that it is a LinearLayout before assigning the typed field.
    view = Utils.findRequiredView(source, R.id.layout_bad, "field 'layoutBad' and method 'onClick'");
    target.layoutBad = Utils.castView(view, R.id.layout_bad, "field 'layoutBad'", LinearLayout.class);
    viewLayoutBad = view;
    // The debouncing listener filters rapid repeat taps before calling doClick, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_good, "field 'layoutGood' and method 'onClick'");
    target.layoutGood = Utils.castView(view, R.id.layout_good, "field 'layoutGood'", LinearLayout.class);
    viewLayoutGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_excellent, "field 'layoutExcellent' and method 'onClick'");
    target.layoutExcellent = Utils.castView(view, R.id.layout_excellent, "field 'layoutExcellent'", LinearLayout.class);
    viewLayoutExcellent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These images and texts are only assigned to the target; having no listener, they need no
    // reference kept for unbind.
    target.imgBad = Utils.findRequiredViewAsType(source, R.id.img_bad, "field 'imgBad'", ImageView.class);
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    target.imgExcellent = Utils.findRequiredViewAsType(source, R.id.img_excellent, "field 'imgExcellent'", ImageView.class);
    target.imgFeedback = Utils.findRequiredViewAsType(source, R.id.img_feedback, "field 'imgFeedback'", ImageView.class);
    target.txtFeedback = Utils.findRequiredViewAsType(source, R.id.txt_feedback, "field 'txtFeedback'", TextView.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txt_title_1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txt_title_2, "field 'txtTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_no_thanks, "field 'txtNoThanks' and method 'onClick'");
    target.txtNoThanks = Utils.castView(view, R.id.txt_no_thanks, "field 'txtNoThanks'", TextView.class);
    viewTxtNoThanks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "field 'layoutFeedback' and method 'onClick'");
    target.layoutFeedback = Utils.castView(view, R.id.layout_feedback, "field 'layoutFeedback'", LinearLayout.class);
    viewLayoutFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Removing the listeners drops the anonymous classes that capture target, so the views no longer
   * reach the dialog; the target's own view fields are left as they are.
   */
  @Override
  public void unbind() {
    viewLayoutBad.setOnClickListener(null);
    viewLayoutBad = null;
    viewLayoutGood.setOnClickListener(null);
    viewLayoutGood = null;
    viewLayoutExcellent.setOnClickListener(null);
    viewLayoutExcellent = null;
    viewTxtNoThanks.setOnClickListener(null);
    viewTxtNoThanks = null;
    viewLayoutFeedback.setOnClickListener(null);
    viewLayoutFeedback = null;
  }
}
