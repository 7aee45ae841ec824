/*
 * Removes the dead client's cookie from the invalidation service's Y when a registered callback's
 * process dies.
 */
package app.database

import android.os.IInterface
import android.os.RemoteCallbackList
import androidx.room.MultiInstanceInvalidationService

class ClientCallbackList(
    val invalidationService: MultiInstanceInvalidationService
) : RemoteCallbackList<IMultiInstanceInvalidationCallback>() {
    override fun onCallbackDied(
        registeredCallback: IMultiInstanceInvalidationCallback,
        cookie: Any
    ) {
        // The cookie must be an Int, otherwise this throws.
        invalidationService.Y.remove(cookie as Int)
    }
}
