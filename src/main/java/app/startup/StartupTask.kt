package app.startup

import android.content.Context
import app.layout.warmupSuspendLambda
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The startup work that WorkManagerInitializer launches on the IO dispatcher once WorkManager and
 * Koin are up: the warm-up of the application (resuming the gallery publish journal).
 */
class StartupTask(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        warmupSuspendLambda(context.applicationContext as ERecordApplication)
    }
}
