/*
 * Custom FrameLayout that inflates the item_ads_cross layout, binds it with ButterKnife and
 * handles clicks on all its buttons in one onClick method. The constructor labels bt_open_ads Open
 * or Install depending on whether the package named by the package_slideshow string is installed.
 * A click on that button repeats the same check to launch the app or open its store page. The info
 * text and icon share a two-step toggle held in infoShown, and the close button hides the whole
 * view.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import helper.AppInstallHelper;

public class ItemViewAdsCrossNative extends FrameLayout {

    public interface AdsCrossCallback {
    }

    /**
     * True between the first info tap, which reveals tvAdsInfo, and the second, which opens the
     * policy page and hides the text again.
     */
    public boolean infoShown = false;
    @BindView(R.id.tv_ads_info)
    AppCompatTextView tvAdsInfo;
    public AppInstallHelper adsHelper;
    public long lastClickTime = 0L;
    public final Context context;

    public String namePlace = "";

    public ItemViewAdsCrossNative(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.adsHelper = new AppInstallHelper(context);

        // The layout is inflated without a parent, added here, and only then bound, so the binding
        // finds its four ids inside mLayout and tvAdsInfo is set before any click can arrive.
        View mLayout = View.inflate(getContext(), R.layout.item_ads_cross, null);
        AppCompatTextView tvOpenAds = mLayout.findViewById(R.id.bt_open_ads);
        this.addView(mLayout);
        ButterKnife.bind(this, mLayout);

        String nameAppLink = context.getResources().getString(R.string.package_slideshow);
        if (AppInstallHelper.isAppInstalled(context.getPackageManager(), nameAppLink))
            tvOpenAds.setText(context.getResources().getString(R.string.open));
        else
            tvOpenAds.setText(context.getResources().getString(R.string.install));
    }

    private AdsCrossCallback getEvenAdsCross() {
        return new AdsCrossCallback() {
        };
    }

    public String getNamePlaceCross() {
        return namePlace;
    }

    @OnClick
    public void onClick(View view) {
        // Ignore clicks that follow the previous one within 500 ms.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500L) {
            return;
        } else {
            // lastClickTime moves only when a click is accepted: after one at 10,000 ms, a tap at
            // 10,300 ms is dropped and one at 10,600 ms is handled.
            lastClickTime = SystemClock.elapsedRealtime();
        }
        switch (view.getId()) {
            case R.id.bt_open_ads:
                String nameAppLink = context.getResources().getString(R.string.package_slideshow);
                if (AppInstallHelper.isAppInstalled(context.getPackageManager(), nameAppLink))
                    adsHelper.openApp(nameAppLink);
                else
                    adsHelper.openStore(nameAppLink);
                break;

            case R.id.tv_ads_info:
            case R.id.iv_ads_info:
                if (infoShown) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://policy.app-publisher.example/inhouse-ads"));
                    adsHelper.context.startActivity(intent);
                    infoShown = false;
                    tvAdsInfo.setVisibility(GONE);
                } else {
                    tvAdsInfo.setVisibility(VISIBLE);
                    infoShown = true;
                }
                break;

            case R.id.bt_ads_close:
                setVisibility(GONE);
                break;

            default:
                break;
        }
    }

    public void setNamePlaceCross(String namePlaceCross) {
        this.namePlace = namePlaceCross;
    }
}
