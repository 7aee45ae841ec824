package network

/** Told by NetworkReceiver when the connection comes back after it was lost. */
interface ActivityActionsListener {
    fun onNetworkRestored()
}
