/*
 * Robolectric tests for the permission screen when it is opened with the library-tab extra and the
 * app has no media access. Each test first goes through openFromLibrary, which writes the
 * open-settings preference, builds and shows the activity, and drains the main looper so the
 * dialog fragment is attached before it is looked up by tag. assertShown then checks the dialog's
 * controls against its window's decor view. After that the test taps one control and drains the
 * looper again, so the resulting permission request or settings intent has been recorded before it
 * is read.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import app.permission.MicrophonePermissionDialog;
import app.permission.StoragePermissionDialog;
import app.prefs.AppPreferences;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The permission screen opened from the library tab, without media access: its storage dialog, or with the open-settings flag its go-to-settings dialog. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDialogsTest {
    /**
     * Initialised per instance, and JUnit makes a new instance for each test method, so every test
     * binds its own recorder service; tearDown destroys it.
     */
    private final ServiceController<?> recorder = LaunchApp.bindRecorderService();

    @After
    public void tearDown() {
        recorder.destroy();
        // Stops the process-wide Koin context after each test, so the next test in the same
        // process does not inherit this one's context.
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * The preference is written before the activity is built, so it is already stored when the
     * activity is created and sets itself up. The looper idle after setup runs posted work such as
     * fragment transactions; without it findFragmentByTag could return null.
     */
    private RequestPermissionActivity openFromLibrary(boolean openSettingFlag) {
        new AppPreferences(RuntimeEnvironment.getApplication()).putBoolean("PREFS_SHOW_OPEN_SETTING_STORAGE", openSettingFlag);
        Intent intent = new Intent().putExtra("EXTRA_PERMISSION_TAB_LIBRARY", true);
        RequestPermissionActivity screen = Robolectric.buildActivity(RequestPermissionActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Each control shows its word, has a size, lies inside the dialog's window and overlaps none of the others. */
    private static void assertShown(View window, TextView... controls) {
        // Bounds start at 0,0 because getLocationInWindow gives window-relative coordinates. For
        // example, in a 1080x600 window a control at (40,500) sized 200x120 gets the box
        // (40,500,240,620), which sticks out at the bottom and fails contains.
        Rect bounds = new Rect(0, 0, window.getWidth(), window.getHeight());
        Rect[] boxes = new Rect[controls.length];
        for (int i = 0; i < controls.length; i++) {
            TextView control = controls[i];
            assertTrue(control.isShown());
            assertFalse(control.getText().toString().isEmpty());
            int[] at = new int[2];
            control.getLocationInWindow(at);
            boxes[i] = new Rect(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight());
            assertFalse(boxes[i].isEmpty());
            assertTrue(bounds.contains(boxes[i]));
            // Each box is compared only with the earlier ones, so every pair is checked once.
            // Rect.intersects needs strict overlap, so two controls that only share an edge still
            // pass.
            for (int j = 0; j < i; j++) assertFalse(Rect.intersects(boxes[i], boxes[j]));
        }
    }

    @Test
    public void storageDialogShowsItsControlsAndAllowAsksForMediaAccess() {
        RequestPermissionActivity screen = openFromLibrary(false);
        StoragePermissionDialog dialog = (StoragePermissionDialog) screen.getSupportFragmentManager().findFragmentByTag("showStorage");
        assertNotNull(dialog);
        View window = dialog.requireDialog().getWindow().getDecorView();
        View root = dialog.binding.getRoot();
        assertShown(window, root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.title_text_2),
                root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.content_binding_04f5), dialog.binding.labelView);
        // The dialog's allow label is tapped directly. The looper is drained next so the dismissal
        // and the permission request have both run before the checks.
        dialog.binding.labelView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Allow closes the dialog and asks the system for photo and video access.
        assertFalse(dialog.isAdded());
        // Only the second entry of the last permission request is checked, so that request must
        // hold at least two permissions; the first entry is not asserted.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(screen).getLastRequestedPermission().requestedPermissions[1]);
    }

    @Test
    public void goToSettingsDialogShowsItsControlsAndOpensTheAppsSettings() {
        RequestPermissionActivity screen = openFromLibrary(true);
        // With the open-settings flag set, the screen adds a dialog under a different tag
        // ("showGoToSetting"). The cast fails if that fragment is of another type.
        MicrophonePermissionDialog dialog = (MicrophonePermissionDialog) screen.getSupportFragmentManager().findFragmentByTag("showGoToSetting");
        assertNotNull(dialog);
        View window = dialog.requireDialog().getWindow().getDecorView();
        View root = dialog.binding.getRoot();
        assertShown(window, root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.title_text_2),
                root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.lambda_dispatcher_01b4),
                dialog.binding.primaryText, dialog.binding.secondaryText);
        dialog.binding.primaryText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings intent is read from the application's shadow, the same source
        // getNextStartedActivity uses for activities started with the application context.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI must be exactly "package:" followed by this app's package name, which is
        // what makes the system settings open this app's details page.
        assertEquals("package:" + screen.getPackageName(), settings.getData().toString());
        // The screen stays, to route again when the user comes back from the settings.
        assertTrue(screen.getResumeCheckPending());
        assertFalse(screen.isFinishing());
    }
}
