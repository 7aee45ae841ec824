/*
 * Observes a lifecycle owner for the float ad; the destroy, pause and resume callbacks take no
 * action.
 */
package com.obrinex.ads.floatad.model

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class EcoFloatAdObserver() : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }
}
