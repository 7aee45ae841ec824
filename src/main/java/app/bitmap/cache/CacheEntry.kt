package app.bitmap.cache

import android.view.View

/** A view that BrushController redraws after each change of the brush. */
class CacheEntry(val view: View)
