/*
 * The page order built here fixes the indexes used elsewhere: 0 recordingViewModel, 1
 * recordFragment, 2 videoListFragment, 3 screenshotListFragment. MenuClickHandler and
 * MainTaskRunnable test selectedTabIndex and currentItem against these numbers. The application's
 * mode picks the starting page. Mode 3 also posts a screenshot refresh. The loading overlay is
 * hidden only when the activity is still alive after the delay.
 */
package app.dispatch3

import app.extensions.hideView
import androidx.fragment.app.Fragment
import app.ui.binding.BaseToolBinding
import app.videolist.FragmentManagerWrapper
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import kotlinx.coroutines.delay
import app.remoteconfig.isActivityAlive

/**
 * Initializes the ViewPager adapter, sets the tab adapter, and navigates to the correct tab.
 */
suspend fun pagerSetupCoroutine(activity: MainActivity) {
    // The activity may be destroyed during the suspension, so everything after depends on the
    // liveness check.
    delay(20)
        if (activity.isActivityAlive) {
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(activity.recordingViewModel)
        fragmentList.add(activity.recordFragment)
        fragmentList.add(activity.videoListFragment)
        fragmentList.add(activity.screenshotListFragment)
        val pagerAdapter = activity.pagerAdapterLazy.value as FragmentManagerWrapper
        pagerAdapter.pages = fragmentList
        activity.videoListFragment.hostActivity = activity
        val binding = (activity.binding as BaseToolBinding)
        val viewPager = binding.subPanel.viewPager
        // With 4 pages the limit is 3, so every page stays alive off screen.
        viewPager.offscreenPageLimit = fragmentList.size - 1

        viewPager.adapter = pagerAdapter

        val mode = (activity.application as ERecordApplication).mode
        // Any other mode leaves the pager on its default item and selectedTabIndex as it was.
        when (mode) {
            1 -> {
                activity.selectedTabIndex = 1
                viewPager.currentItem = activity.selectedTabIndex
            }

            2 -> {
                activity.selectedTabIndex = 2
                viewPager.currentItem = activity.selectedTabIndex
            }

            3 -> {
                activity.selectedTabIndex = 3
                viewPager.currentItem = activity.selectedTabIndex

                // Posting runs the refresh after the pager has handled the page change.
                viewPager.post(
                    MainTaskRunnable(
                        activity,
                        0
                    )
                )
            }
        }
        ((activity.binding as BaseToolBinding).subPanel.llLoadingViewPager).hideView()
    }
}
