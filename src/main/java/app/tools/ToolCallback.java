package app.tools;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.colorSeekBar.ColorSeekBar;

/**
 * Tool panel of the screenshot editor; it listens to the panel's colour bar.
 */
public interface ToolCallback extends ColorSeekBar.OnColorChangeListener {
}
