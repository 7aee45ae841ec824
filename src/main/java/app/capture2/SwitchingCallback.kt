package app.capture2

/**
 * Holds a target for the role `kind` selects (CountdownTimerTask reads a RecorderService target).
 * The roles R8 merged in from media3, CameraX, Glide, Guava and Firebase run in those libraries;
 * the billing role runs in BillingManager's own purchases-updated listener, and the activity-result
 * roles in the screens' own result callbacks.
 */
class SwitchingCallback(
    val target: Any?,
    val kind: Int
)
