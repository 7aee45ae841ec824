/*
 * Loops an auto-scrolling horizontal list by returning it to position 0 whenever the first visible
 * item reaches a nonzero multiple of the fragment's firstItems count.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AutoScrollListener(
    private val view: RecyclerView,
    private val fragment: OnBoardingFragmentOne
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The layout manager must be a LinearLayoutManager or the cast throws; initAutoScrollImage
        // installs one before adding this listener.
        val layoutManager = view.layoutManager as LinearLayoutManager
        val positionVisible = layoutManager.findFirstVisibleItemPosition()
        // Jump back to the start after each full pass over the items
        if (positionVisible != 0 && positionVisible % fragment.firstItems.size == 0) {
            // With five items, position 5 or 10 triggers the reset; an empty firstItems list would
            // make the modulo throw.
            val scrollPosition = 0
            (view.layoutManager as LinearLayoutManager).scrollToPosition(scrollPosition)
        }
    }
}
