/*
 * Tracks connectivity on each broadcast and calls the listener's onNetworkRestored when the
 * network comes back after being lost. The first broadcast only records the state, so nothing is
 * reported for it. Later, going from offline to online notifies the listener, while going offline
 * only updates the flag.
 */
package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager

class NetworkReceiver(
    val context: ContextWrapper,
    val listener: ActivityActionsListener?
) : BroadcastReceiver() {

    var connected = false
    var firstEvent = true

    override fun onReceive(context: Context, intent: Intent) {

        // The service is read from the stored context, not from the one passed in.
        val connectivity = this.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkInfo = connectivity.activeNetworkInfo

        val isConnected = networkInfo != null && networkInfo.isConnected

        if (isConnected) {

            if (firstEvent) {

                connected = true
                firstEvent = false

                return
            }

            if (!connected) {

                connected = true

                listener?.onNetworkRestored()
            }

        } else {

            if (firstEvent) {

                connected = false
                firstEvent = false

                return
            }

            if (connected) {

                connected = false
            }
        }
    }
}
