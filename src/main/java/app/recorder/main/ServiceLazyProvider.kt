/*
 * Resolves a Koin dependency for the fragment on each invoke: kind 0 yields PermissionManager and
 * any other kind yields StoragePaths. The Function0 shape lets it serve as a lazy initializer.
 */
package app.recorder.main

import app.permissions.PermissionManager
import app.recording.StoragePaths
import org.koin.android.ext.android.get

internal class ServiceLazyProvider(
    private val fragment: RecordAudioFragment,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> fragment.get<PermissionManager>()
        else -> fragment.get<StoragePaths>()
    }
}
