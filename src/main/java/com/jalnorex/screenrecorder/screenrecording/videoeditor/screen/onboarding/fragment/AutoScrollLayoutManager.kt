package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding.fragment

import A2.i0_2
import androidx.recyclerview.widget.LinearLayoutManager

class AutoScrollLayoutManager(
    orientation: Int
) : LinearLayoutManager(orientation) {

    /**
     * Returns true for every params object, whatever it contains.
     */
    override fun f(lp: i0_2): Boolean = true
}
