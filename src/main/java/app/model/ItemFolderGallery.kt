/*
 * Groups a folder's videos with the folder's name, path, modification time and a selection flag.
 */
package app.model

data class ItemFolderGallery(
    val nameFolder: String?,
    val path: String?,
    val lastModified: Long?,
    val listVideo: ArrayList<VideoInfo>,
    val isSelected: Boolean
)
