/*
 * Walks a SimpleArrayMap by position and returns itself from next() as the entry for the current
 * slot. The key, value, setValue, equals and hashCode members all read the slot at index, so they
 * only work after next() and before remove(). remove() deletes that slot and steps both index and
 * end back by one, so the next call continues with the entry that shifted down into it.
 */
package app.collections

import androidx.collection.SimpleArrayMap

// Iterates the map's entries, the iterator itself serving as the current entry
internal class MapIterator<K, V>(val container: SimpleArrayMap<K, V>) : MutableIterator<MutableMap.MutableEntry<K, V>?>, MutableMap.MutableEntry<K, V> {
    var index: Int = -1

    var canRemove: Boolean = false

    /**
     * Set once from the size at construction as the last valid position: a size of 3 gives end 2,
     * and hasNext() is true while index is 0 or 1.
     */
    var end = container.size() - 1

    override operator fun next(): MutableMap.MutableEntry<K, V> {
        if (!hasNext()) throw NoSuchElementException()

        // Starting at -1 makes the first next() point at slot 0.
        index++
        canRemove = true

        return this
    }

    override fun remove() {
        if (!canRemove) throw IllegalStateException()

        // removeAt shifts every later entry down one slot.
        container.removeAt(index)

        // Stepping back makes the following next() land on the shifted entry: with size 3 and a
        // remove at index 1, index becomes 0 and end becomes 1, so next() returns the old third
        // entry from slot 1.
        index--
        end--

        canRemove = false
    }

    @Suppress("UNCHECKED_CAST")
    override val key: K
        get() {
            // Before the first next() or after remove() there is no current slot, so reading the
            // entry throws.
            if (!canRemove) throw IllegalStateException("This container does not support retaining Map.Entry objects")
            return container.keyAt(index) as K
        }

    @Suppress("UNCHECKED_CAST")
    override val value: V
        get() {
            if (!canRemove) throw IllegalStateException("This container does not support retaining Map.Entry objects")
            return container.valueAt(index) as V
        }

    override fun setValue(newValue: V): V {
        if (!canRemove) throw IllegalStateException("This container does not support retaining Map.Entry objects")
        // setValueAt hands back the value it replaced, as the entry contract requires.
        return container.setValueAt(index, newValue)
    }

    override fun equals(other: Any?): Boolean {
        if (!canRemove) throw IllegalStateException("This container does not support retaining Map.Entry objects")

        if (other is Map.Entry<*, *>) {
            return other.key == container.keyAt(index) && other.value == container.valueAt(index)
        }
        return false
    }

    override fun hashCode(): Int {
        if (!canRemove) throw IllegalStateException("This container does not support retaining Map.Entry objects")

        val key = container.keyAt(index)
        val value = container.valueAt(index)

        // Follows the Map.Entry hash rule: key hash xor value hash, with null counting as 0.
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Goes through the key and value getters, so this throws in the same cases they do.
        return "$key=$value"
    }

    override operator fun hasNext(): Boolean = index < end
}
