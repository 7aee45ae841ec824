package com.jalnorex.screenrecorder.screenrecording.videoeditor.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.prefs.AppPreferences;

import helper.AppInstallHelper;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * The in-house cross-promotion banner the screens carry: an ad for another app of ours with an
 * open/install button (primary), an info toggle (secondary) and a "remove ads" button. The screens
 * hide it for paid users.
 */
public class ViewAdsCrossBanner extends FrameLayout {
    public static int initFlag = 0;

    public boolean infoShown = false;

    public ViewAdsCrossBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(View.inflate(context, R.layout.view_ads_cross_banner, null));
        String promoted = context.getString(R.string.package_slideshow);
        if (AppInstallHelper.isAppInstalled(context.getPackageManager(), promoted)) {
            ((android.widget.TextView) findViewById(R.id.bt_open_ads)).setText(R.string.open);
        }
        findViewById(R.id.bt_open_ads).setOnClickListener(new launcher.ClickHandler(this, 0));
        findViewById(R.id.iv_ads_info).setOnClickListener(new launcher.ClickHandler(this, 1));
        findViewById(R.id.bt_remove_ads).setOnClickListener(new launcher.ClickHandler(this, 2));
    }

    /** Opens the promoted app, or its store page when it is not installed. */
    public static void handlePrimaryClick(ViewAdsCrossBanner banner) {
        Context context = banner.getContext();
        String promoted = context.getString(R.string.package_slideshow);
        AppInstallHelper helper = new AppInstallHelper(context);
        if (AppInstallHelper.isAppInstalled(context.getPackageManager(), promoted)) {
            helper.openApp(promoted);
        } else {
            helper.openStore(promoted);
        }
    }

    /** The info button shows the line telling that this is an ad, and hides it again. */
    public static void handleSecondaryClick(ViewAdsCrossBanner banner) {
        banner.infoShown = !banner.infoShown;
        banner.findViewById(R.id.tv_ads_info).setVisibility(banner.infoShown ? VISIBLE : GONE);
    }

    public boolean isPremium() {
        return new AppPreferences(getContext()).getFlag("PREFS_PURCHASED");
    }
}
