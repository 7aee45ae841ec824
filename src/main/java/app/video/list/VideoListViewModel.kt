/*
 * Holds the state for a video picker: the folder list, the videos shown for the open folder, the
 * picked videos and the user messages. VideoLoadCoroutine fills the folder list. openFolder then
 * looks up a folder by path and publishes fresh copies of its videos, each marked with the pick
 * state and count taken from selectedPaths. selectedFiles always mirrors the last published list.
 * The getters near the end expose these same backing objects under the names another picker reads.
 */
package app.video.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.ItemFolderGallery
import app.model.VideoInfo
import app.util5.VideoFileHelper

class VideoListViewModel(
    val fileUtils: VideoFileHelper
) : ViewModel() {
    private val mutableFiles = MutableLiveData<List<VideoInfo>>()
    val files: MutableLiveData<List<VideoInfo>> = mutableFiles
    /**
     * Filled by VideoLoadCoroutine; openFolder searches it, and it holds an empty list if loading
     * failed.
     */
    val mutableFolders = MutableLiveData<List<ItemFolderGallery>>()
    val folders: MutableLiveData<List<ItemFolderGallery>> = mutableFolders
    private val mutableCurrentFolder = MutableLiveData<ItemFolderGallery?>()
    /** The picked videos, as the picker's Next button follows them (ListVideoClickAction 4). */
    val currentFolder: MutableLiveData<List<VideoInfo>> get() = mutableSelection
    val mutableLoading = MutableLiveData<Boolean>()
    private val mutableEmpty = MutableLiveData<Boolean>()
    val empty: MutableLiveData<Boolean> = mutableEmpty
    val mutableFolderName = MutableLiveData<String>()
    val folderName: MutableLiveData<String> = mutableFolderName
    val mutableFolderPath = MutableLiveData<String>()
    val folderPath: MutableLiveData<String> = mutableFolderPath
    private val mutableSelection = MutableLiveData<List<VideoInfo>>()
    /** Messages for the user (ListVideoClickAction 10 shows them). */
    val selection = MutableLiveData<String?>()
    /**
     * Videos the user has picked; openFolder reads them to mark each shown copy, and
     * selectedVideos exposes this list.
     */
    private val selectedPaths = ArrayList<VideoInfo>()
    /**
     * The last list published to files, exposed as allVideos.
     */
    private val selectedFiles = ArrayList<VideoInfo>()
    /**
     * Records the path first, so folderPath updates even when no folder list has arrived yet.
     */
    fun openFolder(folderPath: String) {
        mutableFolderPath.value = folderPath
        val folder = mutableFolders.value
        // Before the folders are loaded, files and empty keep their old values.
        if (folder == null) {
            return
        }
        // Match the folder with or without trailing slashes
        var key = folderPath.trimEnd(*charArrayOf('/'))
        // For example, "/sdcard/Movies/" is trimmed to "/sdcard/Movies", and a folder stored in
        // either form matches.
        val value = folder.firstOrNull {it.path == key || it.path == folderPath }
        if (value != null) {
            val videos = ArrayList<VideoInfo>()
            for (info in value.listVideo) {
                // Picks are matched by fileName only; an unpicked video gets isSelected false and
                // count 0.
                val isSelected = selectedPaths.any {item -> item?.fileName == info.fileName }
                val existingEntry = selectedPaths.firstOrNull {item -> item?.fileName == info.fileName }
                val v = info.copyVideoInfo()
                v.isSelected = isSelected
                v.count = existingEntry?.count ?: 0
                videos.add(v)
            }
            // Replaced as a whole so it stays identical to what files publishes.
            selectedFiles.clear()
            selectedFiles.addAll(videos)
            mutableFiles.value = videos
            mutableEmpty.value = videos.isEmpty()
        } else {
            // An unknown path publishes an empty list and sets the empty flag.
            selectedFiles.clear()
            mutableFiles.value = emptyList()
            mutableEmpty.value = true
        }
    }

    // The names the tool picker reads: the files shown, the picked ones and the open folder.
    val allVideos: ArrayList<VideoInfo> get() = selectedFiles
    val selectedVideos: ArrayList<VideoInfo> get() = selectedPaths
    val selectedData: MutableLiveData<List<VideoInfo>> get() = mutableSelection
    val filesData: MutableLiveData<List<VideoInfo>> get() = mutableFiles
    val currentFolderPath: MutableLiveData<String> get() = mutableFolderPath
    fun loadFolder(folderPath: String) = openFolder(folderPath)
}
