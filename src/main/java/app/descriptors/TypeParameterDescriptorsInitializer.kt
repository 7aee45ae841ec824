package app.descriptors

import app.serial.GeneratedSerialDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/** Supplies the descriptors of a generated descriptor's type parameters, in declaration order. */
@OptIn(InternalSerializationApi::class)
internal class TypeParameterDescriptorsInitializer(private val descriptor: GeneratedSerialDescriptor) : () -> Array<SerialDescriptor> {
    override fun invoke(): Array<SerialDescriptor> =
        descriptor.generator.typeParametersSerializers().map { it.descriptor }.toTypedArray()
}
