package app.preview

import android.graphics.Rect
import android.util.Size

/**
 * The child is optionally cropped first, then scaled to childSizeToScale.
 */
internal data class PreferredChildSize(
  /*
   *  Optional crop rect to crop the child
   * before scaling it down to [childSizeToScale]
   * */
  val cropRectBeforeScaling: Rect?,
  val childSizeToScale: Size,
  /*
   * The original selected size
   * */
  val originalSelectedChildSize: Size,
)
