package login

import android.content.Context
import com.google.android.gms.measurement.internal.s_2
import providers.LazyDefaults

class SessionBuilder(val context: Context) {
    var callback: s_2? = null
    var label: String = ""
    private val items = lazy(LazyDefaults(10))
    private val extras = lazy(LazyDefaults(11))

    /**
     * Throws ClassCastException if the lazy value is not a List.
     */
    fun getItems(): List<*> = items.value as List<*>
    fun getExtras(): List<*> = extras.value as List<*>

    /**
     * Equality and hash use only context, so builders with different callbacks, labels or lists
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionBuilder) return false
        if (this.context != other.context) return false
        return true
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }

    override fun toString(): String {
        return "Builder(context=$context)"
    }
}
