package app.model2

/** Posted when the floating controls are turned on or off while not recording. */
class OverlayEvent(val enabled: Boolean)
