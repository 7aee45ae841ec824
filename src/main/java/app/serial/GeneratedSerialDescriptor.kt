/*
 * Describes a class-kind structure that is neither nullable nor inline, whose element names and
 * optionality are filled in one at a time by addElement. Element descriptors come from the
 * generator's child serializers, and the type parameters and hash code are computed lazily on
 * first use; the publication mode lets concurrent first calls compute more than once, keeping one
 * result. Name lookup works only after the last element is added. Equality and hashing depend on
 * the serial name, the type parameters, and each element descriptor's serial name and kind.
 */
package app.serial

import app.descriptors.TypeParameterDescriptorsInitializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

@OptIn(InternalSerializationApi::class)
internal open class GeneratedSerialDescriptor(final override val serialName: String, val generator: GeneratedSerializer<*>, final override val elementsCount: Int) : SerialDescriptor {
    /**
     * Index of the last element added; -1 means none has been added yet.
     */
    private var pos = -1
    /**
     * Each slot holds a placeholder until addElement fills it.
     */
    internal val elementNames = Array(elementsCount) { "[UNINITIALIZED]" }
    private val elementAnnotations = arrayOfNulls<List<Annotation>>(elementsCount)
    private val elementsOptionality = BooleanArray(elementsCount)
    /**
     * Stays empty until the last element is added, so cachedNames and getElementIndex see no names
     * before then.
     */
    private var indices: Map<String, Int> = emptyMap()
    private val childSerializers by lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorHashFunction(this, 0))
    internal val typeParameters: Array<SerialDescriptor> by lazy(LazyThreadSafetyMode.PUBLICATION, TypeParameterDescriptorsInitializer(this))
    private val _hashCode by lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorHashFunction(this, 1))
    override val isInline: Boolean
        get() = false
    final override val isNullable: Boolean
        get() = false
    final override val kind: SerialKind
        get() = StructureKind.CLASS
    final override val annotations: List<Annotation>
        get() = emptyList()

    fun cachedNames(): Set<String> = indices.keys
    final override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index] ?: emptyList()
    @Suppress("UNCHECKED_CAST")
    final override fun getElementDescriptor(index: Int): SerialDescriptor = (childSerializers as Array<KSerializer<*>>)[index].descriptor
    /**
     * Any name not in the map gives -3, and before the map is built every name does.
     */
    final override fun getElementIndex(name: String): Int = indices[name] ?: -3
    final override fun getElementName(index: Int): String = elementNames[index]
    final override fun isElementOptional(index: Int): Boolean = elementsOptionality[index]

    /**
     * Must be called once per element, in index order; a call beyond elementsCount throws an index
     * out of bounds error. With duplicate names, the map keeps the higher index.
     */
    fun addElement(name: String, isOptional: Boolean) {
        val next = pos + 1
        pos = next
        elementNames[next] = name
        elementsOptionality[next] = isOptional
        elementAnnotations[next] = null
        // Once the last element is added, build the name-to-index lookup.
        if (next == elementsCount - 1) {
            val map = HashMap<String, Int>()
            for (i in elementNames.indices) {
                map[elementNames[i]] = i
            }
            indices = map
        }
    }

    override fun equals(other: Any?): Boolean {
        // Element names are not compared, so descriptors that differ only in element names are
        // equal; the comparison forces the child serializers on both sides.
        return this === other || other is GeneratedSerialDescriptor && serialName == other.serialName && typeParameters.contentEquals(other.typeParameters) && elementsCount == other.elementsCount && (elementNames.indices).none { getElementDescriptor(it).serialName != other.getElementDescriptor(it).serialName || getElementDescriptor(it).kind != other.getElementDescriptor(it).kind }
    }

    override fun hashCode() = (_hashCode as Number).toInt()

    @Suppress("UNCHECKED_CAST")
    final override fun toString(): String = (0 until elementsCount).joinToString(", ", "$serialName(", ")", transform = ActionHandler(this, 0) as (Int) -> CharSequence)
}
