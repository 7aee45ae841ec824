package app.callback

import android.view.ViewGroup
import app.ads.AdManagerListener
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity

/** Puts a loaded banner into the screen's ad container; kind 6 is the quick editor's, while it edits. */
class BannerLoadCallback(private val activity: SellaZoVideoActivity, private val kind: Int) : AdManagerListener {

    private fun container(): ViewGroup? = activity.getBinding().layoutContainAllAds as? ViewGroup

    override fun showAdView(adView: AdManagerAdView) {
        val container = container() ?: return
        (adView.parent as? ViewGroup)?.removeView(adView)
        container.removeAllViews()
        container.addView(adView)
    }

    override fun destroyAd() {
        container()?.removeAllViews()
    }
}
