package app.model2

/** Posted when the floating menu button is shown or hidden. */
class FloatingEvent(val enabled: Boolean)
