package app.delay

/**
 * Ring of mic chunks held back until the internal audio for the same time has arrived (MIX mode).
 * Slot i holds [sizes] bytes recorded at [timestamps] µs; [head] is the oldest queued slot and
 * [count] how many are queued.
 */
class DelayLine(slotCount: Int = 8, slotBytes: Int = 4096) {
    var slots: Array<ByteArray> = Array(slotCount) { ByteArray(slotBytes) }
    var sizes = IntArray(slotCount)
    var timestamps = LongArray(slotCount)
    var head = 0
    var count = 0

    /** Drops the oldest queued slot. */
    fun pop() {
        if (count == 0) return
        head = (head + 1) % slots.size
        count--
    }
}
