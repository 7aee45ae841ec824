package app.dispatch

/**
 * The saved-file step MediaScanCallback (kind 2) finishes for the recorder service: the service,
 * the saved file's path (first), the overlay layout to show (extra) and its label. kind 4 carries
 * an ImageBindingBase layout, any other kind IncludedLayouts.
 */
class DispatchTask(
    @JvmField val service: Any,
    @JvmField val first: Any?,
    @JvmField val extra: Any?,
    @JvmField val label: Any?,
    @JvmField val kind: Int,
)
