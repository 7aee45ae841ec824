package com.jalnorex.screenrecorder.screenrecording.videoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** "Start the program": mvn -q test -Dtest=LaunchApp [-Dactivity=CLASS]
 *  Launches the activity under Robolectric, prints its view tree (each view's place and size in the window),
 *  writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        String name = System.getProperty("activity", "com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start.StartActivity");
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        bindRecorderService();
        Activity a = Robolectric.buildActivity(cls, new Intent()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        dump(root, "");
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screen.png");
        try (FileOutputStream os = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
        System.out.println("screenshot: " + out.getAbsolutePath() + " " + bmp.getWidth() + "x" + bmp.getHeight());
    }

    private static void dump(View v, String indent) {
        String id = v.getId() == View.NO_ID ? "" : String.format(" #0x%08x", v.getId());
        String text = v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : "";
        int[] at = new int[2];
        v.getLocationInWindow(at);
        String box = v.getVisibility() != View.VISIBLE ? " (hidden)"
                : String.format(" [%d,%d %dx%d]", at[0], at[1], v.getWidth(), v.getHeight());
        System.out.println(indent + v.getClass().getSimpleName() + id + text + box);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    /**
     * What the device does at the program's start and Robolectric leaves out: it runs the manifest's
     * androidx.startup provider (WorkManager, Koin, the startup task), and binding to the recorder
     * service creates it and hands back its binder.
     */
    public static org.robolectric.android.controller.ServiceController<?> bindRecorderService() {
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        if (org.koin.core.context.GlobalContext.INSTANCE.getOrNull() == null) {
            if (androidx.work.WorkManager.isInitialized()) {
                // An earlier test in this JVM started WorkManager and stopped Koin: start Koin as the provider would.
                app.util8.AppUtils.startKoin(new app.serial.ActionHandler(application, 22));
            } else {
                Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, application.getPackageName() + ".androidx-startup");
            }
        }
        Class<? extends android.app.Service> cls = com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService.class;
        // Crashlytics wraps the JVM's default handler, which a test run does not have: failures are rethrown.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { throw new RuntimeException(e); });
        org.robolectric.android.controller.ServiceController<?> recorder = Robolectric.buildService(cls).create();
        android.os.IBinder binder = recorder.get().onBind(new Intent(application, cls));
        shadowOf(application).setComponentNameAndServiceForBindService(new android.content.ComponentName(application, cls), binder);
        return recorder; // a test destroys it when done, so its event subscriptions do not reach the next test
    }
}
