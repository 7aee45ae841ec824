/*
 * Routes the list-video screen's callbacks through one Function1. The caseId, fixed at
 * construction, picks the branch that runs on each invoke, and p1 carries what that branch needs:
 * nothing, a list, a flag, a string or a folder index. The branches read and write the activity's
 * binding views, its viewModel values and two shared fields, extraFlag and stateHolder. If the
 * folder panel is opened before folders have loaded, extraFlag is set, and the folders-loaded
 * branch later shows the panel and clears the flag, so those two branches must run in that order.
 * Folder rows call back into this class through a caseId-11 instance that is created when folders
 * arrive.
 */
package app.listvideo.listener

import app.extensions.showView
import app.extensions.hideView
import app.remoteconfig.logScreenEvent
import android.content.Intent
import android.view.View
import app.listvideo.MergeListAdapter
import app.model.ItemFolderGallery
import app.model.VideoInfo
import app.util.AppUtils
import app.util.AppUtils.Companion.hideOverlay
import app.util.AppUtils.Companion.showOverlay
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video.CompressVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.VideoCropActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity
import navigation.VideoNavigator
import androidx.core.app.ActivityCompat

/**
 * p1 is cast without checks in each branch, so a caller must pass the type its caseId expects: a
 * List for 4 and 5, a Boolean for 6, 7 and 8, a folder list for 9, a String or null for 10 and an
 * Int for any other unlisted caseId. A wrong type throws ClassCastException.
 */
