package com.jalnorex.screenrecorder.screenrecording.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The code names resources by number: the build must keep those numbers. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {
    @Test
    public void layoutAndViewIdKeepTheNumbersTheCodeUses() {
        Context context = RuntimeEnvironment.getApplication();
        // AboutUsActivity inflates 2131558428 (activity_about_us) and looks its views up by number
        View root = LayoutInflater.from(context).inflate(2131558428, null);
        assertEquals(0x7f0d001c, R.layout.activity_about_us);
        assertNotNull(root.findViewById(0x7f0a04ba));
    }
}
