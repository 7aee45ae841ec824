/*
 * Serves the add-music sheet's two pages from fragments assigned to it beforehand. Position 0
 * returns libraryFragment, and any other position returns extractedFragment.
 */
package musicpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import extracted.ExtractedMusicFragment
import library.MusicLibraryFragment

/** The add-music sheet's two pages: device music first, then extracted music. */
class MusicPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    var libraryFragment: MusicLibraryFragment? = null
    var extractedFragment: ExtractedMusicFragment? = null

    override fun getItemCount(): Int = 2

    /**
     * Both fields must be set before the pager asks for a page, or the !! throws.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) libraryFragment!! else extractedFragment!!
}
