/*
 * Binds views from an inflated MainActivity layout to the activity's fields and wires their
 * clicks, in ButterKnife style. The constructor looks up each view by id under the given source
 * view, casts it to the field's type and assigns it to the activity. Eight of those views also get
 * a debounced listener that forwards each click to the activity's one onClick(View) method. Those
 * eight views are also held in this binding's own final fields. Every lookup runs in the
 * constructor, so the layout must already be inflated under source when the binding is created.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {

  /**
   * findRequiredView throws when an id is absent under source, and castView throws when the found
   * view is not of the requested class; the quoted text names the field in that error. A missing
   * or mistyped view therefore stops binding at that call, leaving every later field unset.
   */
  public MainActivity_ViewBinding(final MainActivity activity, View source) {
    activity.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Reused holder for each view that also takes a click listener, so the same instance is cast,
    // stored in a field and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_toolbar_title, "field 'imgToolbarTitle' and method 'onClick'");
    activity.imgToolbarTitle = Utils.castView(view, R.id.img_toolbar_title, "field 'imgToolbarTitle'", AppCompatImageView.class);
    imgToolbarTitleView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call this same method, so the activity must tell them apart by the
        // view passed in, such as by its id.
        activity.onClick(v);
      }
    });
    activity.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    activity.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", ViewPager.class);
    activity.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'"), R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    activity.txtTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time_video, "field 'txtTime'"), R.id.txt_time_video, "field 'txtTime'", AppCompatTextView.class);
    activity.floatingActionButton = Utils.castView(Utils.findRequiredView(source, R.id.btn_floating, "field 'floatingActionButton'"), R.id.btn_floating, "field 'floatingActionButton'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    activity.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", AppCompatImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_mode, "field 'imgSelectMode' and method 'onClick'");
    activity.imgSelectMode = Utils.castView(view, R.id.img_select_mode, "field 'imgSelectMode'", AppCompatImageView.class);
    imgSelectModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pro, "field 'imgPro' and method 'onClick'");
    activity.imgPro = Utils.castView(view, R.id.img_pro, "field 'imgPro'", AppCompatImageView.class);
    imgProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The three ad views are bound as plain references with no listener; only the activity's code
    // decides what they show.
    activity.adsCrossBanner = Utils.castView(Utils.findRequiredView(source, R.id.ads_cross_banner, "field 'adsCrossBanner'"), R.id.ads_cross_banner, "field 'adsCrossBanner'", ViewAdsCrossBanner.class);
    activity.rlContainAllAds = Utils.castView(Utils.findRequiredView(source, R.id.layout_contain_all_ads, "field 'rlContainAllAds'"), R.id.layout_contain_all_ads, "field 'rlContainAllAds'", RelativeLayout.class);
    activity.layoutAds = Utils.castView(Utils.findRequiredView(source, R.id.layout_ads, "field 'layoutAds'"), R.id.layout_ads, "field 'layoutAds'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.img_help, "field 'imgHelp' and method 'onClick'");
    activity.imgHelp = Utils.castView(view, R.id.img_help, "field 'imgHelp'", AppCompatImageView.class);
    imgHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_loading_main, "field 'layoutLoadingMain' and method 'onClick'");
    activity.layoutLoadingMain = Utils.castView(view, R.id.layout_loading_main, "field 'layoutLoadingMain'", RelativeLayout.class);
    layoutLoadingMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Kept as a plain View, so no cast is needed and any view type with this id binds.
    activity.viewWhiteFull = Utils.findRequiredView(source, R.id.view_white_full, "field 'viewWhiteFull'");
    view = Utils.findRequiredView(source, R.id.img_optimize_pin, "field 'imgOptimizePin' and method 'onClick'");
    activity.imgOptimizePin = Utils.castView(view, R.id.img_optimize_pin, "field 'imgOptimizePin'", AppCompatImageView.class);
    imgOptimizePinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The last listener is wired here, after which all eight final fields have been assigned, as
    // Java requires before the constructor returns.
    view = Utils.findRequiredView(source, R.id.llLoadingViewPager, "field 'llLoadingViewpager' and method 'onClick'");
    activity.llLoadingViewpager = Utils.castView(view, R.id.llLoadingViewPager, "field 'llLoadingViewpager'", LinearLayoutCompat.class);
    loadingViewPagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The bound views are kept in final fields, so there is nothing to release.
  }

  /**
   * These fields hold the views that received listeners, each assigned exactly once in the
   * constructor and never reassigned.
   */
  public final View imgHelpView;

  public final View imgProView;

  public final View imgCloseView;

  public final View imgOptimizePinView;

  public final View imgToolbarTitleView;

  public final View imgSelectModeView;

  public final View loadingViewPagerView;

  public final View layoutLoadingMainView;
}
