package app.recorder2

/** The recording heights the quality dialog offers (2K down to 240p), largest first. */
val RESOLUTION_STEPS = listOf(1440, 1080, 720, 480, 360, 240)

/**
 * The encoder's size for a screen of width x height recorded at [resolution]: the shorter side
 * becomes the resolution and the longer one keeps the screen's aspect, both even.
 */
fun computeEncodeSize(resolution: Int, width: Int, height: Int): Pair<Int, Int> {
    val shorter = minOf(width, height)
    val longer = (maxOf(width, height).toLong() * resolution / shorter).toInt() and 1.inv()
    val short = resolution and 1.inv()
    return if (width <= height) Pair(short, longer) else Pair(longer, short)
}
