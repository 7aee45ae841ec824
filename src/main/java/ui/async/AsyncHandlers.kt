package ui.async

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object AsyncHandlers {
    /**
     * Calls the static Handler.createAsync through reflection, so null is the receiver. A missing
     * method throws, and init swallows that.
     */
    fun createAsyncHandler(looper: Looper): Handler {
        return Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-thread dispatcher once; failures are ignored and the result is not kept
        runCatching { createAsyncHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }
}
