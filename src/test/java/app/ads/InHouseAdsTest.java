/*
 * Drives the settings screen under Robolectric with a simulated wifi connection, clicks its
 * more-apps row and follows the recorded intent into the list screen. The test checks that the
 * list shows its title and close button and leaves no sticky AuthRepository event. It also checks
 * that the list outlives its background work and closes on the close button. The recorder service
 * bound first is destroyed after the test, whatever the outcome.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;
import app.auth.AuthRepository;
import app.ui.binding.ToolbarPanelBindingBase;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity;
import com.obrinex.ads.R;
import com.obrinex.ads.listapp.EcoListAppActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Job 23, the in-house "more apps" list: the settings row opens it online, with no ad server. */
@RunWith(RobolectricTestRunner.class)
public class InHouseAdsTest {
    /**
     * Bound at the start of the test and destroyed in tearDown.
     */
    private ServiceController<?> recorder;

    @After
    public void tearDown() {
        recorder.destroy();
    }

    @Test
    public void moreAppsRowOpensTheListWithoutAdServerAndItCloses() throws Exception {
        recorder = LaunchApp.bindRecorderService();
        // Online over wifi: the row opens the list screen rather than a cached ad.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A capabilities object carrying internet and wifi, attached to the active network, makes
        // the connectivity manager report the device as online.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        // setup takes the activity through create, start and resume until it is visible, so the
        // binding's views exist and can take clicks.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        ((ToolbarPanelBindingBase) settings.getBinding()).thumbnailView.moreAppsView.performClick();
        // The shadow records startActivity calls instead of launching them; the next recorded one
        // is the intent that the row fired.
        Intent toList = shadowOf(settings).getNextStartedActivity();
        assertEquals(EcoListAppActivity.class.getName(), toList.getComponent().getClassName());

        // Feeding the recorded intent to a fresh list activity gives that screen the same extras
        // the settings sent.
        ActivityController<EcoListAppActivity> screen = Robolectric.buildActivity(EcoListAppActivity.class, toList).setup();
        EcoListAppActivity list = screen.get();
        TextView title = list.findViewById(R.id.id_layout_ads_list_site_title);
        // Color.parseColor turns the hex string into the packed ARGB int that getCurrentTextColor
        // also returns, so the two compare directly.
        assertEquals(Color.parseColor("#2A3C5D"), title.getCurrentTextColor());
        // The title and the close button show.
        assertEquals("More apps", title.getText().toString());
        // isShown needs the view and every ancestor to be visible, and a positive height shows the
        // close button was laid out.
        assertTrue(title.isShown() && list.findViewById(R.id.id_layout_ads_list_site_close).getHeight() > 0);
        // The screen took the settings' request; the token request runs in the background and fails.
        assertEquals(null, EventBus.getDefault().getStickyEvent(AuthRepository.class));
        // Real time passes first for the background request, then idle runs whatever it posted to
        // the main looper, so the screen is checked only after that work has come back.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.isFinishing());

        // Only the close click is expected to finish the list; pause, stop and destroy then take
        // it through the rest of its lifecycle.
        list.findViewById(R.id.id_layout_ads_list_site_close).performClick();
        assertTrue(list.isFinishing());
        screen.pause().stop().destroy();
    }
}
