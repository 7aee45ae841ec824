/*
 * Brush tool panel with size, color and eraser tabs that configures the editor's drawing view.
 * Settings are kept in a lazily created BrushModel. Tab clicks and seek-bar releases update the
 * model and call pushBrushToEditor, which copies the fields into the BrushDrawView held by the
 * bottom editor and re-binds drawView and the observer link to it. Tapping the current tab again
 * toggles the options frame and, with it, whether drawing is enabled. The size seek bar belongs to
 * the host activity reached through sizeListener, and the draw view hides this panel while a
 * stroke is drawn.
 */
package editor.brush;

import app.analytics.Analytics;
import app.billing.TaggedHolder;
import app.core.CameraHelper;
import app.tools.ToolCallback;
import app.ui.binding.BrushEditorBinding;
import app.util.BlurTypeMapper;
import editor.BaseEditorView;
import editor.BaseFrameView;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.view.View;
import android.widget.SeekBar;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.view_edit.bottom_navigation.BottomNavigationEditor;

import java.util.List;
import java.util.Objects;

public final class BrushToolView extends BaseEditorView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ToolCallback, BrushObserver {
    public BrushEditorBinding binding;
    /**
     * Must be EditScreenShotActivity, because several methods cast it to reach the shared vertical
     * seek bar.
     */
    public BrushEditorCallback sizeListener;
    public BrushDrawView drawView;
    /**
     * Cast to BottomNavigationEditor in pushBrushToEditor and onClick; when it is null, both skip
     * their editor work.
     */
    public BaseFrameView callback;
    public BrushModel brushModel;
    public BrushMode brushMode;
    /**
     * Holds one of the TAB constants; updateTabSelection stores it, and selectMode compares
     * against it to detect a repeated tap.
     */
    public int selectedTab;
    /**
     * Kept across tab switches so the size tab keeps applying to the eraser after eraser mode was
     * chosen.
     */
    public boolean isEraserActive;
    public boolean isEditing;
    /**
     * Set by BrushDrawView when a stroke begins.
     */
    public boolean strokeStarted;
    public boolean firstBrushOpen;
    public boolean sizeChanged;
    public int selectedColorIndex;
    public List<Integer> colors;

    /**
     * TAB_NONE marks that no tab has been chosen yet.
     */
    private static final int TAB_NONE = -1;
    private static final int TAB_SIZE = 0;
    private static final int TAB_COLOR = 1;
    private static final int TAB_ERASER = 2;

    public BrushToolView(Context context) {
        super(context);
    }

    /**
     * Both size modes share one seek bar, so switching shows the stored brush or eraser size on
     * it; other modes leave the seek bar unchanged.
     */
    private void setValueFromType(BrushMode type) {
        switch (type) {
            case BRUSH_ERASER_SIZE -> {
                int size = getBrushModel().eraserSize;
                ((VerticalSeekBar) ((EditScreenShotActivity) sizeListener).binding.verticalSeekBar).setProgress(size);
            }
            case BRUSH_SIZE -> {
                int size = getBrushModel().size;
                ((VerticalSeekBar) ((EditScreenShotActivity) sizeListener).binding.verticalSeekBar).setProgress(size);
            }
        }
    }

    /**
     * Throws NullPointerException when no listener is set, before later casts depend on it.
     */
    public final void requireSizeListener() {
        Objects.requireNonNull(sizeListener);
    }

    /**
     * With the frame hidden, all three panels get the same background; otherwise the chosen tab's
     * panel gets the other background and a show event is logged. panelFour pairs with size,
     * panelTwo with color and panelThree with eraser, matching onClick. The tab is stored even
     * while the frame is hidden.
     */
    public final void updateTabSelection(int tab) {
        if (binding.frame.getVisibility() != VISIBLE) {
            binding.panelFour.setBackgroundResource(2131100272);
            binding.panelTwo.setBackgroundResource(2131100272);
            binding.panelThree.setBackgroundResource(2131100272);
        } else if (tab == TAB_SIZE) {
            Analytics.logEvent("BrushTool_SizeBar_Show");
            binding.panelFour.setBackgroundResource(2131100290);
            binding.panelTwo.setBackgroundResource(2131100272);
            binding.panelThree.setBackgroundResource(2131100272);
        } else if (tab == TAB_COLOR) {
            Analytics.logEvent("BrushTool_ColorBar_Show");
            binding.panelFour.setBackgroundResource(2131100272);
            binding.panelTwo.setBackgroundResource(2131100290);
            binding.panelThree.setBackgroundResource(2131100272);
        } else if (tab == TAB_ERASER) {
            Analytics.logEvent("BrushTool_EraserBar_Show");
            binding.panelFour.setBackgroundResource(2131100272);
            binding.panelTwo.setBackgroundResource(2131100272);
            binding.panelThree.setBackgroundResource(2131100290);
        }
        selectedTab = tab;
    }

