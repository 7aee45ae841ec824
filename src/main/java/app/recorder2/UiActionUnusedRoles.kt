package app.recorder2

import app.music.picker.MusicLibraryBottomSheet

// Not built (listed in build-excludes.txt). The role of UiAction that reads the music picker's added track id:
// nothing in the program constructs a UiAction of kind 10, and its host app.music.picker.MusicLibraryBottomSheet
// exists in no version of the tree; moved here unchanged from UiAction.kt.
internal class UiActionUnusedRoles {
        10 -> {
            // Returns null when there are no arguments or the key is absent.
            val arg = target as MusicLibraryBottomSheet; (arg.arguments?.getString(
            "arg_added_track_id"
        ))

        }
}
