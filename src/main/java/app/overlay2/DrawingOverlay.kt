/*
 * Builds and wires a drawing overlay window hosted by the recorder service. `bindViews` must run
 * before anything that reads `binding`, because the property is `lateinit` and is assigned only
 * there. `bindViews` checks every required child of the inflated root in a fixed order and throws,
 * naming the first one missing. `setPortrait`, `shortSide` and `longSide` must be set before
 * `setupLayout2`, which sizes the window, lifts the tool and color panels above the navigation bar
 * and attaches all brush, color, button and seek bar listeners. `setBrushSelected` keeps the
 * drawing view's brush settings and the stroke seek bar in step, and `removeOverlay` undoes the
 * service-side state.
 */
package app.overlay2

import app.extensions.bindClickWithArg
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import app.ui.crop.SeekBarTouchListener
import bindings.OnboardingTwoViewState
import app.ui.binding.ActivityDrawingBinding
import androidx.viewbinding.ViewBindings
import com.jalnorex.screenrecorder.screenrecording.videoeditor.drawingview.BrushView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.drawingview.DrawingView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

/**
 * Both `context` and `recorderService` are typed `RecorderService`, and both are handed unchanged
 * to `BaseOverlay`.
 */
class DrawingOverlay(context: RecorderService, windowManager: WindowManager, recorderService: RecorderService) :
    BaseOverlay(context, windowManager, recorderService) {

    /**
     * Assigned only by `bindViews`; any read before that throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding: ActivityDrawingBinding
    /**
     * Decides which of `shortSide` and `longSide` becomes the window width in `setupLayout2`; it
     * defaults to false, so the landscape branch is used unless `setPortrait(true)` is called.
     */
    private var portrait = false
    /**
     * Pixel sizes that `setupLayout2` reads when building the window params; left at 0, they give
     * a window that is zero in that dimension apart from the status bar padding.
     */
    var shortSide = 0
    var longSide = 0

    override fun getLayout(): Int {
        return 2131558615
    }

    /**
     * Takes effect only through a later `setupLayout2` call, since the window params are built
     * only there.
     */
    fun setPortrait(portrait: Boolean) {
        this.portrait = portrait
    }

    /**
     * Clears the shown flag and drops the cached drawing bitmaps. drawingOverlay is cleared only
     * while it still points to this overlay, so a newer overlay that has replaced it stays
     * registered.
     */
    override fun removeOverlay() {
        super.removeOverlay()
        recorderService.isDrawingShown = false
        // When `getBitmapCache` returns null, the `?.` skips the clear and removal continues.
        binding.drawingView.getBitmapCache()?.clearAll()
        if (recorderService.drawingOverlay === this) {
            recorderService.drawingOverlay = null
        }
    }

    /**
     * Requires `bindViews` to have run. Each call builds fresh window params and attaches new
     * listeners, so calling it twice sets every listener again.
     */
    fun setupLayout2() {
        // Setup layout params
        val height = prefs.preferences.getInt("PREFS_STATUS_BAR_HEIGHT", 0)
        val drawingParams = WindowManager.LayoutParams()

        // Example: `shortSide` 1080, `longSide` 2220 and a stored height of 63 give 1080 x 2283 in
        // portrait and 2283 x 1080 in landscape.
        if (portrait) {
            drawingParams.width = shortSide
            drawingParams.height = longSide + height
        } else {
            drawingParams.width = longSide + height
            drawingParams.height = shortSide
        }

        drawingParams.gravity = Gravity.CENTER
        drawingParams.format = PixelFormat.TRANSLUCENT
        drawingParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY

        // `FLAG_NOT_FOCUSABLE` keeps key input going to other windows while touches still reach
        // the overlay, and `FLAG_LAYOUT_NO_LIMITS` lets the window extend past the screen bounds
        // to take the extra status bar height.
        drawingParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS

        // This method only replaces the params object; nothing here adds or updates the window, so
        // the new size applies once the params are used to place it.
        windowLayoutParams = drawingParams

        // Account for bottom navigation bar height
        val bottomBarHeight = bottomBarHeight

        // The margin is set on the existing params object, and passing that object back to
        // `setLayoutParams` requests a new layout so the margin takes effect.
        val colorPanelParams = binding.colorPanel.layoutParams as ViewGroup.MarginLayoutParams
        colorPanelParams.bottomMargin = bottomBarHeight
        binding.colorPanel.setLayoutParams(binding.colorPanel.layoutParams)

        val toolsPanelParams = binding.toolsPanel.layoutParams as ViewGroup.MarginLayoutParams
        toolsPanelParams.bottomMargin = bottomBarHeight
        binding.toolsPanel.setLayoutParams(binding.toolsPanel.layoutParams)

        // Undo and redo are enabled on the drawing view before the brush view is linked to it.
        binding.drawingView.setUndoAndRedoEnable(true)
        binding.brushView.setDrawingView(binding.drawingView)

        setupUndoAndRedo(binding)

        // Radio button id to brush index
        val brushes = mapOf(
            2131363279 to 0,
            2131363280 to 1,
            2131362293 to 4,
            2131362082 to 2,
            2131361887 to 3
        )

        for ((id, idx) in brushes) {
            // Every id in the map is one that `bindViews` has already checked, so each lookup
            // finds a view. Only a change to checked calls `setBrushSelected`; the matching
            // uncheck of the previous button is ignored.
            val radio = findViewById<RadioButton>(id)
            radio.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    setBrushSelected(idx)
                }
            }
        }

        // Both palette group ids are also checked by `bindViews`. Every touchable descendant of
        // this group gets a listener tagged 0, and those of the next group are tagged 1.
        val leftView = findViewById<ViewGroup>(2131361979)
        for (leftColor in leftView.touchables) {
            leftColor.setOnClickListener(ColorPaletteClickListener(this, 0))
        }
        val rightView = findViewById<ViewGroup>(2131361958)
        for (rightColor in rightView.touchables) {
            rightColor.setOnClickListener(ColorPaletteClickListener(this, 1))
        }

        // The number passed to each handler chooses what it does. `BrushDialogHandler` gets codes
        // 0 to 5 here, and `OverlayButtonHandler` gets 0 for the clear button and 1 for the undo
        // button.
        binding.redoButton.bindClickWithArg(BrushDialogHandler(this, binding, 4))
        binding.applyButton.bindClickWithArg(BrushDialogHandler(this, binding, 5))
        binding.clearButton.bindClickWithArg(OverlayButtonHandler(this, 0))
        binding.undoButton.bindClickWithArg(OverlayButtonHandler(this, 1))
        binding.saveButton.bindClickWithArg(BrushDialogHandler(this, binding, 0))
        binding.colorButton.bindClickWithArg(BrushDialogHandler(this, binding, 1))
        binding.shapeButton.bindClickWithArg(BrushDialogHandler(this, binding, 2))
        binding.sizeButton.bindClickWithArg(BrushDialogHandler(this, binding, 3))
        // Starting brush color and size, set before any user choice; selecting a brush later
        // recolors it with this color.
        binding.drawingView.getBrushSettings().setColor(resources.getColor(2131100254))
        binding.drawingView.getBrushSettings().setSize(0.5f)

        // A maximum of 100 matches the scale `setBrushSelected` uses. For example, a brush ratio
        // of 0.35 shows as progress 35.
        binding.strokeSeekBar.setMax(100)
        binding.strokeSeekBar.setOnSeekBarChangeListener(SeekBarTouchListener(this, 3))
    }

    /**
     * The reset button gets `UndoRedoClickListener` code 0 and the cancel button gets code 1.
     * After every draw, reset is enabled and cancel disabled. `post` queues that change on the
     * view's UI thread message queue, so it runs after the draw callback returns.
     */
    private fun setupUndoAndRedo(binding: ActivityDrawingBinding) {
        binding.resetButton.setOnClickListener(UndoRedoClickListener(binding, 0))
        binding.cancelButton.setOnClickListener(UndoRedoClickListener(binding, 1))
        binding.drawingView.setOnDrawListener {
            binding.drawingView.post {
                binding.resetButton.isEnabled = true
                binding.cancelButton.isEnabled = false
            }
        }
    }

    /**
     * Stores the index, recolors that brush with the current settings color and refreshes the
     * views, then sets the seek bar to the brush ratio times 100, truncated. A ratio of 0.457
     * gives progress 45. `!!` throws a `NullPointerException` if the brush manager has no brush
     * for the index.
     */
    private fun setBrushSelected(id: Int) {
        val brushSetting = binding.drawingView.getBrushSettings()
        brushSetting.brushId = id
        val brushManager = brushSetting.brushManager
        val tempBrush = brushManager.getBrush(brushSetting.brushId)!!
        tempBrush.setColor(brushSetting.color)
        brushSetting.invalidateViews()
        val rs = brushManager.getBrush(brushSetting.brushId)!!.ratio
        // `setProgress` notifies the seek bar listener with `fromUser` false, so
        // `SeekBarTouchListener` sees this change as well.
        binding.strokeSeekBar.setProgress((rs * 100).toInt())
    }

    /**
     * The overlay's first child is the inflated root. `id` always holds the view currently being
     * checked, so a failed lookup leaves it pointing at the first missing view. Some views are
     * checked only for existence and are not stored in the binding. The cast to `RelativeLayout`
     * throws `ClassCastException` if the root is another type.
     */
    override fun bindViews() {
        val rootView = getChildAt(0)
        // Example: if every lookup succeeds until the brush view, `id` is left at 2131361980 and
        // the exception names that resource.
        var id = 2131361887
        if (ViewBindings.findChildViewById<RadioButton>(rootView, 2131361887) != null) {
            id = 2131361958
            val rightColor = ViewBindings.findChildViewById<View>(rootView, 2131361958)
            if (rightColor != null) {
                // The result of `OnboardingTwoViewState.bind` is not kept, and neither color group
                // is stored in `binding`; `setupLayout2` finds both groups again by id.
                OnboardingTwoViewState.bind(rightColor)
                id = 2131361979
                val leftColor = ViewBindings.findChildViewById<View>(rootView, 2131361979)
                if (leftColor != null) {
                    OnboardingTwoViewState.bind(leftColor)
                    id = 2131361980
                    val brushView = ViewBindings.findChildViewById<BrushView>(rootView, 2131361980)
                    if (brushView != null) {
                        id = 2131361981
                        if (ViewBindings.findChildViewById<RadioGroup>(rootView, 2131361981) != null) {
                            id = 2131362082
                            if (ViewBindings.findChildViewById<RadioButton>(rootView, 2131362082) != null) {
                                id = 2131362132
                                if (ViewBindings.findChildViewById<Button>(rootView, 2131362132) != null) {
                                    id = 2131362268
                                    val drawingView = ViewBindings.findChildViewById<DrawingView>(rootView, 2131362268)
                                    if (drawingView != null) {
                                        id = 2131362293
                                        if (ViewBindings.findChildViewById<RadioButton>(rootView, 2131362293) != null) {
                                            id = 2131362351
                                            if (ViewBindings.findChildViewById<Button>(rootView, 2131362351) != null) {
                                                id = 2131362352
                                                if (ViewBindings.findChildViewById<Button>(rootView, 2131362352) != null) {
                                                    id = 2131362709
                                                    val undoButton = ViewBindings.findChildViewById<ImageView>(rootView, 2131362709)
                                                    if (undoButton != null) {
                                                        id = 2131362713
                                                        val redoButton = ViewBindings.findChildViewById<ImageView>(rootView, 2131362713)
                                                        if (redoButton != null) {
                                                            id = 2131362715
                                                            val clearButton = ViewBindings.findChildViewById<ImageView>(rootView, 2131362715)
                                                            if (clearButton != null) {
                                                                id = 2131362716
                                                                val saveButton = ViewBindings.findChildViewById<ImageView>(rootView, 2131362716)
                                                                if (saveButton != null) {
                                                                    id = 2131362723
                                                                    if (ViewBindings.findChildViewById<ImageView>(rootView, 2131362723) != null) {
                                                                        id = 2131362756
                                                                        val colorButton = ViewBindings.findChildViewById<ImageView>(rootView, 2131362756)
                                                                        if (colorButton != null) {
                                                                            id = 2131362761
                                                                            val sizeButton = ViewBindings.findChildViewById<ImageView>(rootView, 2131362761)
                                                                            if (sizeButton != null) {
                                                                                id = 2131362778
                                                                                val shapeButton = ViewBindings.findChildViewById<ImageView>(rootView, 2131362778)
                                                                                if (shapeButton != null) {
                                                                                    id = 2131362933
                                                                                    val toolsPanel = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131362933)
                                                                                    if (toolsPanel != null) {
                                                                                        id = 2131362967
                                                                                        val colorPanel = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131362967)
                                                                                        if (colorPanel != null) {
                                                                                            id = 2131362980
                                                                                            val drawingLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, 2131362980)
                                                                                            if (drawingLayout != null) {
                                                                                                id = 2131363279
                                                                                                if (ViewBindings.findChildViewById<RadioButton>(rootView, 2131363279) != null) {
                                                                                                    id = 2131363280
                                                                                                    if (ViewBindings.findChildViewById<RadioButton>(rootView, 2131363280) != null) {
                                                                                                        id = 2131363288
                                                                                                        val container = ViewBindings.findChildViewById<FrameLayout>(rootView, 2131363288)
                                                                                                        if (container != null) {
                                                                                                            id = 2131363371
                                                                                                            val cancelButton = ViewBindings.findChildViewById<Button>(rootView, 2131363371)
                                                                                                            if (cancelButton != null) {
                                                                                                                id = 2131363376
                                                                                                                val applyButton = ViewBindings.findChildViewById<Button>(rootView, 2131363376)
                                                                                                                if (applyButton != null) {
                                                                                                                    id = 2131363458
                                                                                                                    if (ViewBindings.findChildViewById<Button>(rootView, 2131363458) != null) {
                                                                                                                        id = 2131363491
                                                                                                                        val strokeSeekBar = ViewBindings.findChildViewById<SeekBar>(rootView, 2131363491)
                                                                                                                        if (strokeSeekBar != null) {
                                                                                                                            id = 2131363939
                                                                                                                            if (ViewBindings.findChildViewById<TextView>(rootView, 2131363939) != null) {
                                                                                                                                id = 2131363977
                                                                                                                                val resetButton = ViewBindings.findChildViewById<Button>(rootView, 2131363977)
                                                                                                                                if (resetButton != null) {
                                                                                                                                    id = 2131364066
                                                                                                                                    if (ViewBindings.findChildViewById<Button>(rootView, 2131364066) != null) {
                                                                                                                                        // The binding receives 18 views. Views that were
                                                                                                                                        // only checked for existence, such as the brush
                                                                                                                                        // radio buttons, are reached later through
                                                                                                                                        // `findViewById`.
                                                                                                                                        binding = ActivityDrawingBinding(
                                                                                                                                            rootView as RelativeLayout, brushView,
                                                                                                                                            drawingView, undoButton, redoButton, clearButton,
                                                                                                                                            saveButton, colorButton, sizeButton, shapeButton,
                                                                                                                                            toolsPanel, colorPanel, drawingLayout, container,
                                                                                                                                            cancelButton, applyButton, strokeSeekBar, resetButton
                                                                                                                                        )
                                                                                                                                        return
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup failed. `getResourceName` turns the numeric id into its full
        // resource name for the message, and it throws `Resources.NotFoundException` if the id is
        // unknown.
        val name = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }

    /**
     * Reads the platform dimension `navigation_bar_height` in pixels. `getIdentifier` returns 0
     * when no such resource exists, and the getter then returns 0. The value comes from resources
     * alone, regardless of whether a bar is currently shown.
     */
    private val bottomBarHeight: Int
        private get() {
            var id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android")
            if (id > 0) return context.getResources().getDimensionPixelSize(id)

            return 0
        }
}
