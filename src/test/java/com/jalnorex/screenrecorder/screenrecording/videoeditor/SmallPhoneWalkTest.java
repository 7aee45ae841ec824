package com.jalnorex.screenrecorder.screenrecording.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding.OnBoardingActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start.StartActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A phone of 360 by 740 dp, from the program's start by touch: the launcher, each onboarding page and its
 * paywall, the home screen and each bottom tab, then what home's settings, PRO and record buttons open.
 * Every screen passed has no shown control that is 0 px, off the screen or out of a touch's reach.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SmallPhoneWalkTest {
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyScreenFromTheStartIsUsableByTouch() throws Exception {
        // A first run: Koin's singles (the preferences) of a test run before this one do not carry over.
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        ServiceController<?> recorder = LaunchApp.bindRecorderService();
        // Onboarding's last page scrolls its lists every frame: frames come as the clock moves, as on a device.
        ShadowChoreographer.setPaused(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
        check("start", start.getWindow().getDecorView());

        // 1. The first run's onboarding: Next on each page, then the paywall, closed by its close button.
        OnBoardingActivity onboarding = open(OnBoardingActivity.class, awaitStart(start, OnBoardingActivity.class));
        for (int page = 1; page <= 4; page++) {
            frames(60); // a touch in the pager's first 300 ms is ignored
            check("onboarding page " + page, onboarding.getWindow().getDecorView());
            tap(onboarding, R.id.missing_id_2);
        }
        ShadowActivity.IntentForResult paywall = shadowOf(onboarding).getNextStartedActivityForResult();
        PurchaseActivity purchase = open(PurchaseActivity.class, paywall.intent);
        check("onboarding paywall", purchase.getWindow().getDecorView());
        tap(purchase, R.id.activity_editor_binding_00a8);
        assertTrue("the paywall's close button closes it", purchase.isFinishing());
        shadowOf(onboarding).receiveResult(paywall.intent, shadowOf(purchase).getResultCode(), shadowOf(purchase).getResultIntent());

        // 2. Home and each bottom tab.
        MainActivity home = open(MainActivity.class, awaitStart(onboarding, MainActivity.class));
        check("home", home.getWindow().getDecorView());
        int[] tabs = {R.id.navigation_listener_01e5, R.id.navigation_listener_0893, R.id.navigation_listener_0660, R.id.navigation_listener_0296};
        String[] names = {"tools tab", "videos tab", "screenshots tab", "record tab"};
        for (int i = 0; i < tabs.length; i++) {
            tap(home, tabs[i]);
            frames(30);
            check("home, " + names[i], home.getWindow().getDecorView());
        }

        // 3. What home's buttons open: settings, the paywall, and the record button's permission dialog.
        tap(home, R.id.img_setting);
        check("settings", open(SettingActivity.class, next(home, SettingActivity.class)).getWindow().getDecorView());
        tap(home, R.id.main_img_pro);
        check("home paywall", open(PurchaseActivity.class, next(home, PurchaseActivity.class)).getWindow().getDecorView());
        tap(home, R.id.img_start);
        frames(30);
        DialogFragment draw = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("showDraw");
        assertTrue("the record button asks for drawing over apps", draw != null && draw.getDialog().isShowing());
        check("record: draw over apps dialog", draw.getDialog().getWindow().getDecorView());

        recorder.destroy();
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        assertTrue("faults on a 360x740 dp phone:\n" + String.join("\n", faults), faults.isEmpty());
    }

    /** Notes the screen's faults (and draws it to target/walk/ when -Dwalk.png is set). */
    private void check(String screen, View root) throws Exception {
        frames(10);
        List<String> found = ScreenCheck.faults(root);
        for (String fault : found) faults.add(screen + ": " + fault);
        System.out.println("WALK " + screen + ": " + found.size() + " faults");
        if (System.getProperty("walk.png") == null) return;
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/walk/" + screen.replaceAll("[^A-Za-z0-9]+", "_") + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        frames(30);
        return activity;
    }

    /** The next screen the activity started, which must be of the class given. */
    private static Intent next(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(from.getLocalClassName() + " opens", cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the screen's own timers (a loading bar on a background coroutine, in real time) to start cls. */
    private static Intent awaitStart(Activity from, Class<?> cls) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && cls.getName().equals(intent.getComponent().getClassName())) return intent;
            if (intent == null) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        throw new AssertionError(from.getLocalClassName() + " did not open " + cls.getSimpleName());
    }

    /** Touches the control as a finger does, then runs what it posts (a text button's tap comes 80 ms later). */
    private static void tap(Activity activity, int id) {
        ScreenCheck.tap(activity, id);
        frames(10);
    }

    /** Moves the clock a frame at a time, each step running the frame the paused Choreographer has due. */
    private static void frames(int count) {
        for (int i = 0; i < count; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
}
