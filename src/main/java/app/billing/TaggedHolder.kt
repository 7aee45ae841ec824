package app.billing

import android.os.Handler
import android.os.Looper
import android.view.View
import app.database.TaggedRunnable

/**
 * Holds a payload and a size for the role kind picks. The app uses kind 6 (create): payload is a
 * main-thread Handler and size the delay in ms before a clicked view takes clicks again. The other
 * roles R8 merged in run in their libraries (media3, kotlinx.serialization, Glide, Material, Play Billing).
 */
class TaggedHolder {
    val kind: Int
    var payload: Any? = null
    var size = 0

    constructor(kind: Int, dummy: Char) {
        this.kind = kind
    }

    fun disableClickDelayed(v: View?) {
        if (v == null) return
        v.isClickable = false
        val handler = payload as Handler
        // Clicks stop at once; the runnable runs after size milliseconds, 200 for holders built by
        // create().
        handler.postDelayed(TaggedRunnable(11, this, v), size.toLong())
    }

    companion object {
        @JvmStatic
        fun create(): TaggedHolder {
            val holder = TaggedHolder(6, '\u0000')
            // Size 200 becomes the millisecond delay in disableClickDelayed.
            holder.size = 200
            holder.payload = Handler(Looper.getMainLooper())
            return holder
        }
    }
}
