/*
 * Drives the main screen through Robolectric, with the recorder service bound first and destroyed
 * after each test. Each test builds MainActivity up to visible and idles the main looper before
 * reading views. One test checks the tab pager: its adapter's four pages, the
 * openRecordings/openHome calls, and that tapping each bottom item moves the pager and resumes
 * only that page. The others tap every tools row and read the tool extra of the intent it starts,
 * then tap each button of the ads banner.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import app.recorder.RecordFragment;
import app.recorder.ui.VideoListFragment;
import app.screenshots.ScreenshotListFragment;
import app.videolist.FragmentManagerWrapper;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen: its pager holds the four tabs, opening the recordings and home tabs moves it, and so does tapping each tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    private org.robolectric.android.controller.ServiceController<?> recorder;

    @org.junit.After
    public void stopRecorderService() {
        // The null check keeps teardown from throwing over a test that failed before setting the
        // field.
        if (recorder != null) {
            recorder.destroy();
        }
    }

    @Test
    public void pagerHoldsTheFourTabsAndSwitches() {
        recorder = LaunchApp.bindRecorderService();
        // setup() runs create, start and resume, and visible() attaches the window so views are
        // laid out before any click or size check.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible().get();
        // Runs work posted to the main looper, such as fragment transactions, before the pager and
        // its pages are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.findViewById(R.id._pager);

        FragmentManagerWrapper adapter = (FragmentManagerWrapper) pager.getAdapter();
        // Only pages 1 to 3 are checked by class; page 0 is counted but its type is not asserted.
        assertEquals(4, adapter.getCount());
        assertEquals(RecordFragment.class, adapter.getPages().get(1).getClass());
        assertEquals(VideoListFragment.class, adapter.getPages().get(2).getClass());
        assertEquals(ScreenshotListFragment.class, adapter.getPages().get(3).getClass());

        // Moving the pager checks its bottom navigation item (ids as NavigationListener selects them).
        BottomNavigationView nav = home.findViewById(R.id.main_activity_binding_impl_0588);
        // The array index is the pager page, so items[i] is the bottom item expected checked when
        // page i shows.
        int[] items = {R.id.navigation_listener_0296, R.id.navigation_listener_01e5, R.id.navigation_listener_0893, R.id.navigation_listener_0660};
        home.openRecordings();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, home.selectedTabIndex);
        assertEquals(items[2], nav.getSelectedItemId());
        // Only selectedTabIndex is checked after openHome; the pager position is not asserted
        // here.
        home.openHome();
        assertEquals(0, home.selectedTabIndex);

        // Tapping an item resumes its page alone.
        for (int tab : new int[] {2, 3, 1, 0}) {
            nav.findViewById(items[tab]).performClick();
            // Lets the fragment resume and pause changes reach each page before isResumed is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
            assertEquals(items[tab], nav.getSelectedItemId());
            for (int page = 0; page < 4; page++) {
                // Exactly one page must be resumed, the tapped one; every other page must report
                // false.
                assertEquals(page == tab, adapter.getPages().get(page).isResumed());
            }
        }
    }

    /** The tools tab: each row is on screen, sized, and worded for the tool its tap opens (EXTRA_VALUE_EDIT). */
    @Test
    public void toolsTabRowsShowTheToolTheyOpen() {
        // Granted before the activity is built so the permissions already hold when it starts.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_IMAGES);
        recorder = LaunchApp.bindRecorderService();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The second bottom item, which the first test shows brings up pager page 1.
        home.findViewById(R.id.navigation_listener_01e5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Page 1's fragment root; its first child holds the tool rows.
        android.view.ViewGroup rows = (android.view.ViewGroup) ((android.view.ViewGroup) ((FragmentManagerWrapper) ((ViewPager) home.findViewById(R.id._pager)).getAdapter()).getPages().get(1).getView()).getChildAt(0);
        java.util.Map<Integer, String> words = new java.util.HashMap<>();
        // Keys are tool values read from the started intent, so rows may come in any order; an
        // intent with no extra reads 0, which has no entry and fails the check.
        words.put(1, "Voice changer"); words.put(2, "Compress"); words.put(3, "Trim"); words.put(4, "Video to MP3");
        words.put(5, "Video to GIF"); words.put(6, "Edit video"); words.put(7, "Crop");
        for (int i = 0; i < 7; i++) {
            android.view.ViewGroup row = (android.view.ViewGroup) rows.getChildAt(i);
            // A nonzero size needs the layout pass that visible() gives.
            org.junit.Assert.assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
            row.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads the one
            // started by its own click.
            int tool = shadowOf(home).getNextStartedActivity().getIntExtra("EXTRA_VALUE_EDIT", 0);
            // Child 1 of each row is the label compared with the tool's expected words.
            assertEquals(words.get(tool), ((android.widget.TextView) row.getChildAt(1)).getText().toString());
        }
    }

    /** The cross-promotion banner under the pages: remove ads opens the paywall, install the promoted app's store page, i the line saying it is an ad. */
    @Test
    public void crossBannerButtonsOpenThePaywallTheStoreAndTheAdLine() {
        recorder = LaunchApp.bindRecorderService();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View banner = home.findViewById(R.id.ads_cross_banner);
        banner.findViewById(R.id.bt_remove_ads).performClick();
        assertEquals(com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        banner.findViewById(R.id.bt_open_ads).performClick();
        // Only the market scheme and path are checked, not which app id follows.
        org.junit.Assert.assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("market://details?id="));
        banner.findViewById(R.id.iv_ads_info).performClick();
        // isShown is true only if the view and all its parents are visible, so the tap must reveal
        // the whole info line.
        org.junit.Assert.assertTrue(banner.findViewById(R.id.tv_ads_info).isShown());
    }
}
