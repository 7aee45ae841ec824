package app.database

import android.content.Context
import app.prefs.AppPreferences

/**
 * The recording format the first start sets up (kind 2: the role of this merged holder that the
 * app's own first-open setup builds). [saveDefaults] stores it as the recording quality.
 */
class FormatHolder(val kind: Int) {
    /** The recording height asked for (1440 for 2K). */
    var resolution: Int = 0

    /**
     * Stores [resolution], capped at the screen's short side, as the recording quality
     * (PREFS_VIDEO_QUALITY_NEW); without [overwrite] a quality already stored stays.
     */
    fun saveDefaults(prefs: AppPreferences, context: Context, overwrite: Boolean) {
        if (!overwrite && prefs.preferences.getInt("PREFS_VIDEO_QUALITY_NEW", 0) > 0) return
        val metrics = context.resources.displayMetrics
        prefs.putInt(minOf(resolution, minOf(metrics.widthPixels, metrics.heightPixels)), "PREFS_VIDEO_QUALITY_NEW")
    }
}
