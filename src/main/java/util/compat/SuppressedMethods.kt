/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, when the companion object is
 * initialized. The Method is stored in a static field, or null if no public method has that name
 * and a single Throwable parameter.
 */
package util.compat

import java.lang.reflect.Method

abstract class SuppressedMethods {

    companion object {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            var found: Method? = null
            // The loop stops at the first public method named addSuppressed that takes exactly one
            // Throwable parameter.
            for (method in throwableMethods) {
                if (method.name == "addSuppressed" &&
                    method.parameterTypes.size == 1 &&
                    method.parameterTypes[0] == Throwable::class.java) {
                    found = method
                    break
                }
            }
            addSuppressedMethod = found

            // The result of this lookup is not kept
            for (method in throwableMethods) {
                if (method.name == "getSuppressed") {
                    break
                }
            }
        }
    }
}
