package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder;

import android.media.MediaMuxer;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A device's MediaMuxer begins its file with the ftyp box and the header of the mdat box, whose
 * size is set at the stop, with the moov box (Robolectric's writes the samples alone); so a
 * recording whose process died holds the media data and no moov. For a test's @Config.
 */
@Implements(MediaMuxer.class)
public class DeviceMuxer extends ShadowMediaMuxer {
    @Implementation
    protected static void nativeStart(long nativeObject) throws IOException {
        FileOutputStream file = ReflectionHelpers.callStaticMethod(ShadowMediaMuxer.class, "getStream",
                ClassParameter.from(long.class, nativeObject));
        file.write(new byte[] {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 0, 0, 0, 0, 'm', 'd', 'a', 't'});
    }
}
