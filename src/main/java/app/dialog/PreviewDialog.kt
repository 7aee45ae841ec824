package app.dialog

import android.app.Activity

/** The preview's dialog, as PreviewClickHandler2 builds it for the screen; nothing else is asked of it. */
class PreviewDialog(val activity: Activity)
