package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot

import androidx.recyclerview.widget.GridLayoutManager

/**
 * The vertical grid of the screenshot and voice lists, made with its column count alone: the
 * layout manager takes no context for a vertical, not reversed grid.
 */
class CustomGridLayout(spanCount: Int) : GridLayoutManager(null, spanCount)