    /**
     * Swaps the bottom editor icons to the color set and leaves eraser mode. A repeat selection
     * shows the frame again; otherwise opacity resets to full and the eraser flag clears.
     * pushBrushToEditor runs before drawing is enabled, so drawView is already the editor's
     * current view.
     */
    public final void selectColorMode() {
        BottomNavigationEditor bottomEditor = (BottomNavigationEditor) ((EditScreenShotActivity) sizeListener).binding.bottomNavigationEditor;
        bottomEditor.binding.iconLeft.setImageResource(2131231594);
        bottomEditor.binding.iconEnd.setImageResource(2131231597);
        isEraserActive = false;
        brushMode = BrushMode.BRUSH_COLOR;
        if (selectedTab == TAB_COLOR) {
            binding.frame.setVisibility(View.VISIBLE);
            updateTabSelection(TAB_COLOR);
            pushBrushToEditor();
            getBrushModel().isEdit = true;
            drawView.updateDrawingMode(true);
        } else {
            getBrushModel().opacity = 100;
            getBrushModel().isEraser = false;
            setValueFromType(brushMode);
            updateTabSelection(TAB_COLOR);
            pushBrushToEditor();
            getBrushModel().isEdit = true;
            if (drawView != null) {
                drawView.updateDrawingMode(true);
            }
        }
    }

    /**
     * Works like selectColorMode but for the eraser. On first selection the options frame is
     * hidden and the activity's seek bar is shown, so the eraser size is adjusted there.
     */
    public final void selectEraserMode() {
        BottomNavigationEditor bottomEditor = (BottomNavigationEditor) ((EditScreenShotActivity) sizeListener).binding.bottomNavigationEditor;
        bottomEditor.binding.iconLeft.setImageResource(2131231593);
        bottomEditor.binding.iconEnd.setImageResource(2131231598);
        isEraserActive = true;
        brushMode = BrushMode.BRUSH_ERASER_SIZE;
        binding.colorSeekBar.getColor();
        requireSizeListener();
        if (selectedTab == TAB_ERASER) {
            getBrushModel().isEraser = true;
            updateTabSelection(TAB_ERASER);
            pushBrushToEditor();
            getBrushModel().isEdit = true;
            drawView.updateDrawingMode(true);
        } else {
            getBrushModel().opacity = 100;
            getBrushModel().isEraser = true;
            setValueFromType(brushMode);
            updateTabSelection(TAB_ERASER);
            pushBrushToEditor();
            getBrushModel().isEdit = true;
            if (drawView != null) {
                drawView.updateDrawingMode(true);
            }
            binding.frame.setVisibility(View.GONE);
            ((EditScreenShotActivity) sizeListener).setSeekBarVisible(true);
        }
    }

    /**
     * On first selection the eraser flag follows isEraserActive, so after eraser mode this tab
     * resizes the eraser.
     */
    public final void selectSizeMode() {
        brushMode = BrushMode.BRUSH_SIZE;
        binding.colorSeekBar.getColor();
        requireSizeListener();
        if (selectedTab == TAB_SIZE) {
            updateTabSelection(TAB_SIZE);
            pushBrushToEditor();
            getBrushModel().isEdit = true;
            drawView.updateDrawingMode(true);
        } else {
            getBrushModel().opacity = 100;
            getBrushModel().isEraser = isEraserActive;
            setValueFromType(brushMode);
            updateTabSelection(TAB_SIZE);
            pushBrushToEditor();
            getBrushModel().isEdit = true;
            if (drawView != null) {
                drawView.updateDrawingMode(true);
            }
        }
    }

