/*
 * Linear layout manager, created without a context, non-reversed, that accepts any RecyclerView
 * layout params as its own.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AutoScrollLayoutManager(
    orientation: Int
) : LinearLayoutManager(null, orientation, false) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean = true
}
