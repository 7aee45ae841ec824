/*
 * Pairs a bitmap with a new Rect built from the given bounds.
 */
package app.bitmap.cache

import android.graphics.Bitmap
import android.graphics.Rect

class CachedBitmap(
    val bitmap: Bitmap,
    bounds: Rect?
) {
    val bounds: Rect = Rect(bounds)
}