    /**
     * Progress is clamped to at least 1, so 0 becomes 1. Either size mode writes both size and
     * eraserSize, keeping them equal, and opacity mode stores a percentage. In color mode nothing
     * changes, but the model is still pushed.
     */
    public final void applySeekValue(SeekBar seekBar) {
        int value = Math.max(seekBar.getProgress(), 1);
        switch (brushMode) {
            case BRUSH_SIZE, BRUSH_ERASER_SIZE -> {
                getBrushModel().eraserSize = value;
                getBrushModel().size = value;
            }
            case BRUSH_OPACITY -> getBrushModel().opacity = value;
        }
        pushBrushToEditor();
    }

    /**
     * Repeating the current tab toggles the frame: hiding it sets opacity 0 and disables drawing,
     * and showing it sets opacity 100 and enables drawing. A different tab keeps the frame hidden
     * with opacity 0 if no tab was chosen before, and shows it otherwise. For example, a first tap
     * on size hides the frame and disables drawing, and a second tap on size shows it, sets
     * opacity 100 and enables drawing. Other modes return without changes.
     */
    public final void selectMode(BrushMode mode) {
        int tabToSelect = TAB_NONE;
        switch (mode) {
            case BRUSH_SIZE -> {
                Analytics.logEvent("BrushTool_Size_Clicked");
                brushMode = BrushMode.BRUSH_SIZE;
                binding.colorSeekBar.getColor();
                requireSizeListener();
                tabToSelect = TAB_SIZE;
            }
            case BRUSH_COLOR -> {
                Analytics.logEvent("BrushTool_Color_Clicked");
                brushMode = BrushMode.BRUSH_COLOR;
                tabToSelect = TAB_COLOR;
            }
            case BRUSH_ERASER_SIZE -> {
                Analytics.logEvent("BrushTool_Eraser_Clicked");
                brushMode = BrushMode.BRUSH_ERASER_SIZE;
                binding.colorSeekBar.getColor();
                requireSizeListener();
                tabToSelect = TAB_ERASER;
            }
            default -> {
                return;
            }
        }
        if (selectedTab == tabToSelect) {
            if (binding.frame.getVisibility() == View.VISIBLE) {
                binding.frame.setVisibility(View.GONE);
                getBrushModel().opacity = 0;
                if (brushMode == BrushMode.BRUSH_ERASER_SIZE) {
                    getBrushModel().isEraser = false;
                }
            } else {
                binding.frame.setVisibility(View.VISIBLE);
                getBrushModel().opacity = 100;
                if (brushMode == BrushMode.BRUSH_ERASER_SIZE) {
                    getBrushModel().isEraser = true;
                }
            }
            // Recolors the panels for the new frame visibility without changing the selected tab.
            updateTabSelection(selectedTab);
            pushBrushToEditor();
            boolean enable = binding.frame.getVisibility() == View.VISIBLE;
            getBrushModel().isEdit = enable;
            drawView.updateDrawingMode(enable);
        } else {
            if (selectedTab == TAB_NONE) {
                getBrushModel().opacity = 0;
                binding.frame.setVisibility(View.GONE);
            } else {
                binding.frame.setVisibility(View.VISIBLE);
                getBrushModel().opacity = 100;
            }
            // Only the eraser tab turns eraser painting on; the size and color tabs turn it off.
            getBrushModel().isEraser = brushMode == BrushMode.BRUSH_ERASER_SIZE;
            setValueFromType(brushMode);
            updateTabSelection(tabToSelect);
            pushBrushToEditor();
            boolean enable = binding.frame.getVisibility() == View.VISIBLE;
            if (drawView != null) {
                getBrushModel().isEdit = enable;
                drawView.updateDrawingMode(enable);
            }
        }
    }

    /**
     * Creates the default model on first use, so this never returns null.
     */
    public BrushModel getBrushModel() {
        if (brushModel == null) {
            brushModel = BrushModel.createDefault();
        }
        return brushModel;
    }

    public int getColor() {
        return binding.colorSeekBar.getColor();
    }

