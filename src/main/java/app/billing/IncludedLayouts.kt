package app.billing

import android.view.View

/**
 * The small view bindings R8 merged into one class, told apart by [kind]: a root and up to three
 * of its views (the progress dialog's: title, progress bar, percent; the recording overlay's card),
 * or an included layout bound by its root alone.
 */
class IncludedLayouts(
    @JvmField val root: View?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) {
    /** The progress dialog's bar, its second view. */
    @JvmField val progressBar: Any? = second

    @JvmField var flag: Boolean = false

    /** The floating preview's card: the root that stands in the window. */
    val cardView: View get() = root!!

    /** The floating preview's image, its first view. */
    val rightIcon: View get() = first as View

    /** A holder of three values without a root view. */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int, flag: Boolean) : this(null, first, second, third, kind) {
        this.flag = flag
    }

    companion object {
        /** Binds an included layout by its root view. */
        @JvmStatic
        fun bind(view: View): IncludedLayouts = IncludedLayouts(view, null, null, null, 0)
    }
}
