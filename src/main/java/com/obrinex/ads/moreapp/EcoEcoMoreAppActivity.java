/*
 * Shows a screen listing other apps, styled by an EcoMoreAppAds event. onCreate sets the layout,
 * sizes the top and bottom spacer views from window insets, registers the activity with b_2.b()
 * and wires three click listeners. The sticky main-thread event handler does the rest: it colours
 * the status bar, toolbar, close button, title and background from the event's colour strings,
 * registers the back callback and view model, starts LoadMoreAppsTask and attaches the list
 * adapter. onDestroy undoes the registration, releases the player and stops the load job.
 */
package com.obrinex.ads.moreapp;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aa.i_2;

import adapter.MoreAppAdapter;

import b6.m_2;

import baseadapter.ItemListAdapter;

import callbacks.IntentFactory;

import com.google.android.gms.internal.measurement.e4_2;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import cp.p_2;

import dp.j_2;
import dp.k_2;

import java.util.WeakHashMap;

import listeners.BannerActionListener;
import listeners.EditClickListener;
import listeners.ShareClickListener;

import m2.c1_2;
import m2.k0_2;
import m2.v0_2;
import m2.z_2;

import moreappads.AppItemClickListener;
import moreappads.BackPressedCallback;
import moreappads.EcoMoreAppAds;
import moreappads.LinkHandler;
import moreappads.LoadMoreAppsTask;
import moreappads.MoreAppViewModel;
import moreappads.MoreAppViewModelFactory;

import mp.h1_2;
import mp.o0_2;
import mp.q1_2;

import nq.b_2;
import nq.h_2;

import org.greenrobot.eventbus.ThreadMode;

import r3.c0_2;
import r3.l_2;

public final class EcoEcoMoreAppActivity extends g.d_2 implements LinkHandler
{

    @Override
    public final void openLink(String linkTracking) {
        j_2.f(linkTracking, "linkTracking");
        y_2.X(this, linkTracking);
    }


    public static final int INITIAL_STATE = 0;

    /**
     * These fields stay null until onMoreAppAdsEvent runs, so any code that reads them before the
     * event arrives must allow for null.
     */
    public MoreAppViewModel viewModel;
    public EcoMoreAppAds moreAppAds;
    public MoreAppAdapter moreAppAdapter;
    public q1_2 loadJob;
    public RecyclerView recyclerView;
    public l_2 player;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        Log.e("TAG", "onCreate: ");
        // Sizes the top and bottom spacer views from the two inset heights
        final class InsetsHeightUpdater extends k_2 implements p_2 {
            public InsetsHeightUpdater() {
                super(2);
            }

            @Override
            public final Object r(Object o, Object o2) {
                // The two values arrive as Numbers, top first and bottom second. Each one is
                // written straight into the existing layout params of its spacer view.
                int topInsetsHeight = ((Number) o).intValue();
                int bottomInsetsHeight = ((Number) o2).intValue();
                EcoEcoMoreAppActivity activity = EcoEcoMoreAppActivity.this;
                View topView = activity.findViewById(R.id.topView);
                if (topView != null) {
                    topView.getLayoutParams().height = topInsetsHeight;
                }
                View bottomView = activity.findViewById(R.id.bottomView);
                if (bottomView != null) {
                    bottomView.getLayoutParams().height = bottomInsetsHeight;
                }
                return ro.j_2.a;
            }
        }
        InsetsHeightUpdater insetsHeightUpdater = new InsetsHeightUpdater();
        View decorView = getWindow().getDecorView();
        // Wraps the updater in IntentFactory with code 8 and installs it on the decor view through
        // k0_2.d_2.u, so the spacers are resized whenever the decor view's listener reports new
        // heights.
        IntentFactory insetsListener = new IntentFactory(insetsHeightUpdater,8);

        WeakHashMap<View, v0_2> weakHashMap = k0_2.a;
        k0_2.d_2.u(decorView, insetsListener);

        // Registers this activity as an event subscriber; the matching m(this) in onDestroy
        // removes it.
        b_2.b().j(this);
        View ivInfo = findViewById(R.id.ivInfo);
        if (ivInfo != null) {
            ivInfo.setOnClickListener(new BannerActionListener(this,1));
        }

        View layoutCloseAd = findViewById(R.id.layoutCloseAd);
        if (layoutCloseAd != null) {
            layoutCloseAd.setOnClickListener(new ShareClickListener(this,2));
        }

