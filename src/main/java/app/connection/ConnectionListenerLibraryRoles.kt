/*
 * Handles service connect and disconnect callbacks in two flavours keyed by kind. Kind 0 keeps a
 * billing override binding's service and a connection state. Any other kind logs the event and
 * posts a runnable to the handler from mainHandler().
 */
package app.connection

import app.billing.BillingOverride
import app.billing.BillingEvents
import com.google.android.gms.internal.play_billing.zzaz
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkg
import java.util.Objects

// Not built (listed in build-excludes.txt). The roles R8 merged into ConnectionListener from Play Billing's override service connection and the Play services service connection (ServiceConnectionImpl).
// Moved here unchanged from ConnectionListener.kt; they run inside those libraries and nothing in the app constructs these kinds.
internal class ConnectionListenerLibraryRoles {
            0 -> {
                zzc.zzn("BillingClientTesting", "Billing Override Service disconnected.")
                val delegate = dispatcher as BillingOverride
                // Disconnect clears the service and drops the state to 0, while connect below sets
                // state 2, so the state tells whether a service is held.
                delegate.service = null
                delegate.connectionState = 0
            }

            // service disconnected
            else -> {
                val delegate = dispatcher  as ConnectionHandler
                delegate.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName)
                // The callback is posted rather than run here, so its work happens on that
                // handler's thread in posting order.
                val callbackRunner = ServiceDisconnectedRunnable(this, 1)
                delegate.mainHandler().post(callbackRunner)
            }
            0 -> {
                zzc.zzm("BillingClientTesting", "Billing Override Service connected.")
                val delegate = dispatcher as BillingOverride

                // The binder is wrapped into the service interface before the state is raised, so
                // state 2 is only set once the service is held.
                delegate.service = zzaz.zzb(iBinder)
                delegate.connectionState = 2

                val logger = BillingEvents.eventVersion
                val apiSuccess = BillingEvents.createApiSuccess(26, zzjz.BROADCAST_ACTION_UNSPECIFIED)
                Objects.requireNonNull(apiSuccess, "ApiSuccess should not be null")
                // A failure while logging the success event is caught and logged, so it cannot
                // undo the connection already recorded above.
                try {
                    delegate.reviewManager.logEvent(apiSuccess, delegate.reviewManager.logContext as zzkg)
                } catch (t: Throwable) {
                    zzc.zzo("BillingLogger", "Unable to log.", t)
                }
            }

            else -> {
                val delegate = dispatcher as ConnectionHandler
                delegate.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", componentName)
                val callbackRunner = ServiceConnectedRunnable(this, iBinder)
                delegate.mainHandler().post(callbackRunner)
            }
}
