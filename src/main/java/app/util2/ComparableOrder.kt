/*
 * Compares Comparable values: kind 0 uses natural order, and any other kind swaps the operands to
 * reverse it. The two shared instances return each other from reversed(), so reversing twice gives
 * back the original.
 */
package app.util2

import java.util.Comparator

class ComparableOrder(val kind : Int) : Comparator<Any> {

    companion object{
        @JvmField
        val NATURAL_ORDER = ComparableOrder(0)
        @JvmField
        val REVERSE_ORDER = ComparableOrder(1)
    }

    override fun reversed(): Comparator<Any> {
        return when (kind){
            0 -> REVERSE_ORDER
            else -> NATURAL_ORDER
        }
    }

    /**
     * Both operands must be mutually Comparable; otherwise the cast or compareTo throws
     * ClassCastException.
     */
    override fun compare(obj1: Any, obj2: Any): Int {
        return when (kind) {
            0 -> {
                (obj1 as Comparable<Any?>).compareTo(obj2)
            }
            else -> {
                (obj2 as Comparable<Any?>).compareTo(obj1)
            }
        }
    }
}
