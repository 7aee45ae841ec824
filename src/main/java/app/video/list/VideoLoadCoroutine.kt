/*
 * Loads the video folders through the view model's file helper and publishes them to its folder
 * list on the main thread. If listing throws any Exception, an empty list is published instead, so
 * observers still receive a value. The exception is then reported to Crashlytics.
 */
package app.video.list

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.model.ItemFolderGallery
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoLoadCoroutine(
    private val viewModel: VideoListViewModel,
    private val activity: ListVideoToolActivity2
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val folders = viewModel.fileUtils.listVideoFolders(activity)
            withContext(Dispatchers.Main) {
                viewModel.mutableFolders.value = folders
            }
        } catch (e: Exception) {
            // After a failure openFolder finds no folder and shows the empty state rather than
            // returning early.
            withContext(Dispatchers.Main) {
                viewModel.mutableFolders.value = emptyList<ItemFolderGallery>()
            }
            // Reported after the UI update, so the user sees the empty state before reporting
            // runs.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
