package app.ads3

import android.annotation.SuppressLint
import android.content.Context
import app.ads.AdLifecycleObserver
import com.google.android.gms.ads.AdView

/**
 * The inline banner loaded while a recording is saved and shown on the save screen. loadState: 0
 * none, 3 loading, 1 loaded, 2 failed (set by its AdListenerAdapter).
 */
class AdViewHolder(val context: Context) {
    var adView: AdView? = null
    var loadState = 0
    var observer: AdLifecycleObserver? = null

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: AdViewHolder? = null
    }
}
