package app.tasks

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer
import java.util.concurrent.ExecutorService

// One instance serves many callback interfaces; the tag selects which behaviour runs. The roles
// R8 merged in from libraries (the data transport's row mappers and registrars, media3's extractor
// loaders, CameraX's surface provider) run in those libraries.
class TaggedCallbacks(
    @JvmField val tag: Int
) : OnApplyWindowInsetsListener,
    OnFailureListener,
    Consumer<Any?>,
    Continuation<Any?, Any?> {
    /**
     * Only tag 22 pads the view's bottom by the system-bar inset and passes the insets on
     * unchanged. Every other tag returns CONSUMED, so no inset reaches the children.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat = when (tag) {
        22 -> {
            val systemBarInsets = insets.getInsets(519)

            v.setPadding(0, 0, 0, systemBarInsets.bottom)

            insets
        }

        else -> WindowInsetsCompat.CONSUMED
    }

    override fun accept(value: Any?) {
        when (tag) {
            // shutdown() stops new submissions, but tasks already queued still run.
            1 -> (value as ExecutorService).shutdown()

            // The screenshot editor's mode was read here and its value left unused.
            3 -> {}

            else -> FirebaseCrashlytics.getInstance().recordException(value as Throwable)
        }
    }

    override fun onFailure(exception: Exception) {
    }

    // The list screen's mode was read here and its value left unused.
    fun readListVideoFlag() {
    }

    /**
     * Ignores the task's result and failure and always yields 403.
     */
    override fun then(task: Task<Any?>): Any? = 403
}
