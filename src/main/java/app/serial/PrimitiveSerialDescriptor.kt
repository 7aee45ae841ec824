/*
 * Describes a primitive value by its serial name and primitive kind; it has no elements and no
 * annotations, and it is neither nullable nor inline.
 */
package app.serial

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

internal class PrimitiveSerialDescriptor(override val serialName: String, override val kind: PrimitiveKind) : SerialDescriptor {

    override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> {
                true
            }
            other is PrimitiveSerialDescriptor -> {
                // Two primitive descriptors are equal when both serial name and kind match, and
                // hashCode combines the same two values, so equal descriptors hash alike.
                serialName == other.serialName && kind == other.kind
            }
            else -> false
        }
    }

    override val annotations: List<Annotation>
        get() = emptyList()

    override fun getElementAnnotations(index: Int): List<Annotation> {
        // Every element accessor throws IllegalStateException, because elementsCount is zero and
        // so no index or name is valid.
        error("Primitive descriptor does not have elements")
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        error("Primitive descriptor does not have elements")
    }

    override fun getElementIndex(name: String): Int {
        error("Primitive descriptor does not have elements")
    }

    override fun getElementName(index: Int): String {
        error("Primitive descriptor does not have elements")
    }

    override fun hashCode(): Int {
        return 31 * kind.hashCode() + serialName.hashCode()
    }

    override fun isElementOptional(index: Int): Boolean {
        error("Primitive descriptor does not have elements")
    }

    override val elementsCount: Int
        get() {
            return 0
        }

    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
