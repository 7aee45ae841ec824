package app.overlay

/** Shows and hides an overlay; ActionHandler kind 24 hides it when its flag is false. */
interface OverlayController {
    fun hide()
}