        View ivBack2 = findViewById(R.id.ivBack);
        if (ivBack2 != null) {
            ivBack2.setOnClickListener(new EditClickListener(this,3));
        }
    }

    @Override
    public final void onDestroy() {
        // Released only when a player was set; this class never assigns one itself.
        l_2 currentPlayer = player;
        if (currentPlayer != null) {
            ((c0_2) currentPlayer).release();
        }
        b_2.b().m(this);
        // The job is told to stop with i(null), and the field is then cleared so it no longer
        // refers to the finished job.
        if (loadJob != null) {
            h1_2 job = loadJob;
            job.i(null);
        }
        loadJob = null;
        super.onDestroy();
    }

    @h_2(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMoreAppAdsEvent(EcoMoreAppAds event) {
        j_2.f(event, "ecoMoreAppAds");
        this.moreAppAds = event;
        // Color.parseColor throws IllegalArgumentException on a malformed string, so every colour
        // field read here must hold a valid colour. If f2.a_2.b returns 0.7 for the toolbar
        // colour, isLight is true; exactly 0.5 gives false.
        boolean isLight = f2.a_2.b(Color.parseColor(event.toolbarColor)) > 0.5d;
        Window window = getWindow();
        z_2 controller = new z_2(getWindow().getDecorView());

        (Build.VERSION.SDK_INT >= 30 ? new c1_2.d_2(window, controller) :
                Build.VERSION.SDK_INT >= 26 ? new c1_2.c_2(window, controller) : new c1_2.b_2(window, controller)).d(isLight);
        // moreAppAds was assigned from the non-null event just above, so this branch always runs.
        EcoMoreAppAds event2 = this.moreAppAds;
        if (event2 != null) {
            View findViewById = findViewById(R.id.bgButtonClose);
            if (findViewById != null) {
                findViewById.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor(event2.closeButtonColor), PorterDuff.Mode.SRC_IN));
            }
            View findViewById2 = findViewById(R.id.ivCloseAd);
            if (findViewById2 != null) {
                ((AppCompatImageView) findViewById2).setColorFilter(new PorterDuffColorFilter(Color.parseColor(event2.closeIconColor), PorterDuff.Mode.SRC_IN));
            }
        }
        View findViewById3 = (AppCompatImageView) findViewById(R.id.ivToolbar);
        if (findViewById3 != null) {
            findViewById3.setBackgroundColor(Color.parseColor(event.toolbarColor));
        }
        View findViewById4 = findViewById(R.id.ivBack);
        if (findViewById4 != null) {
            ((AppCompatImageView) findViewById4).setColorFilter(Color.parseColor(event.titleColor));
        }
        View findViewById5 = findViewById(R.id.tvTitle);
        if (findViewById5 != null) {
            ((AppCompatTextView) findViewById5).setTextColor(Color.parseColor(event.titleColor));
        }
        View findViewById6 = (AppCompatImageView) findViewById(R.id.ivBackGround);
        if (findViewById6 != null) {
            findViewById6.setBackgroundColor(Color.parseColor(event.backgroundColor));
        }

        // Registers BackPressedCallback with r() for this activity.
        r().a(this, new BackPressedCallback(this));

        MoreAppViewModelFactory factory = new MoreAppViewModelFactory(new e4_2());
        // The view model comes from a provider bound to this activity, so the same instance is
        // returned for the activity's lifetime.
        this.viewModel = new androidx.lifecycle.k0_2(this, factory).a(MoreAppViewModel.class);
        // The returned job is kept in loadJob so onDestroy can stop it. A second delivery of the
        // event starts another job and replaces the stored reference.
        this.loadJob = i_2.u(x_2.J(this), o0_2.b, 0, new LoadMoreAppsTask(this, null), 2);
        this.recyclerView = (RecyclerView) findViewById(R.id.rvApp);
        this.moreAppAdapter = new MoreAppAdapter();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(1));
        }
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(this.moreAppAdapter);
        }
        ItemListAdapter itemListAdapter = this.moreAppAdapter;
        if (itemListAdapter != null) {
            itemListAdapter.setItemListener(new AppItemClickListener(this));
        }
        m_2 adListener = event.adListener;
        if (adListener != null) {
            // The ad listener is told through w() only after the screen and list have been set up.
            adListener.w();
        }
        b_2.b().k(event);
    }

    @Override
    public final void onResume() {
        // Only defers to the superclass; no extra work happens on resume.
        super.onResume();
    }
}
