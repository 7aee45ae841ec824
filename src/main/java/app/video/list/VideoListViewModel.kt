package app.video.list

import androidx.lifecycle.F_2
import androidx.lifecycle.ViewModel
import app.model.ItemFolderGallery
import app.model.VideoInfo
import app.util5.VideoFileHelper

class VideoListViewModel(
    val fileUtils: VideoFileHelper
) : ViewModel() {
    private val mutableFiles = F_2<List<VideoInfo>>()
    val files: F_2<List<VideoInfo>> = mutableFiles
    val mutableFolders = F_2<List<ItemFolderGallery>>()
    val folders: F_2<List<ItemFolderGallery>> = mutableFolders
    private val mutableCurrentFolder = F_2<ItemFolderGallery?>()
    val currentFolder: F_2<ItemFolderGallery?> = mutableCurrentFolder
    val mutableLoading = F_2<Boolean>()
    private val mutableEmpty = F_2<Boolean>()
    val empty: F_2<Boolean> = mutableEmpty
    val mutableFolderName = F_2<String>()
    val folderName: F_2<String> = mutableFolderName
    val mutableFolderPath = F_2<String>()
    val folderPath: F_2<String> = mutableFolderPath
    private val mutableSelection = F_2<List<VideoInfo>>()
    val selection: F_2<List<VideoInfo>> = mutableSelection
    private val selectedPaths = ArrayList<VideoInfo>()
    private val selectedFiles = ArrayList<VideoInfo?>()
    /**
     * The path is stored even if no folders are loaded yet. In that case the files stay untouched.
     */
    fun openFolder(folderPath: String) {
        mutableFolderPath.k(folderPath)
        val folder = mutableFolders.d()
        if (folder == null) {
            return
        }
        // Match the folder with or without trailing slashes
        var key = folderPath.trimEnd(*charArrayOf('/'))
        val value = folder.firstOrNull {it.path == key || it.path == folderPath }
        if (value != null) {
            val videos = ArrayList<VideoInfo>()
            for (info in value.listVideo) {
                // Selection is matched by fileName, not path. A file with the same name in another
                // folder also shows as selected.
                val isSelected = selectedPaths.any {item -> item?.fileName == info.fileName }
                val existingEntry = selectedPaths.firstOrNull {item -> item?.fileName == info.fileName }
                val v = info.copyVideoInfo()
                v.isSelected = isSelected
                // An unselected file gets count 0.
                v.count = existingEntry?.count ?: 0
                videos.add(v)
            }
            selectedFiles.clear()
            selectedFiles.addAll(videos)
            mutableFiles.k(videos)
            mutableEmpty.k(videos.isEmpty())
        } else {
            // An unknown folder clears the files and reports empty.
            selectedFiles.clear()
            mutableFiles.k(emptyList())
            mutableEmpty.k(true)
        }
    }
}
