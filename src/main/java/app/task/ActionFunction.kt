/*
 * Handles five unrelated callbacks behind one two-argument function type. The arity value chooses
 * both what target is cast to and how p1 and p2 are read. Arity 0 finishes a music-extraction
 * result on ValsaZoActivity, and arity 1 handles a tap or long press in the video list of
 * ListVideoToolActivity2. Arities 2 and 3 search a character sequence from a start index and
 * return a position and match length, and arity 4 applies two heights to EcoListAppActivity views.
 * Activity cases return Unit, searches return a Pair or null, and any other arity returns null.
 */
package app.task

import android.view.View
import app.compress.dialog.ActionDialog
import app.dispatch.ActionDispatcher
import com.obrinex.ads.listapp.EcoListAppActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2
import kotlinx.coroutines.InternalCoroutinesApi
import app.remoteconfig.getVideoFileHelper
import app.adapter.VideoListAdapter
import app.ui.binding.ValsaZoPlayerBinding
import app.remoteconfig.isActivityAlive
import app.remoteconfig.logScreenEvent

/**
 * Each branch casts target, p1 and p2 with as, so a value of the wrong type for the given arity
 * fails with an exception instead of being skipped.
 */
class ActionFunction(
    val target: Any,
    val arity: Int
) : Function2<Any?, Any?, Any?> {

    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (arity) {
            0 -> {
                val screen = target as ValsaZoActivity
                val success = p1 as Boolean
                val filePath = p2 as String?

                if (success) {
                    if (filePath != null) {
                        // The path is stored on the screen before the purchase and ad checks, so
                        // it is already set whichever route leads to the preview.
                        screen.pendingMusicPath = filePath

                        if (screen.isPurchased()) {
                            screen.openPreview(filePath)

                        } else {
                            // For a screen where isPurchased is false, the overlay is made visible
                            // before deciding whether an ad can be shown.
                            screen.binding<ValsaZoPlayerBinding>().overlayView.visibility = View.VISIBLE

                            val ad = screen.interstitialAd

                            // An ad is tried only when one exists, has loaded and the screen is
                            // not paused; in every other case the preview opens at once.
                            if (ad != null && ad.isLoaded() && !screen.isPaused) {
                                val shown = screen.interstitialAd?.showIfReady() == true

                                // If showIfReady does not report true, the preview opens here;
                                // when the ad does show, this branch does not open the preview.
                                if (!shown) {
                                    screen.openPreview(filePath)
                                }

                            } else {
                                screen.openPreview(filePath)
                            }
                        }

                    } else {
                        // A success with no path does not open anything; it only logs the error
                        // text.
                        screen.logScreenEvent(screen.getString(R.string.txt_error))
                    }

                } else {
                    val dialog = screen.actionDialog

                    // A new dialog is built only when none exists or the current one is hidden, so
                    // repeated failures do not stack dialogs.
                    if (dialog == null || !dialog.isShowing) {
                        screen.actionDialog = ActionDialog(screen, ActionDispatcher(screen, 18))

                        // The dialog object is replaced even when the activity is finishing, but
                        // it is shown only while isActivityAlive holds.
                        if (screen.isActivityAlive()) {
                            screen.actionDialog?.show()
                        }
                    }
                }

                return Unit
            }
            1 -> {
                val screen = target as ListVideoToolActivity2
                val itemsRef = screen.videoAdapterLazy
                val position = p1 as Int
                val longPress = p2 as Boolean

                // Nothing happens when the file list is null or empty, or when position falls
                // outside it.
                val files = screen.viewModel.files.value ?: return Unit

                if (files.isEmpty()) {
                    return Unit
                }

                val item = files.getOrNull(position) ?: return Unit

                val fileName = item.fileName

                // Names containing '#' or '%' are rejected
                if (fileName?.contains("#") == true || fileName?.contains("%") == true) {
                    // The item is hidden in place and only its row is redrawn through the adapter;
                    // the selection is left unchanged and the tap stops here.
                    item.isHidden = true

                    (itemsRef.value as VideoListAdapter).notifyItemChanged(position)

                    screen.logScreenEvent(
                        screen.getString(R.string.cant_duplicate_file)
                    )

                    return Unit
                }

                // Tools 4 and 1 need a file with an audio track
                val tool = screen.editValue

                if (tool == 4 || tool == 1) {

                    val holder = screen.getVideoFileHelper()

                    // The audio check uses the item's own file name; a file without an audio track
                    // is disabled and its row redrawn, and the tap goes no further.
                    if (!holder.hasAudioTrack(item.fileName)) {
                        item.isEnabled = false

                        (itemsRef.value as VideoListAdapter).notifyItemChanged(position)

                        screen.logScreenEvent(
                            screen.getString(R.string.not_have_audio_track)
                        )

                        return Unit
                    }
                }

                // A long press toggles the item within a multi-selection of up to five. A plain
                // tap replaces the whole selection with this item alone.
                if (longPress) {

                    if (item.isSelected) {

                        val viewModel = screen.viewModel

                        val selectedFiles = viewModel.allVideos
                        val selectedFolders = viewModel.selectedVideos

                        // count is the item's 1-based order in the selection, and the removed
                        // order drives the renumbering below.
                        val removedOrder = item.count

                        // Only the first entry with a matching fileName is removed.
                        val iterator = selectedFolders.iterator()

                        while (iterator.hasNext()) {
                            if (iterator.next().fileName == item.fileName) {
                                iterator.remove()
                                break
                            }
                        }

                        val foldersSize = selectedFolders.size

                        // Entries ordered after the removed one move up by one. With A=1, B=2 and
                        // C=3, removing B makes C 2 while A keeps 1. Each changed entry is
                        // replaced by a copy, and that same copy is also put into allVideos at the
                        // entry with its name.
                        for (index in 0 until foldersSize) {

                            val folder = selectedFolders[index]

                            if (folder.count > removedOrder) {

                                val folderCopy = folder.copyVideoInfo()

                                folderCopy.count--

                                selectedFolders[index] = folderCopy

                                val fileIndex =
                                    selectedFiles.indexOfFirst {
                                        it.fileName == folderCopy.fileName
                                    }

                                if (fileIndex != -1) {
                                    selectedFiles[fileIndex] = folderCopy
                                }
                            }
                        }

                        val updated = item.copyVideoInfo()

                        updated.isSelected = false
                        updated.count = 0

                        // position is also used as the index into allVideos, so that list must
                        // line up with files.
                        selectedFiles[position] = updated

                        // Both published values get toList copies, so what is handed out is a new
                        // list rather than the mutable working list.
                        viewModel.selectedData.value =
                            selectedFolders.toList()

                        viewModel.filesData.value =
                            selectedFiles.toList()

                        return Unit
                    }

                    val viewModel = screen.viewModel

                    val selectedFiles = viewModel.allVideos
                    val selectedFolders = viewModel.selectedVideos

                    val alreadySelected =
                        selectedFolders.any { it.fileName == item.fileName }

                    // A newly added entry gets the next order number: with two already selected,
                    // it gets count 3. The message below is logged both when five are already
                    // chosen and when the name is already selected.
                    if (
                        selectedFolders.size < 5 &&
                        !alreadySelected
                    ) {

                        val updated = item.copyVideoInfo()

                        updated.isSelected = true
                        updated.count = selectedFolders.size + 1

                        selectedFolders.add(updated)

                        selectedFiles[position] = updated

                        viewModel.selectedData.value =
                            selectedFolders.toList()

                        viewModel.filesData.value =
                            selectedFiles.toList()

                        return Unit
                    }

                    screen.logScreenEvent(
                        screen.getString(R.string.txt_max_5)
                    )

                    return Unit
                }

                // On a plain tap, every selected entry found by name in allVideos is reset to
                // unselected with count 0, and the selection is emptied. The tapped item then
                // becomes the only choice, with count 1.
                val viewModel = screen.viewModel

                val selectedFiles = viewModel.allVideos
                val selectedFolders = viewModel.selectedVideos

                // folders is the same list object as selectedFolders, so clear and add change
                // viewModel.selectedVideos itself.
                val folders = selectedFolders

                for (folder in folders) {
                    val fileIndex =
                        selectedFiles.indexOfFirst {
                            it.fileName == folder.fileName
                        }

                    if (fileIndex != -1) {
                        val updated = selectedFiles[fileIndex].copyVideoInfo()

                        updated.isSelected = false
                        updated.count = 0

                        selectedFiles[fileIndex] = updated
                    }
                }

                folders.clear()

                val itemIndex =
                    selectedFiles.indexOfFirst {
                        it.fileName == item.fileName
                    }

                val updated = item.copyVideoInfo()

                updated.isSelected = true
                updated.count = 1

                // If the name is not found in allVideos, the item still joins the selection but no
                // row in allVideos is replaced.
                if (itemIndex != -1) {
                    selectedFiles[itemIndex] = updated
                }

                folders.add(updated)

                viewModel.selectedData.value =
                    folders.toList()

                viewModel.filesData.value =
                    selectedFiles.toList()

                return Unit
            }
            2 -> {
                val indexer = target as CharArray
                val text = p1 as CharSequence
                val startIndex = p2 as Int

                // This branch finds a single-character match. With target ['#','%'], text "a%b"
                // and startIndex 0, indexOfAny returns 1 and the result is 1 to 1, where the
                // second value is the match length.
                val index = text.indexOfAny(
                    chars = indexer,
                    startIndex = startIndex,
                    ignoreCase = false
                )

                return if (index >= 0) index to 1 else null
            }
            3 -> {
                val matches = target as List<String>
                val text = p1 as CharSequence
                val startIndex = p2 as Int

                // With one candidate a plain indexOf is used. Otherwise each index from startIndex
                // (raised to 0 if negative) up to text.length is tried, taking the first candidate
                // in list order that matches there case-sensitively. For ["ab","cd"] and "xxcd"
                // the result is 2 to 2; for ["a","ab"] at the same index, "a" wins and gives
                // length 1.
                val match = if (matches.size == 1) {
                    val single = matches.single()
                    val index = text.indexOf(single, startIndex)
                    if (index >= 0) index to single else null
                } else {
                    var indexOfResult: Pair<Int, String>? = null
                    for (index in startIndex.coerceAtLeast(0)..text.length) {
                        val matchingString = matches.firstOrNull {
                            it.regionMatches(0, text, index, it.length, false)
                        }
                        if (matchingString != null) {
                            indexOfResult = index to matchingString
                            break
                        }
                    }
                    indexOfResult
                }

                // Only the length of the matched string is returned, not the string itself.
                return match?.let { (index, matchedText) -> index to matchedText.length }
            }
            4 -> {
                val screen = target as EcoListAppActivity
                val recyclerHeight = p1 as Int
                val appLoadingHeight = p2 as Int

                val collapsedHeightEco: Int = EcoListAppActivity.C0

                val recyclerView = screen.findViewById<View?>(R.id.rv_app)

                // Each view is looked up by id and skipped if it is absent; otherwise the new
                // height is written into its existing layout params.
                if (recyclerView != null) {
                    recyclerView.layoutParams.height = recyclerHeight
                }

                val appLoadingLayout =
                    screen.findViewById<View?>(R.id.layout_loading_app)

                if (appLoadingLayout != null) {
                    appLoadingLayout.layoutParams.height = appLoadingHeight
                }

                return Unit
            }
        }
        // Any arity outside 0 to 4 does nothing and returns null.
        return null
    }
}
