package app.media

import app.database.ReceiverRegistration
import app.holder.ByteTable
import com.google.android.gms.ads.internal.zzk
import com.google.android.gms.ads.nonagon.signalgeneration.zzj

// Not built (listed in build-excludes.txt). The roles R8 merged into UiUpdateTask from a network
// monitor (kind 0, with NetworkStateCallback) and the ads SDK (kinds 1 and 2). Moved here unchanged
// from UiUpdateTask.kt; those libraries run their own and nothing in the app posts these kinds.
internal class UiUpdateTaskLibraryRoles(val target: Any, var flag: Boolean, val type: Int) {
    fun run() {
        when (type) {
            0 -> {
                val cb = target as NetworkStateCallback
                val value = flag
                ByteTable.checkMainThread()
                val b = cb.target as ReceiverRegistration
                val wasSet = b.flag
                b.flag = value
                // The listener fires only when the stored flag changes, so repeated posts of the
                // same state are dropped.
                if (wasSet != value) {
                    (b.target as ConnectionListener).onConnectionChanged(value)
                }
            }
            1 -> {
                (target as zzk).zzn(flag)
            }
            2 -> {
                (target as zzj).zzf(flag)
            }
        }
    }
}