class ListVideoClickAction(
    val activity: ListVideoToolActivity2,
    val caseId: Int): Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Unit {
        when (caseId){
            0-> {
                // Works as a toggle: a visible folder list is closed; otherwise the panel opens at
                // once only when folders are already loaded.
                if (activity.getBinding().rclFolder.isShown) {
                    activity.hideOverlay()
                } else {
                    val folderList = activity.viewModel.folders.value as? List<ItemFolderGallery>
                    if (folderList.isNullOrEmpty()) {
                        activity.getBinding().progressLoadFolder.showView()
                        activity.getBinding().rclFolder.showView()
                        // With no folders yet, only the spinner and the list view are shown;
                        // extraFlag tells the caseId-9 branch to open the overlay and hide the
                        // spinner once the folders arrive.
                        activity.extraFlag = true
                    } else {
                        activity.showOverlay()
                    }
                }
            }
            1-> {
                // A null selection becomes an empty list, so nothing opens until at least one
                // video is selected.
                val videos = activity.viewModel.selectedData.value as List<VideoInfo>? ?: emptyList()
                if (videos.isNotEmpty()) {
                    // editValue picks the target editor, and values outside 1 to 7 do nothing.
                    // Every branch except 6 uses only the first selected video.
                    when (activity.editValue) {
                        1 -> {
                            val video = videos.firstOrNull()
                            if (video != null) {
                                val intent = Intent(
                                    activity,
                                    VoiceChangeActivity::class.java
                                )
                                intent.putExtra("EXTRA_VIDEO", video)
                                activity.startActivity(intent)
                            }
                        }

                        2 -> {
                            val video = videos.firstOrNull()
                            if (video != null) {
                                val intent = Intent(
                                    activity,
                                    CompressVideoActivity::class.java
                                )
                                intent.putExtra("EXTRA_IS_SHOW_REWARD", true)
                                intent.putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", video.fileName)
                                intent.putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", video.title)
                                intent.putExtra("EXTRA_VIDEO_DURATION", video.timestamp)
                                intent.putExtra("EXTRA_VIDEO_SIZE_GOTO_COMPRESS", video.duration)
                                activity.startActivity(intent)
                            }
                        }

                        3 -> {
                            VideoNavigator.openWithVideo(
                                activity,
                                videos.firstOrNull(),
                                TrimVideoActivity::class.java
                            )
                        }

                        4 -> {
                            VideoNavigator.openWithVideo(
                                activity,
                                videos.firstOrNull(),
                                ValsaZoActivity::class.java
                            )
                        }

                        5 -> {
                            VideoNavigator.openWithVideo(
                                activity,
                                videos.firstOrNull(),
                                VideoToGifActivity::class.java
                            )
                        }

                        6 -> {
                            // Copied into an ArrayList because putParcelableArrayListExtra accepts
                            // only an ArrayList; this is the one branch that passes the whole
                            // selection.
                            val videos = ArrayList(videos)
                            val intent = Intent(
                                activity,
                                EvveNiaActivity::class.java
                            )
                            intent.putParcelableArrayListExtra("EXTRA_VIDEO", videos)
                            // Started for a result, so the merge screen's reply comes back to the
                            // activity's onActivityResult under request code 2111.
                            activity.startActivityForResult(
                                intent,
                                2111
                            )
                        }

                        7 -> {
                            val video = videos.firstOrNull()
                            if (video != null) {
                                val intent =
                                    Intent(activity, VideoCropActivity::class.java)
                                intent.putExtra("EXTRA_VIDEO", video)
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            }
            // Cases 2 and 3 both use request code 1004, so the activity's permission result
            // callback cannot tell their replies apart by code.
            2->
                activity.getPermissionManager().requestStoragePermissions (
                    activity,
                    1004,
                    true
                )
            3-> {
                val permissionManager = activity.getPermissionManager()
                // Asks for the manager's permissions array directly instead of going through
                // requestStoragePermissions.
                ActivityCompat.requestPermissions(activity, permissionManager.permissions, 1004)
            }
            4-> {
                val items = p1 as List<*>
                val txtNext = activity.getBinding().txtNext
                // The Next button is visible only while the selection list is non-empty.
                txtNext.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
            }
            // The adapter receives its own ArrayList copy of the incoming list, not the observed
            // list itself.
            5->
                (activity.videoAdapterLazy.value as app.adapter.VideoListAdapter).updateItems(
                    ArrayList(p1 as List<VideoInfo>),
                    activity.getBinding().rcvListVideo
                )

            6-> {
                val isLoading = p1 as Boolean
                activity.getBinding().run {
                    // The progress view and the video list are mutually exclusive: true shows only
                    // the spinner, and false shows only the list.
                    llProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
                    rcvListVideo.visibility = if (!isLoading) View.VISIBLE else View.GONE
                }
            }

            7-> if (p1 as Boolean) {
                activity.getBinding().clNoVideo.showView()
                activity.getBinding().llProgress.hideView()
                activity.getBinding().rcvListVideo.hideView()
            } else {
                // The false path hides the empty-state view and shows the list but leaves
                // llProgress as it was, unlike the true path.
                activity.getBinding().clNoVideo.hideView()
                activity.getBinding().rcvListVideo.visibility = View.VISIBLE
            }
            8->
                activity.getBinding().progressLoadFolder.visibility = if (p1 as Boolean)  View.VISIBLE else View.GONE
            9->{
                // A new adapter is built on every folder update, so any selection state held by
                // the previous stateHolder is dropped.
                activity.stateHolder = MergeListAdapter(1)
                activity.stateHolder?.context = activity
                activity.stateHolder?.items = ArrayList(p1 as List<ItemFolderGallery>)
                activity.getBinding().rclFolder.adapter = activity.stateHolder
                // Folder taps come back through a caseId-11 instance, which falls to the else
                // branch below with the row index.
                activity.stateHolder?.selectedCallback = ListVideoClickAction(activity,11)
                (activity.viewModel.currentFolderPath.value as? String)?.let {
                    // Reloads the folder that was current before the update, if there is one, so
                    // the video list is refreshed against the new folder data.
                    activity.viewModel.loadFolder(it)
                }
                // Only the caseId-0 branch sets this, when the panel was asked for before folders
                // existed; clearing it here means the overlay opens once.
                if(activity.extraFlag){
                    activity.showOverlay()
                    activity.getBinding().progressLoadFolder.visibility = View.GONE
                    activity.extraFlag = false
                }
            }
            // A null string is skipped rather than logged.
            10->(p1 as String?)?.let {
                activity.logScreenEvent(it)
            }
            else-> {
                // Reached for caseId 11 and any other unlisted value; p1 must be an Int index.
                val idx = p1 as Int
                val folders = activity.viewModel.folders.value as? List<ItemFolderGallery> ?: return
                // Any miss ends silently. With three folders, idx 5 gives null from getOrNull and
                // the branch returns, and a row whose path or name is null returns the same way.
                val selected = folders.getOrNull(idx).takeIf {
                    it is ItemFolderGallery && it.path != null && it.nameFolder != null
                } ?: return
                val path = selected.path      ?: return
                val name = selected.nameFolder ?: return

                // Tapping the folder already shown only closes the overlay; a different folder
                // first retitles the heading and loads that folder.
                if ( activity.viewModel.currentFolderPath.value == path) {
                    activity.hideOverlay()
                } else {
                    activity.getBinding().heading.text = name
                    activity.viewModel.loadFolder(path)
                    activity.hideOverlay()
                }
            }
        }
    }

    /** A tapped folder row: the else branch gets its index. */
    fun onItemClick(position: Int) = invoke(position)
}
