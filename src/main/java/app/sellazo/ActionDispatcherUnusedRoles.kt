/*
 * Handles a click on one row of the music list: it looks up the row's AudioItem by the holder's
 * position, then branches on the clicked view's id. The song branch is a play/stop toggle. It
 * moves the single selected row and callback.playingIndex together, and previewManager starts or
 * releases the track player. The use branch hands the track to mergeActivity.
 * callback.playingIndex names the one row whose track plays, or -1 when none does, and each change
 * to it is followed by notifyItemChanged so the list redraws the affected rows.
 */
package app.sellazo

import android.view.View
import app.analytics.Analytics
import app.model.AudioItem
import app.preview.Callback
import app.preview.PreviewActivity
import app.preview.PreviewHolder

// Not built (listed in build-excludes.txt). Kind 25 of ActionDispatcher, the music list's row click: nothing in the
// program constructs it, and its adapter, holder and screen (app.preview.Callback, PreviewHolder, PreviewActivity)
// exist in no version of the tree; moved here unchanged from ActionDispatcher.kt.
internal class ActionDispatcherUnusedRoles {
            25 -> {
                val callback = target as Callback
                val holder = argument as PreviewHolder
                val clickedView = value as View
                
                val previewManager = callback.mergeActivity
                val previewActivity = callback.host as PreviewActivity
                val musicList = callback.items
                
                // A click while previewManager reports busy is ignored entirely, before any
                // position lookup or event logging.
                if (previewManager.isBusy()) {
                    return Unit
                }
                
                val position = holder.position()
                // A position of -1 returns at once, so musicList is never indexed with it.
                if (position == -1) {
                    return Unit
                }
                
                val clickedMusic = musicList[position] as AudioItem
                val clickId = clickedView.id
                
                when {
                    // Either of these two view ids enters the song branch, which is keyed on the
                    // current playingIndex.
                    clickId == 2131362749 || clickId == 2131363900 -> {
                        Analytics.logEvent("SelectMusicScr_Song_Clicked")
                        
                        val currentPlayingIndex = callback.playingIndex
                        
                        if (currentPlayingIndex != -1) {
                            // Example: with playingIndex 2 and a click on row 5, row 2 is
                            // deselected and redrawn, row 5 is selected, shown, played and
                            // redrawn, and playingIndex becomes 5.
                            if (currentPlayingIndex != position) {
                                (musicList[currentPlayingIndex] as AudioItem).selected = false
                                // playingIndex still holds the old row here, because it is only
                                // reassigned at the end of this branch.
                                callback.notifyItemChanged(callback.playingIndex)
                                
                                (musicList[position] as AudioItem).selected = true
                                
                                previewActivity.selectedMusic = clickedMusic
                                previewActivity.selectedPosition = position
                                previewManager.showTrackInfo(clickedMusic, position)
                                previewManager.toggleVideoPanel(true)
                                previewManager.playTrack(clickedMusic, position)
                                
                                callback.notifyItemChanged(position)
                                callback.playingIndex = position
                            } else {
                                (musicList[currentPlayingIndex] as AudioItem).selected = false
                                callback.notifyItemChanged(callback.playingIndex)
                                // Clicking the row that is already playing stops it: the panel
                                // hides, the player is released and playingIndex returns to -1, so
                                // the next click takes the first-play path.
                                previewManager.toggleVideoPanel(false)
                                previewManager.releaseTrackPlayer()
                                callback.playingIndex = -1
                            }
                        } else {
                            (musicList[position] as AudioItem).selected = true
                            // With nothing playing, the clicked row becomes both the selected row
                            // and the playing one.
                            previewActivity.selectedMusic = clickedMusic
                            previewActivity.selectedPosition = position
                            previewManager.showTrackInfo(clickedMusic, position)
                            previewManager.toggleVideoPanel(true)
                            callback.notifyItemChanged(position)
                            previewManager.playTrack(clickedMusic, position)
                            callback.playingIndex = position
                        }
                    }
                    // The use id passes the track to mergeActivity without touching playback or
                    // playingIndex.
                    clickId == 2131363962 -> {
                        Analytics.logEvent("SelectMusicScr_Use_Clicked")
                        callback.notifyItemChanged(position)
                        
                        previewActivity.mergeActivity?.setCurrentMusic(clickedMusic)
                        
                        val previousIndex = callback.playingIndex
                        // Only the playing row's selected flag is cleared. playingIndex keeps its
                        // value and that row is not redrawn here.
                        if (previousIndex != -1) {
                            (musicList[previousIndex] as AudioItem).selected = false
                        }
                    }
                }
                return Unit
            }
}
