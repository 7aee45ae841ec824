package app.music.picker

import com.google.android.material.shape.ShapeAppearanceModel

/** The cover's shape in a track row: square, or rounded by [size] dp when the row is selected. */
object ShapeProvider {
    fun create(adapter: TrackAdapter, size: Float): ShapeAppearanceModel =
        ShapeAppearanceModel.builder().setAllCornerSizes(size * adapter.context.resources.displayMetrics.density).build()
}
