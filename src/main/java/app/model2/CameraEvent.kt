package app.model2

/** Posted (sticky) when the facecam bubble is turned on or off. */
class CameraEvent(val enabled: Boolean)