    /**
     * Does nothing without a callback. Otherwise BlurTypeMapper.ordinal results 0 to 3 select
     * SOLID, OUTER, INNER or NORMAL blur of radius 28, and any other result gives no filter.
     * Opacity is scaled from percent, so 50 gives 127 after truncation. applyEraserMode runs last
     * because each earlier setter rebuilds the paint and setBrushColor clears the eraser flag.
     * drawView then becomes the editor's view, or null if the editor has none, and this panel
     * registers as its observer.
     */
    public final void pushBrushToEditor() {
        if (callback != null) {
            BrushModel model = getBrushModel();
            BottomNavigationEditor bottomEditor = (BottomNavigationEditor) callback;
            BrushDrawView editorDrawView = bottomEditor.catfaceBrushView;
            BrushDrawView configured = null;
            BlurMaskFilter filter = null;
            if (editorDrawView != null && model != null) {
                // map the brush type to its blur mask filter
                int type = BlurTypeMapper.ordinal(model.brushType);
                if (type == 0) {
                    filter = new BlurMaskFilter(28.0F, BlurMaskFilter.Blur.SOLID);
                } else if (type == 1) {
                    filter = new BlurMaskFilter(28.0F, BlurMaskFilter.Blur.OUTER);
                } else if (type == 2) {
                    filter = new BlurMaskFilter(28.0F, BlurMaskFilter.Blur.INNER);
                } else if (type == 3) {
                    filter = new BlurMaskFilter(28.0F, BlurMaskFilter.Blur.NORMAL);
                }
                editorDrawView.setBrushType(filter);
                bottomEditor.catfaceBrushView.setBrushColor(model.color);
                bottomEditor.catfaceBrushView.setOpacity((int) (model.opacity / 100.0 * 255.0));
                bottomEditor.catfaceBrushView.setBrushStrokeWidth(model.size);
                bottomEditor.catfaceBrushView.setBrushEraserSize(model.eraserSize);
                bottomEditor.catfaceBrushView.applyEraserMode(model.isEraser);
                configured = bottomEditor.catfaceBrushView;
            }
            drawView = configured;
            if (configured != null) {
                configured.setBrushObserve(this);
            }
        }

    }

    /**
     * Back hides this panel, shows the bottom editor, calls selectTab(-1), disables drawing and
     * clears isEdit on the bottom editor's brush model. The icon and panel ids of each tab lead to
     * the same selectMode call.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.icBack) {
            Analytics.logEvent("BrushTool_Back_Clicked");
            TaggedHolder.create().disableClickDelayed(view);
            if (callback != null) {
                BottomNavigationEditor bottomEditor = (BottomNavigationEditor) callback;
                // make sure the shared instance exists
                if (CameraHelper.instance == null) {
                    CameraHelper.instance = new CameraHelper(24);
                }
                setVisibility(View.GONE);
                if (CameraHelper.instance == null) {
                    CameraHelper.instance = new CameraHelper(24);
                }
                bottomEditor.setVisibility(View.VISIBLE);
                bottomEditor.brushEditor.setVisibility(View.GONE);
                bottomEditor.selectTab(-1);
                bottomEditor.catfaceBrushView.setBrushDrawingMode(false);
                bottomEditor.brushEditor.getBrushModel().isEdit = false;
            }
        } else if (id == R.id.icSize || id == R.id.panelFour) {
            selectMode(BrushMode.BRUSH_SIZE);
        } else if (id == R.id.icColor || id == R.id.panelTwo) {
            selectMode(BrushMode.BRUSH_COLOR);
        } else if (id == R.id.icEraser || id == R.id.panelThree) {
            selectMode(BrushMode.BRUSH_ERASER_SIZE);
        }

    }

    @Override
    public void setCallBackEditor(BaseFrameView callback) {
        this.callback = callback;
    }

    /**
     * Registers this panel as the observer, so the view can hide it while a stroke is drawn.
     */
    public void setCatfaceBrushView(BrushDrawView drawView) {
        this.drawView = drawView;
        if (drawView != null) {
            drawView.setBrushObserve(this);
        }
    }

    public void setOnListenerSizeSeekbar(BrushEditorCallback listener) {
        this.sizeListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * Every drag starts by selecting color mode, so the value applied on release changes no size
     * or opacity and only pushes the model; intermediate progress is ignored.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        selectColorMode();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        applySeekValue(seekBar);
    }

}
