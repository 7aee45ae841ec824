package pager

import androidx.viewpager2.widget.ViewPager2

/** Page-change callback of the add-music sheet's pager; the sheet needs nothing done on a page change. */
class SheetPageCallback(val kind: Int) : ViewPager2.OnPageChangeCallback()
