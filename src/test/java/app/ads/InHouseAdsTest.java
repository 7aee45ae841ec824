package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;
import app.auth.AuthRepository;
import com.obrinex.ads.R;
import com.obrinex.ads.listapp.EcoListAppActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 23, the in-house "more apps" list: it opens on the settings' request, with no ad server. */
@RunWith(RobolectricTestRunner.class)
public class InHouseAdsTest {
    @Test
    public void moreAppsListOpensWithoutAdServerAndCloses() throws Exception {
        // The request as the settings screen posts it before it starts the list.
        AuthRepository request = new AuthRepository();
        request.setDeviceId("123");
        request.setRetryCount(6);
        request.setAccentColor("#FF5F02");
        request.setTitleColor("#2A3C5D");
        EventBus.getDefault().postSticky(request);

        ActivityController<EcoListAppActivity> screen = Robolectric.buildActivity(EcoListAppActivity.class).setup();
        EcoListAppActivity list = screen.get();
        TextView title = list.findViewById(R.id.id_layout_ads_list_site_title);
        assertEquals(Color.parseColor("#2A3C5D"), title.getCurrentTextColor());
        // The screen took the request; the token request runs in the background and fails.
        assertEquals(null, EventBus.getDefault().getStickyEvent(AuthRepository.class));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.isFinishing());

        list.findViewById(R.id.id_layout_ads_list_site_close).performClick();
        assertTrue(list.isFinishing());
        screen.pause().stop().destroy();
    }
}
