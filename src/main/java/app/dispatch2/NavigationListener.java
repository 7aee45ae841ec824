/*
 * Handles ViewPager page events for the main screen. Kind 0 only forwards scroll offsets to a
 * PageScrollTarget. Any other kind treats target as a MainActivity. On each page selection it logs
 * an analytics event for the tab and moves the bottom navigation to the matching item. For pages
 * 0, 2 and 3 it can also notify the activity's RecorderService, when that field is non-null.
 * Leaving page 0 also closes the activity's lazily held dialog if it is added. Scroll-state
 * changes are ignored for every kind.
 */
package app.dispatch2;

import androidx.viewpager.widget.ViewPager;
import app.pager.PageScrollTarget;

import app.ui.binding.BaseToolBinding;

import app.screenshots.ScreenshotListFragment;

import app.analytics.Analytics;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;

public final class NavigationListener implements ViewPager.OnPageChangeListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onPageScrolled(int i, float f, int offsetPixels) {
        switch (this.kind) {
            // onScroll takes the offset fraction before the position; offsetPixels is dropped.
            case 0:
                ((PageScrollTarget) target).onScroll(f, i);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // No kind reacts to scroll-state changes.
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        MainActivity mainActivity;
        switch (this.kind) {
            // This break leaves the outer switch, so kind 0 also skips the dialog check at the
            // end.
            case 0:
                break;
            default:
                // Every kind other than 0 casts here, so target must be a MainActivity.
                mainActivity = (MainActivity) target;
                // i is the selected page index; pages 0 to 3 each have a branch, and any other
                // index only reaches the dialog check below.
                switch(i) {
                    case 0: {
                        Analytics.logEvent("MainScr_Home_Click");
                        // With no bound RecorderService the notification is skipped, but the
                        // navigation item is still selected.
                        RecorderService service = (mainActivity).recorderService;
                        if(service != null) {
                            service.onHomeTabSelected();
                        }

                        ((BaseToolBinding) mainActivity.getBinding()).subPanel.bottomNavigation.setSelectedItemId(2131362454);
                        break;
                    }
                    // Page 1 touches neither the service nor recording.
                    case 1:
                        Analytics.logEvent("MainScr_Edit_Click");
                        ((BaseToolBinding) mainActivity.getBinding()).subPanel.bottomNavigation.setSelectedItemId(2131362277);
                        break;
                    case 2: {
                        Analytics.logEvent("MainScr_Library_Click");
                        // Only when isServiceRunning (media access) reports false is access asked
                        // for and the service told the home tab was left.
                        if(!MainActivity.isServiceRunning(mainActivity)) {
                            MainActivity.stopRecordingFromService(mainActivity);
                            RecorderService service = (mainActivity).recorderService;
                            if(service != null) {
                                service.onHomeTabLeft();
                            }
                        }

                        ((BaseToolBinding) mainActivity.getBinding()).subPanel.bottomNavigation.setSelectedItemId(2131363987);
                        break;
                    }
                    case 3: {
                        Analytics.logEvent("MainScr_Screenshot_Click");
                        ((BaseToolBinding) mainActivity.getBinding()).subPanel.bottomNavigation.setSelectedItemId(2131363424);
                        // With access granted, the list is refreshed when it is empty or not
                        // resumed, and that break skips the block below; a resumed list with items
                        // falls through to it.
                        if (MainActivity.isServiceRunning(mainActivity)) {
                            ScreenshotListFragment list = mainActivity.getScreenshotListFragment();
                            if(list.getDisplayItems().isEmpty() || !list.isResumed()) {
                                mainActivity.getScreenshotListFragment().postRefresh();
                                break;
                            }
                        }

                        // With media access and a resumed, non-empty screenshot list, this is
                        // false and nothing more happens for this tab.
                        if (!MainActivity.isServiceRunning(mainActivity)) {
                            MainActivity.stopRecordingFromService(mainActivity);
                            RecorderService service = (mainActivity).recorderService;
                            if (service != null) {
                                service.onHomeTabLeft();
                            }
                        }
                        break;
                    }

                    default:
                        break;
                }

                // Leaving the first tab closes the draw-over-apps dialog if it is attached
                if (i != 0 && mainActivity.dialogLazy.getValue().isAdded()) {
                    mainActivity.dialogLazy.getValue().dismiss();
                }
                break;
        }

    }

    /**
     * Kind and target are fixed here; target must be a PageScrollTarget for kind 0 and a
     * MainActivity for every other kind.
     */
    public NavigationListener(Object target, int kind) {
        this.kind=kind;
        this.target=target;
    }
}
