package app.recorder.main

import app.permissions.PermissionManager
import app.recording.StoragePaths
import com.bumptech.glide.c_2

internal class ServiceLazyProvider(
    private val fragment: RecordAudioFragment,
    private val kind: Int,
) : Function0<Any?> {

    /**
     * Kind 0 looks up PermissionManager and any other kind looks up StoragePaths, both with a null
     * second argument.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> c_2.k(fragment).a(PermissionManager::class, null)
        else -> c_2.k(fragment).a(StoragePaths::class, null)
    }
}
