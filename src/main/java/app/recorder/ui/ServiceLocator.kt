/*
 * Resolves one dependency from the fragment's Koin scope on each call, chosen by serviceType: 0
 * gives PermissionManager, 1 gives StoragePaths, and any other value gives VideoFileHelper. The
 * result is typed Any?, so callers must cast it.
 */
package app.recorder.ui

import app.permissions.PermissionManager
import app.recording.StoragePaths
import app.util5.VideoFileHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class ServiceLocator(
    val fragment: VideoListFragment,
    val serviceType: Int,
) : () -> Any? {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? =
        when (serviceType) {
            0 -> fragment.getKoinScope().get<PermissionManager>(PermissionManager::class, null)

            1 -> fragment.getKoinScope().get<StoragePaths>(StoragePaths::class, null)

            else -> fragment.getKoinScope().get<VideoFileHelper>(VideoFileHelper::class, null)
        }
}
