package app.video2

/**
 * A single encoder attempt: one `(codec, size, fps)` combination, together
 * with the codec's hardware flag and a label.
 */
internal class EncoderAttempt(
	val width: Int,
	val height: Int,
	val fps: Int,
	val codecName: String?,
	val label: String,
	val hardware: Boolean
) {
	/** "WIDTHxHEIGHT@FPS". */
	fun sizeLabel(): String = "${width}x${height}@$fps"

	/** Returns true if this attempt encodes the same `(codec, size, fps)`. */
	fun matchesConfig(other: EncoderAttempt): Boolean =
		codecName == other.codecName && width == other.width &&
				height == other.height && fps == other.fps

	/**
	 * Compares all six fields, including hardware and label, unlike matchesConfig. Two attempts
	 * with the same codec, size and fps but different labels are unequal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EncoderAttempt) return false
		return codecName == other.codecName && hardware == other.hardware &&
				width == other.width && height == other.height &&
				fps == other.fps && label == other.label
	}

	/**
	 * Uses exactly the fields equals compares, so equal attempts hash equally.
	 */
	override fun hashCode(): Int {
		var result = codecName?.hashCode() ?: 0
		result = result * 31 + hardware.hashCode()
		result = result * 31 + width
		result = result * 31 + height
		result = result * 31 + fps
		return result * 31 + label.hashCode()
	}

	override fun toString(): String =
		"EncoderAttempt(codecName=$codecName, hardware=$hardware, width=$width, height=$height, fps=$fps, label=$label)"

	/** The encoder's input size and output rate, as the recorder reads them. */
	val inputWidth: Int get() = width
	val inputHeight: Int get() = height
	val outputFps: Int get() = fps
}
