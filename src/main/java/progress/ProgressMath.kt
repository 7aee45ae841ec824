package progress

/** Progress arithmetic of the merge export. */
object ProgressMath {
    /**
     * The share of [percent] left once [count] earlier steps took [step] of [whole] each: with 2
     * steps of 0.15 of 1, 50 % becomes 35.
     */
    @JvmStatic
    fun scale(count: Int, step: Double, whole: Int, percent: Int): Double = (whole - count * step) * percent
}
