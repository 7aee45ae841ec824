/*
 * Ties an EcoBannerAdLoader to a lifecycle owner: it destroys the loader on destroy, cancels its
 * job on pause, and shows the ad again on resume.
 */
package com.obrinex.ads.banner

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bannerloader.EcoBannerAdLoader

internal class EcoBannerAdViewLifecycleObserver(private val adView: EcoBannerAdLoader) :
    DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        this.adView.destroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        adView.job?.cancel()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Re-shows only if at least one refresh was counted and a container was saved; otherwise
        // resume does nothing.
        if (adView.refreshCount > 0) {
            adView.container?.let {
                adView.showAd(it)
            }
        }
    }
}
