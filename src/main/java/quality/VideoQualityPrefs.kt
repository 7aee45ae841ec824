package quality

import app.prefs.AppPreferences

/** The recording height the user chose (PREFS_VIDEO_QUALITY_NEW); 720, what the first start stores, until then. */
fun loadVideoQuality(prefs: AppPreferences): Int = prefs.sharedPreferences.getInt("PREFS_VIDEO_QUALITY_NEW", 720)
