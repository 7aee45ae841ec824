package app.model2

/**
 * Posted (sticky) when the floating state changes: [isCameraShowing] is the facecam bubble's state
 * (read as [enabled] by the settings screen) and [visible] whether the floating window shows.
 */
class FloatingStateEvent {
    var isCameraShowing = false
    var visible = true
    val enabled: Boolean
        get() = isCameraShowing
}
