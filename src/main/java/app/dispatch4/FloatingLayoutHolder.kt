package app.dispatch4

import android.view.View
import android.widget.FrameLayout

/**
 * A small window layout held by its root and one view in it (the close-ad popup beside the
 * floating preview: its FrameLayout root and its close area). kind tells the layouts apart.
 */
class FloatingLayoutHolder(val kind: Int, val container: FrameLayout, val target: View)
