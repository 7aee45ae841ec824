package app.purchase2

class BackVisibilityCoroutine(
    val fragment: N0.g_2,
) {
    /**
     * Shows imgBack and removes timeCount from the layout in its place.
     */
    fun run() {
        (fragment as app.ui.binding.ControlPanelBinding).imgBack.setVisibility(android.view.View.VISIBLE)
        (fragment as app.ui.binding.ControlPanelBinding).timeCount.setVisibility(android.view.View.GONE)
    }
}
