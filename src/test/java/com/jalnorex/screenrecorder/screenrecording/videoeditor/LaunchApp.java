package com.jalnorex.screenrecorder.screenrecording.videoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.ToolVideos;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.GalleryTabsTest.MediaStoreFake;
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

/** "Start the program": mvn -q test -Dtest=LaunchApp [-Dactivity=CLASS] [-Dqualifiers=w360dp-h740dp] [-Dextras=NAME=VALUE,...] [-Dvideo=NAME[:info|:list]]
 *  Launches the activity under Robolectric, prints its view tree (each view's place and size in the window),
 *  lists the faults that ScreenCheck finds, writes target/screen.png. Extras as its callers pass them: a VALUE of digits is an int (with L a long),
 *  true/false a boolean, else a string; -Dvideo makes a 4-second test video with ffmpeg and passes its path
 *  under NAME (:info as an app.model.VideoInfo, :list as a list of two). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        String name = System.getProperty("activity", "com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start.StartActivity");
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        String qualifiers = System.getProperty("qualifiers", "");
        if (!qualifiers.isEmpty()) org.robolectric.RuntimeEnvironment.setQualifiers(qualifiers);
        bindRecorderService();
        Activity a = Robolectric.buildActivity(cls, extras()).setup().visible().get();
        for (int i = 0; i < 60; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30)); }
        View root = a.getWindow().getDecorView();
        dump(root, "");
        for (String fault : ScreenCheck.faults(root)) System.out.println("FAULT " + fault);
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screen.png");
        try (FileOutputStream os = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
        System.out.println("screenshot: " + out.getAbsolutePath() + " " + bmp.getWidth() + "x" + bmp.getHeight());
    }

    private static Intent extras() throws java.io.IOException {
        Intent intent = new Intent();
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.isEmpty()) continue;
            String k = pair.substring(0, pair.indexOf('=')), v = pair.substring(pair.indexOf('=') + 1);
            if (v.matches("-?\\d+")) intent.putExtra(k, Integer.parseInt(v));
            else if (v.matches("-?\\d+L")) intent.putExtra(k, Long.parseLong(v.substring(0, v.length() - 1)));
            else if (v.equals("true") || v.equals("false")) intent.putExtra(k, Boolean.parseBoolean(v));
            else intent.putExtra(k, v);
        }
        String[] video = System.getProperty("video", "").split(":");
        if (video[0].isEmpty()) return intent;
        android.app.Application context = org.robolectric.RuntimeEnvironment.getApplication();
        // The media store lists the videos, which the app may read.
        Robolectric.setupContentProvider(MediaStoreFake.class, "media");
        shadowOf(context).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        java.util.ArrayList<app.model.VideoInfo> infos = new java.util.ArrayList<>();
        for (String name : video.length > 1 && video[1].equals("list") ? new String[] {"a.mp4", "b.mp4"} : new String[] {"a.mp4"}) {
            File file = ToolVideos.deviceVideo(context, name, 4);
            app.model.VideoInfo info = new app.model.VideoInfo();
            info.fileName = file.getPath();
            info.title = name;
            info.timestamp = 4000;
            info.duration = (int) (file.length() / 1024);
            infos.add(info);
            // A copy in the recordings folder, which the pickers list.
            File copy = new File(app.recording.StoragePaths.INSTANCE.getRecordingPath(context), name);
            copy.getParentFile().mkdirs();
            java.nio.file.Files.copy(file.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            if (!MediaStoreFake.files.contains(copy.getPath())) MediaStoreFake.files.add(copy.getPath());
        }
        if (video.length == 1) intent.putExtra(video[0], infos.get(0).fileName);
        else if (video[1].equals("info")) intent.putExtra(video[0], infos.get(0));
        else intent.putParcelableArrayListExtra(video[0], infos);
        return intent;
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
