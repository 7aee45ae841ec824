/*
 * Observes a lifecycle owner for native ads; the destroy, pause and resume callbacks take no
 * action.
 */
package com.obrinex.ads.nativead

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class EcoNativeAdsLifecycleObserver : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }
}
