package app.brush

import app.bitmap.cache.CacheEntry

class BrushController(val brushManager: BrushManager) {

	// color which is edited
	@JvmField
	public var color = 0xFF000000.toInt()

	// brushId which is edited
	public var brushId = 1

	val views = arrayListOf<CacheEntry>()

	/**
	 * Called after each change so every registered view redraws with the new brush values.
	 */
	fun invalidateViews() {
		for (item in views) {
			item.view.invalidate()
		}
	}

	fun setColor(color: Int) {

		this.color = color

		//sets the value for current brush
		brushManager.getBrush(brushId)!!.setColor(this.color)

		invalidateViews()
	}

	fun setSize(size: Float) {
		val brushId = brushId

		// The range is inclusive, so 0 and 1 are both accepted.
		if (size > 1 || size < 0) {
			throw IllegalArgumentException("Size must be between 0 and 1")
		}

		//sets the value for current brush
		brushManager.getBrush(brushId)!!.setRatio(size)

		invalidateViews()
	}
}
