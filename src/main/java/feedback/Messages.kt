/*
 * Shows a string resource to the user as a short toast.
 */
package feedback

import android.content.Context
import android.widget.Toast

/** Short messages to the user. */
object Messages {
    @JvmStatic
    fun show(context: Context, resId: Int) {
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show()
    }
}
