/*
 * A ViewPager that reads its infinite, auto-scroll and interval settings from XML attributes and
 * listens to its own page changes through PageChangeListener. In infinite mode it jumps without
 * animation to item 1, both at construction and whenever an adapter is set. scrollHandler, bound
 * to the main looper, and autoScrollRunnable are kept as fields, but nothing in this class posts
 * them.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import tasks.IndexedRunnable

import pager.PageChangeListener

import styleable.PagerStyleable

class LoopingViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    var currentPage: Int = 0
    var currentPosition: Int = 0
    var intervalMillis: Int = 3000
    var cycle: Boolean = false
    var autoScroll: Boolean = false
    var onIndicatorProgress: ((Int) -> Unit)? = null
    var infinite: Boolean = true
    val scrollHandler: Handler = Handler(Looper.getMainLooper())
    val autoScrollRunnable: IndexedRunnable = IndexedRunnable(this, 7)

    init {
        // The defaults are infinite false, autoScroll false and interval 5000 ms, which replaces
        // the field default of 3000. cycle copies autoScroll. The finally block recycles the array
        // even if a read throws.
        val attrsArray = context.theme.obtainStyledAttributes(attrs, PagerStyleable.loopingViewPager, 0, 0)
        try {
            infinite = attrsArray.getBoolean(1, false)
            autoScroll = attrsArray.getBoolean(0, false)
            attrsArray.getBoolean(5, true)
            intervalMillis = attrsArray.getInt(3, 5000)
            cycle = autoScroll
        } finally {
            attrsArray.recycle()
        }
        addOnPageChangeListener(PageChangeListener(this))
        // Infinite mode starts on the first real page
        if (infinite) {
            setCurrentItem(1, false)
        }
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        // Resets to item 1 on every adapter change, not only the first.
        if (infinite) {
            setCurrentItem(1, false)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
