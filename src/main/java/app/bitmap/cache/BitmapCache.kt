/*
 * Keeps bitmaps in two lists under one shared byte budget, and recycles each bitmap it evicts or
 * drops. addBitmap first recycles and empties the secondary list, then calls insertEntry for the
 * primary list. insertEntry may raise the limit, evicts the oldest entries until the new bitmap
 * fits, then appends it. currentSize is the summed allocationByteCount of both lists, and every
 * add, evict and remove updates it.
 */
package app.bitmap.cache

class BitmapCache {
    private val maxSize: Long = Runtime.getRuntime().maxMemory() / 4
    /**
     * Starts at the smaller of a quarter of the heap and 24 MiB; for example, a 512 MiB heap gives
     * maxSize 128 MiB and a limit of 24 MiB.
     */
    private var sizeLimit: Long = minOf(maxSize, 24L * 1024 * 1024)
    private var currentSize: Long = 0
    val primaryEntries: ArrayList<CachedBitmap> by lazy { ArrayList() }
    val secondaryEntries: ArrayList<CachedBitmap> by lazy { ArrayList() }

    fun addBitmap(entry: CachedBitmap) {
        if (secondaryEntries.isNotEmpty()) {
            for (cached in secondaryEntries) {
                val bitmap = cached.bitmap
                currentSize -= bitmap.allocationByteCount
                bitmap.recycle()
            }
            secondaryEntries.clear()
        }
        insertEntry(primaryEntries, entry)
    }

    fun insertEntry(cache: ArrayList<CachedBitmap>, entry: CachedBitmap) {
        val bitmap = entry.bitmap
        // The limit only grows: it rises to twice the new bitmap, capped at maxSize, so a 20 MiB
        // bitmap lifts a 24 MiB limit to 40 MiB.
        sizeLimit = maxOf(sizeLimit,
            minOf(maxSize, bitmap.allocationByteCount * 2L))
        // This is reached only when the bitmap exceeds maxSize; the whole cache is then cleared
        // and the new bitmap is recycled instead of stored.
        if (bitmap.allocationByteCount > sizeLimit) {
            clearAll()
            bitmap.recycle()
            return
        }

        // Evict the oldest entry of the larger list until the new bitmap fits
        while (currentSize + bitmap.allocationByteCount > sizeLimit) {
            // On a tie the primary list loses its oldest entry.
            val evicted = if (primaryEntries.size >= secondaryEntries.size)
                primaryEntries.removeAt(0)
            else
                secondaryEntries.removeAt(0)
            val evictedBitmap = evicted.bitmap
            currentSize -= evictedBitmap.allocationByteCount
            evictedBitmap.recycle()
        }
        cache.add(entry)
        currentSize += bitmap.allocationByteCount
    }

    /**
     * Throws on an empty list; it subtracts the size but does not recycle, so the caller now owns
     * the bitmap.
     */
    fun removeLastEntry(cache: ArrayList<CachedBitmap>): CachedBitmap {
        val entry = cache[cache.size - 1]
        currentSize -= entry.bitmap.allocationByteCount
        return cache.removeAt(cache.size - 1)
    }

    fun clearAll() {
        for (cached in primaryEntries) cached.bitmap.recycle()
        for (cached in secondaryEntries) cached.bitmap.recycle()
        primaryEntries.clear()
        secondaryEntries.clear()
        currentSize = 0
    }
}
