package com.jalnorex.screenrecorder.screenrecording.videoeditor.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import helper.AppInstallHelper;

/**
 * The cross-promotion card of the preview screens: hosts the item_ads_cross layout, bound by
 * ViewAdsCross_ViewBinding, whose three controls all call onClick.
 */
public class ViewAdsCross extends FrameLayout {
    AppCompatTextView tvAdsInfo;
    public boolean infoShown = false;
    public final AppInstallHelper adsHelper;

    public ViewAdsCross(Context context, AttributeSet attrs) {
        super(context, attrs);
        adsHelper = new AppInstallHelper(context);
        View layout = View.inflate(context, R.layout.item_ads_cross, null);
        addView(layout);
        new ViewAdsCross_ViewBinding(this, layout);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_open_ads) {
            String promoted = getContext().getString(R.string.package_slideshow);
            if (AppInstallHelper.isAppInstalled(getContext().getPackageManager(), promoted)) {
                adsHelper.openApp(promoted);
            } else {
                adsHelper.openStore(promoted);
            }
        } else if (id == R.id.tv_ads_info || id == R.id.iv_ads_info) {
            // As in ItemViewAdsCrossNative: the first tap shows the info text, the next opens the
            // policy page and hides it again.
            if (infoShown) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://policy.app-publisher.example/inhouse-ads")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                infoShown = false;
                tvAdsInfo.setVisibility(GONE);
            } else {
                tvAdsInfo.setVisibility(VISIBLE);
                infoShown = true;
            }
        }
    }
}
