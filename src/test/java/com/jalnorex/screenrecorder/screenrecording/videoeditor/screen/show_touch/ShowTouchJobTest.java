package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.show_touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.ui.binding.FloatingPanelBinding;
import app.ui.binding.ToolbarPanelBindingBase;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Show touches: the settings' row opens the tutorial, whose two steps unfold and fold, and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class ShowTouchJobTest {
    private ServiceController<?> recorder;

    @Before
    public void setUp() {
        recorder = LaunchApp.bindRecorderService();
    }

    @After
    public void tearDown() {
        recorder.destroy();
    }

    @Test
    public void settingsRowOpensTheTutorialWithItsSteps() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ToolbarPanelBindingBase) settings.getBinding()).statusBadge.separator.performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(ShowTouchActivity.class.getName(), open.getComponent().getClassName());

        ShowTouchActivity tutorial = Robolectric.buildActivity(ShowTouchActivity.class, open).setup().visible().get();
        FloatingPanelBinding binding = (FloatingPanelBinding) tutorial.getBinding();
        binding.leftContainer.performClick();
        assertEquals(View.VISIBLE, binding.headerLayout.getVisibility());
        binding.rightContainer.performClick();
        assertEquals(View.VISIBLE, binding.bodyLayout.getVisibility());
        // A second tap on the same step, past the double-tap guard, folds it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        binding.leftContainer.performClick();
        assertEquals(View.GONE, binding.headerLayout.getVisibility());

        binding.firstImage.performClick();
        assertTrue(tutorial.isFinishing());
    }
}
