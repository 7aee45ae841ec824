/*
 * Turns ConnectivityManager network events into updates for one of three kinds of target, chosen
 * by mode. Mode 0 posts a UiUpdateTask to the main handler, with true on availability and false on
 * loss. Mode 1 sends constraint states to a FlowSink. Mode 2 builds a ConnectionState from the
 * capabilities and pushes it to an EventHolder. Target is cast according to the mode, so the
 * target's type must match the mode. Events that a mode does not handle go to the base
 * implementation.
 */
package app.media

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.constraint.AvailableState
import app.constraint.ConnectionState
import app.constraint.ConstraintConfig
import app.constraint.UnavailableState
import app.flow.FlowSink
import app.holder.ByteTable
import app.log.AppLogger
import app.network.EventHolder
import app.network.NetworkStates

class NetworkStateCallback(
    val target: Any,
    val mode: Int
) : ConnectivityManager.NetworkCallback() {

    /**
     * A FlowSink target always gets mode 1.
     */
    constructor(target: FlowSink) : this(target, 1)

    override fun onAvailable(network: Network) {
        when (mode) {
            0 -> {
                // Posting moves the work from the callback's thread onto the main handler's
                // thread, wrapping this callback with a true flag.
                ByteTable.mainHandler().post(UiUpdateTask(this, true, 0))
            }
            // Modes 1 and 2 signal availability from onCapabilitiesChanged instead, so here they
            // only defer to the base class.
            1, 2 -> super.onAvailable(network)
            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        when (mode) {
            0 -> {
                ByteTable.mainHandler().post(UiUpdateTask(this, false, 0))
            }
            // Mode 1 reports loss as an UnavailableState carrying 7.
            1 -> {
                AppLogger.getInstance()
                ConstraintConfig.id
                (target as FlowSink).send(UnavailableState(7))
            }
            else -> {
                AppLogger.getInstance()
                NetworkStates.TAG
                // Every mode other than 0 and 1 lands here, so target must be an EventHolder. The
                // state is recomputed from the holder's connectivity, not from the network that
                // was lost.
                val wrapper = target as EventHolder
                wrapper.updateState(NetworkStates.stateOf(wrapper.connectivity))
            }
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        capabilities: NetworkCapabilities
    ) {
        when (mode) {
            // For mode 1, any capabilities change counts as available, even one without the
            // internet capability.
            1 -> {
                AppLogger.getInstance()
                ConstraintConfig.id
                (target as FlowSink).send(AvailableState.INSTANCE)
            }
            2 -> {
                AppLogger.getInstance()
                NetworkStates.TAG
                capabilities.toString()
                val wrapper = target as EventHolder
                val connected = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                val validated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                // metered negates NOT_METERED, while notRoaming keeps the sense of NOT_ROAMING. A
                // validated, roaming cellular link with internet gives (true, true, true, false).
                val metered = !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                val notRoaming = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
                wrapper.updateState(
                    ConnectionState(connected, validated, metered, notRoaming)
                )
            }
            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }

    companion object {
        /**
         * This mode routes events to main-thread UI updates.
         */
        const val DEFAULT_MODE = 0
    }
}
