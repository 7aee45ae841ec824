/*
 * Looks up the brush editor's views inside a source view by numeric id, assigns them to the
 * target's fields, and sends clicks on twelve more views to the target's single onClick(View). The
 * constructor does every lookup in turn, so the target's fields are usable as soon as it returns.
 * unbind() later detaches only the twelve click listeners and leaves every assigned field in
 * place. Each lookup throws if the id is missing from the source hierarchy or the view has another
 * type, so a layout that drops or retypes one of these views fails at bind time.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.drawingview.BrushView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.drawingview.DrawingView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DrawBrushViewFloating_ViewBinding implements Unbinder {
  /**
   * These keep the clicked views so unbind() can reach them again; they hold the views, not the
   * listeners, and stay set after unbind().
   */
  public final View clickView1;
  public final View clickView2;
  public final View clickView3;
  public final View clickView4;
  public final View clickView5;
  public final View clickView6;
  public final View clickView7;
  public final View clickView8;
  public final View clickView9;
  public final View clickView10;
  public final View clickView11;
  public final View clickView12;

  /**
   * Must run on the UI thread because it reads the view tree and sets listeners; source must
   * already contain every id used below.
   */
  @UiThread
  public DrawBrushViewFloating_ViewBinding(final DrawBrushViewFloating target, View source) {
    // findRequiredViewAsType finds and casts in one call. The lines below split the same work into
    // findRequiredView and castView, passing the id and the field description again so an error
    // names the field that failed.
    target.sbkSizeBrush = Utils.findRequiredViewAsType(source, 2131363284, "field 'sbkSizeBrush'", SeekBar.class);
    target.drawingView = Utils.castView(Utils.findRequiredView(source, 2131362240, "field 'drawingView'"), 2131362240, "field 'drawingView'", DrawingView.class);
    target.brushView = Utils.castView(Utils.findRequiredView(source, 2131361976, "field 'brushView'"), 2131361976, "field 'brushView'", BrushView.class);
    target.mUndoButton = Utils.castView(Utils.findRequiredView(source, 2131363664, "field 'mUndoButton'"), 2131363664, "field 'mUndoButton'", Button.class);
    target.mRedoButton = Utils.castView(Utils.findRequiredView(source, 2131363168, "field 'mRedoButton'"), 2131363168, "field 'mRedoButton'", Button.class);
    target.layoutMenu = Utils.castView(Utils.findRequiredView(source, 2131362784, "field 'layoutMenu'"), 2131362784, "field 'layoutMenu'", LinearLayout.class);
    target.layoutChooseColor = Utils.castView(Utils.findRequiredView(source, 2131362754, "field 'layoutChooseColor'"), 2131362754, "field 'layoutChooseColor'", LinearLayout.class);
    target.layoutPreviewColor = Utils.castView(Utils.findRequiredView(source, 2131362796, "field 'layoutPreviewColor'"), 2131362796, "field 'layoutPreviewColor'", RelativeLayout.class);
    target.flFlash = Utils.castView(Utils.findRequiredView(source, 2131363084, "field 'flFlash'"), 2131363084, "field 'flFlash'", FrameLayout.class);
    // All twelve click targets call the same target.onClick(view), so the target must tell them
    // apart by view.getId(). A DebouncingOnClickListener drops clicks that come in right after one
    // it has just passed on.
    clickView1 = Utils.findRequiredView(source, 2131362577, "method 'onClick'");
    clickView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView2 = Utils.findRequiredView(source, 2131363173, "method 'onClick'");
    clickView2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView3 = Utils.findRequiredView(source, 2131363750, "method 'onClick'");
    clickView3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView4 = Utils.findRequiredView(source, 2131363252, "method 'onClick'");
    clickView4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView5 = Utils.findRequiredView(source, 2131362626, "method 'onClick'");
    clickView5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView6 = Utils.findRequiredView(source, 2131362320, "method 'onClick'");
    clickView6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView7 = Utils.findRequiredView(source, 2131362321, "method 'onClick'");
    clickView7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView8 = Utils.findRequiredView(source, 2131362579, "method 'onClick'");
    clickView8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView9 = Utils.findRequiredView(source, 2131362621, "method 'onClick'");
    clickView9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView10 = Utils.findRequiredView(source, 2131362642, "method 'onClick'");
    clickView10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView11 = Utils.findRequiredView(source, 2131362581, "method 'onClick'");
    clickView11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickView12 = Utils.findRequiredView(source, 2131362573, "method 'onClick'");
    clickView12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    // Only the listeners are cleared. The binding's view references and the target's fields keep
    // their values, so a second unbind() just repeats the null assignments.
    clickView1.setOnClickListener(null);
    clickView2.setOnClickListener(null);
    clickView3.setOnClickListener(null);
    clickView4.setOnClickListener(null);
    clickView5.setOnClickListener(null);
    clickView6.setOnClickListener(null);
    clickView7.setOnClickListener(null);
    clickView8.setOnClickListener(null);
    clickView9.setOnClickListener(null);
    clickView10.setOnClickListener(null);
    clickView11.setOnClickListener(null);
    clickView12.setOnClickListener(null);
  }

}
