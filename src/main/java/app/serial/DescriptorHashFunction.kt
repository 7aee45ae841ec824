/*
 * Lazily computes one of two values for a GeneratedSerialDescriptor: action 0 returns the child
 * serializers from the descriptor's generator, and any other action returns the descriptor's hash
 * code.
 */
package app.serial

import kotlinx.serialization.InternalSerializationApi

@OptIn(InternalSerializationApi::class)
internal class DescriptorHashFunction(val descriptor: GeneratedSerialDescriptor, val action: Int) : () -> Any {

    override fun invoke(): Any {
        when (action) {
            0 -> return this.descriptor.generator.childSerializers()
            else -> {
                // The hash folds together, with multiplier 31, the serial name and type
                // parameters, then a hash of the element descriptors' serial names, then a hash of
                // their kinds. Element names and optionality take no part, which matches what
                // equals compares.
                val result: Int = this.descriptor.serialName.hashCode() * 31 + this.descriptor.typeParameters.contentHashCode()
                var namesHash = 1
                var i = 0
                while (i < descriptor.elementsCount) {
                    namesHash = 31 * namesHash + this.descriptor.getElementDescriptor(i).serialName.hashCode()
                    i++
                }
                var kindsHash = 1
                i = 0
                while (i < descriptor.elementsCount) {
                    kindsHash = 31 * kindsHash + this.descriptor.getElementDescriptor(i).kind.hashCode()
                    i++
                }
                return (result * 31 + namesHash) * 31 + kindsHash
            }
        }
    }
}
