/*
 * Gives each tab of the add-music pager its title as TabLayoutMediator sets it up, loading the
 * string through the controller's activity.
 */
package tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import music.MusicPickerController

/** Titles the add-music sheet's tabs: device music, then extracted music. */
class MusicTabStrategy(val controller: MusicPickerController, val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // With no live activity there is nothing to load strings from, so the tab keeps whatever
        // text it had.
        val activity = controller.activity ?: return
        // Position 0 gets the device library title and every other position gets the extracted
        // music title, so a third tab would repeat the second title.
        tab.text = activity.getString(if (position == 0) R.string.music_library else R.string.extracted_music)
    }
}
