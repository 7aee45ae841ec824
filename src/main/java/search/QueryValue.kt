/*
 * Wraps a formatted query as a Qualifier whose identity is that string: equality and hash use only
 * it, and toString prints it quoted.
 */
package search

import kotlin.jvm.internal.e_2
import naming.format

class QueryValue(query: e_2) : Qualifier {

    val value: String = query.format()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || QueryValue::class != other::class) return false
        other as QueryValue
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "q:'$value'"

}
