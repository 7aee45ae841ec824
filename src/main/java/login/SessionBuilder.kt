package login

import android.content.Context
import app.permission.DependencyFactory

class SessionBuilder(val context: Context) {
    /** The cross-ads callback that MainActivityAction hands on to the session. */
    var callback: Any? = null
    var fileName: String = ""
    private val items = lazy(DependencyFactory(10))
    private val extras = lazy(DependencyFactory(11))

    /**
     * Throws ClassCastException if the lazy value is not a List.
     */
    @Suppress("UNCHECKED_CAST")
    fun assetList(): MutableList<String> = items.value as MutableList<String>
    @Suppress("UNCHECKED_CAST")
    fun appInfoList(): MutableList<String> = extras.value as MutableList<String>

    /**
     * Equality and hash use only context, so builders with different callbacks, file names or lists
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
