/*
 * Shared zero-length arrays and binary searches over the sorted first toIndex elements of Int and
 * Long arrays.
 */
package app.util4

@JvmField
val EMPTY_LONGS = LongArray(0)

@JvmField
val EMPTY_INTS = IntArray(0)

@JvmField
val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

@JvmName("binarySearchInt")
fun binarySearch(array: IntArray, toIndex: Int, int: Int): Int {
    var low = 0
    var high = toIndex - 1

    while (low <= high) {
        // The unsigned shift halves the sum correctly even when low + high overflows Int.
        val mid = (low + high).ushr(1)
        val midVal = array[mid]

        when {
            midVal < int -> low = mid + 1
            midVal > int -> high = mid - 1
            else -> return mid // value found
        }
    }
    // Encodes the insertion point as -(low + 1): searching 5 in [1, 3, 7] with toIndex 3 ends with
    // low = 2 and returns -3.
    return low.inv() // value not found.
}

@JvmName("binarySearchLong")
fun binarySearch(array: LongArray, toIndex: Int, long: Long): Int {
    var low = 0
    var high = toIndex - 1

    while (low <= high) {
        val mid = (low + high).ushr(1)
        val midVal = array[mid]

        when {
            midVal < long -> low = mid + 1
            midVal > long -> high = mid - 1
            else -> return mid // value found
        }
    }
    return low.inv() // value not found.
}

/**
 * Always throws, so the Nothing return type lets callers use it where a value is expected.
 */
inline fun require(message: String): Nothing {
    throw IllegalArgumentException(message)
}
