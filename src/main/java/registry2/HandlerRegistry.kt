/*
 * Keeps handlers keyed by mapping string. register always stores the given handler and overwrites
 * any earlier one.
 */
package registry2

import com.google.common.util.concurrent.E_2
import oc.b_2
import java.util.HashMap
import java.util.HashSet

class HandlerRegistry {
    val ids: MutableSet<String> = HashSet<String>()
    val handlers: MutableMap<String, b_2> = HashMap<String, b_2>()
    val pending: MutableSet<String> = HashSet<String>()

    fun register(mapping: String, handler: b_2, replace: Boolean) {
        if (!replace && this.handlers.containsKey(mapping)) {
            // Without replace, an already present mapping first goes to E_2.t along with the
            // handler.
            E_2.t(handler, mapping)
        }
        this.handlers[mapping] = handler
    }
}
