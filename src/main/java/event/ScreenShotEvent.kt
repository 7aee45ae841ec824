package event

import android.net.Uri

/**
 * Posted (sticky) when a screenshot file was saved, edited or deleted, so that the screenshots tab
 * scans `path` and reloads. The receiver reads only the path.
 */
class ScreenShotEvent(val path: String?, val first: Boolean, val second: Boolean, val uri: Uri?)
