package app.videolist

/**
 * The home screen's navigation as its tabs call it: the screenshot tab forwards each call to
 * MainActivity, which switches the pager or opens the settings.
 */
interface ItemClickListener {
    fun openHome()

    fun openRecordings()

    fun openSettings()
}
