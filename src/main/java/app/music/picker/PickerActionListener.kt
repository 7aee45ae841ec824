/*
 * Routes picker UI events to the music library sheet by an action code fixed at construction, so
 * one listener class serves tab buttons, playback toggles, confirm, row taps and bookmark taps.
 * Each call reads state from the sheet and calls back into it to switch tabs, change playback,
 * rewrite the saved list or dismiss.
 */
package app.music.picker

import app.analytics.Analytics
import app.music.MusicTab
import app.music.MusicTrack

class PickerActionListener(
    val target: MusicLibraryBottomSheet,
    val actionId: Int
) : Function1<Any, Unit> {

    override fun invoke(item: Any) {
        when (actionId) {
            0 -> target.selectTab(MusicTab.ALL)
            1 -> target.selectTab(MusicTab.TOP_TRENDING)
            2 -> target.selectTab(MusicTab.SAVED)
            3, 4 -> target.togglePlayback()
            5 -> {
                // Confirm does nothing while no track is shown.
                val selected = target.currentTrack ?: return
                Analytics.logEvent(
                    "name_music",
                    selected.title,
                    if (target.subtitleLazy.value == null) "Music_Item_Add_Music_Click" else "Music_Item_Replace_Music_Click"
                )
                target.listenerHolder?.invoke(selected)
                target.dismiss()
            }
            6 -> {
                val track = item as MusicTrack
                Analytics.logEvent("name_music", track.title, "Music_Click_Item_Music")
                // Tapping the row of the track already shown toggles play and pause instead of
                // reloading it.
                if (target.currentTrack?.id == track.id) {
                    target.togglePlayback()
                } else {
                    target.showTrack(track, autoPlay = true)
                }
            }
            else -> {
                val track = item as MusicTrack
                Analytics.logEvent("name_music", track.title, "Music_Click_Bookmark_Music")
                val repository = target.stateLazy.value
                val trackId = track.id
                // Saved ids are stored as one comma-joined string, so each toggle rewrites the
                // whole set; for example, saved {a,b} with a tap on b writes "a".
                val current = repository.getSavedMusicIds().toMutableSet()
                if (trackId in current) current.remove(trackId)
                else current.add(trackId)
                repository.appSettingManager.putString(
                    "PREFS_SAVED_MUSIC_IDS",
                    current.joinToString(",")
                )
                target.updateTrackList()
            }
        }
    }
}
