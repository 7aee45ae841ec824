/*
 * Wraps an already inflated brush panel and finds its views once when it is built. bind is the
 * only way in, because the constructor is private. It inflates nothing and checks nothing, so each
 * view missing from the given root leaves its field null.
 */
package app.ui.binding;

import android.view.View;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.colorSeekBar.ColorSeekBar;

/**
 * Views of the brush tool panel (brush_editor): the colour frame, the size, colour and eraser tabs
 * with their icons, and the back icon.
 */
public final class BrushEditorBinding {
    public final View root;
    public final View frame;
    public final ColorSeekBar colorSeekBar;
    public final View icBack;
    public final View panelFour;
    public final View icSize;
    public final View panelTwo;
    public final View icColor;
    public final View panelThree;
    public final View icEraser;

    private BrushEditorBinding(View root) {
        this.root = root;
        this.frame = root.findViewById(R.id.frame);
        // Only this lookup is narrowed to a view class, so the cast happens at the assignment. A
        // view with this id of another class throws a ClassCastException during bind. Every other
        // field is a plain View, so it takes whatever view has its id.
        this.colorSeekBar = root.findViewById(R.id.colorSeekBar);
        this.icBack = root.findViewById(R.id.icBack);
        this.panelFour = root.findViewById(R.id.panelFour);
        this.icSize = root.findViewById(R.id.icSize);
        this.panelTwo = root.findViewById(R.id.panelTwo);
        this.icColor = root.findViewById(R.id.icColor);
        this.panelThree = root.findViewById(R.id.panelThree);
        this.icEraser = root.findViewById(R.id.icEraser);
    }

    public static BrushEditorBinding bind(View root) {
        return new BrushEditorBinding(root);
    }
}
