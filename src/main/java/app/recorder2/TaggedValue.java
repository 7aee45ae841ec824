/*
 * Pairs a recorder configuration with a string tag in one holder with final fields.
 */
package app.recorder2;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.RecorderConfig;

public final class TaggedValue {

    public final RecorderConfig config;
    public final String tag;

    public TaggedValue(RecorderConfig p1, String tag) {
        this.config = p1;
        this.tag = tag;
    }
}
