/*
 * A full-screen overlay for drawing on a DrawingView over other apps. The user can choose brush
 * style, size and color, undo, redo, clear, fit the canvas into the view, or ask the recorder
 * service for a screenshot. setPortrait, shortSize and longSize must be set before
 * configureWindow. configureWindow uses them, plus a stored status-bar height, to build the window
 * size, lifts both bottom menus above the navigation bar, and installs every listener. Menu
 * actions are handled twice: by listeners installed in configureWindow and by the annotated
 * onClick, and only onClick is debounced through isDoubleClick. dismiss clears the drawing and
 * resets the service's drawBrushShowing flag.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import brush.BrushSettings;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.drawingview.BrushView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.drawingview.DrawingView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

import popup.BasePopupView;

public class DrawBrushViewFloating extends BasePopupView {

    @BindView(R.id.draw_view)
    DrawingView drawingView;
    @BindView(R.id.btn_undo)
    Button mUndoButton;
    @BindView(R.id.btn_redo)
    Button mRedoButton;
    @BindView(R.id.layout_menu)
    LinearLayout layoutMenu;
    @BindView(R.id.layout_choose_color)
    LinearLayout layoutChooseColor;
    @BindView(R.id.layout_preview_color)
    RelativeLayout layoutPreviewColor;
    @BindView(R.id.brush_view)
    BrushView brushView;

    @BindView(R.id.sbk_size_brush)
    SeekBar sbkSizeBrush;

    @BindView(R.id.fl_flash)
    FrameLayout flFlash;



    public static final int defaultValue = 0;
    /**
     * Holds the time of the last accepted onClick, measured by SystemClock.elapsedRealtime.
     */
    public long lastClickTime = 0;
    public boolean portrait;
    /**
     * These sizes are relative to orientation: shortSize is the window width in portrait and the
     * height in landscape. longSize is the other dimension, and the stored status-bar height is
     * added to it.
     */
    public int shortSize;
    public int longSize;



    public DrawBrushViewFloating(RecorderService context, WindowManager mWindowManager, RecorderService service) {
        super(context, mWindowManager, service);

    }


    private int getBottomBarHeight() {
        // Looks up the platform's navigation_bar_height dimension by name. getIdentifier returns 0
        // when the resource is absent, so the method then returns 0. The value is read whether or
        // not a bar is currently shown.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public final void configureWindow() {
        // A new LayoutParams is created on each call, so earlier settings are not carried over.
        this.windowParams = new WindowManager.LayoutParams();

        if (this.portrait) {
            this.windowParams.width = this.shortSize;
            // Example: portrait with shortSize 1080, longSize 2340 and a stored status-bar height
            // of 63 gives a 1080 x 2403 window, and landscape gives 2403 x 1080. A missing
            // preference adds 0.
            this.windowParams.height = this.longSize + this.prefs.getSharedPreferences().getInt("PREFS_STATUS_BAR_HEIGHT", 0);
        } else {
            this.windowParams.width = this.longSize + this.prefs.getSharedPreferences().getInt("PREFS_STATUS_BAR_HEIGHT", 0);
            this.windowParams.height = this.shortSize;
        }

        this.windowParams.gravity = Gravity.CENTER;
        this.windowParams.format = PixelFormat.TRANSLUCENT;
        // Android O and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // older releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            this.windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // FLAG_NOT_FOCUSABLE keeps key input with the window behind. FLAG_LAYOUT_NO_LIMITS lets
        // the window extend past the screen bounds, so the extra status-bar height can lie under
        // the bar.
        this.windowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        rootLayout.setLayoutParams(this.windowParams);
        // The cast requires the menu's parent to supply margin layout params; otherwise a
        // ClassCastException is thrown. The bottom margin keeps the menu above the navigation bar.
        ViewGroup.MarginLayoutParams wrapContraint = (ViewGroup.MarginLayoutParams) layoutMenu.getLayoutParams();
        wrapContraint.bottomMargin = getBottomBarHeight();
        layoutMenu.setLayoutParams(wrapContraint);
        ViewGroup.MarginLayoutParams wrapContraint1 = (ViewGroup.MarginLayoutParams) layoutChooseColor.getLayoutParams();
        wrapContraint1.bottomMargin = getBottomBarHeight();
        layoutChooseColor.setLayoutParams(wrapContraint1);
        drawingView.setUndoAndRedoEnable(true);
        brushView.setDrawingView(drawingView);

        mUndoButton = (Button) findViewById(R.id.btn_undo);
        mUndoButton.setOnClickListener(view -> {
            drawingView.undo();
            // After an undo, each button is enabled only while DrawingView reports that the
            // matching stack is non-empty.
            mUndoButton.setEnabled(!drawingView.isUndoStackEmpty());
            mRedoButton.setEnabled(!drawingView.isRedoStackEmpty());
        });

        mRedoButton = (Button) findViewById(R.id.btn_redo);
        mRedoButton.setOnClickListener(view -> {
            drawingView.redo();
            mUndoButton.setEnabled(!drawingView.isUndoStackEmpty());
            mRedoButton.setEnabled(!drawingView.isRedoStackEmpty());
        });
        drawingView.setOnDrawListener(new DrawingView.OnDrawListener() {
            @Override
            public void onDraw() {
                // A new stroke enables undo and disables redo directly, without checking either
                // stack.
                mUndoButton.setEnabled(true);
                mRedoButton.setEnabled(false);
            }
        });



        ((RadioButton) findViewById(R.id.rb_brush0)).setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    // Only the checked event is acted on, so the unchecked event from the
                    // previously selected radio button does not also call setBrushSelected. Radio
                    // buttons rb_brush0 to rb_brush4 map to brush indices 0 to 4.
                    if (isChecked) {
                        setBrushSelected(0);
                    }
                });

        ((RadioButton) findViewById(R.id.rb_brush1)).setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    if (isChecked) {
                        setBrushSelected(1);
                    }
                });

        ((RadioButton) findViewById(R.id.rb_brush2)).setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    if (isChecked) {
                        setBrushSelected(2);
                    }
                });

        ((RadioButton) findViewById(R.id.rb_brush3)).setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    if (isChecked) {
                        setBrushSelected(3);
                    }
                });

        ((RadioButton) findViewById(R.id.rb_brush4)).setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    if (isChecked) {
                        setBrushSelected(4);
                    }
                });

        // Handles the left-menu buttons without debouncing. Its undo and redo cases use the
        // btn_undo and btn_redo ids, while onClick uses btn_menu_undo and btn_menu_redo.
        View.OnClickListener onClickMenu = v -> {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    app.analytics.Analytics.logEvent("BrushDlg_Xbutton_Clicked");
                    dismiss();
                    break;
                case R.id.btn_clear:
                    // clear returns a boolean; only when it returns true is the event logged and
                    // the buttons reset as they are after a new stroke.
                    if (drawingView.clear()) {
                        app.analytics.Analytics.logEvent("BrushDlg_ClearBrush_Clicked");
                        mUndoButton.setEnabled(true);
                        mRedoButton.setEnabled(false);
                    }
                    break;
                case R.id.btn_take_photo:
                    // A screenshot is taken at once when the service already has a projection or
                    // the API level is 34 or higher; otherwise the service is asked to request a
                    // projection.
                    if(recorderService.getProjectionHelper().hasProjection() || Build.VERSION.SDK_INT >= 34){
                        recorderService.takeScreenshot(true);
                    }else{
                        recorderService.requestProjection(false);
                    }
                    break;
                case R.id.btn_redo:
                    app.analytics.Analytics.logEvent("BrushDlg_RedoButton_Clicked");
                    drawingView.redo();
                    mUndoButton.setEnabled(!drawingView.isUndoStackEmpty());
                    mRedoButton.setEnabled(!drawingView.isRedoStackEmpty());
                    break;
                case R.id.btn_undo:
                    app.analytics.Analytics.logEvent("BrushDlg_UndoButton_Clicked");
                    drawingView.undo();
                    mUndoButton.setEnabled(!drawingView.isUndoStackEmpty());
                    mRedoButton.setEnabled(!drawingView.isRedoStackEmpty());
                    break;
                case R.id.btn_choose_color:
                    app.analytics.Analytics.logEvent("BrushDlg_ColorButton_Clicked");
                    // INVISIBLE hides the menu but keeps its layout space, while the color rows
                    // and the preview become visible in its place.
                    layoutMenu.setVisibility(View.INVISIBLE);
                    layoutChooseColor.setVisibility(View.VISIBLE);
                    layoutPreviewColor.setVisibility(View.VISIBLE);

                    break;
                case R.id.btn_choose_xbutton:
                    app.analytics.Analytics.logEvent("ColorBar_XButton_Clicked");
                    // GONE removes the color rows and preview from layout entirely before the menu
                    // is shown again.
                    layoutPreviewColor.setVisibility(View.GONE);
                    layoutChooseColor.setVisibility(View.GONE);
                    layoutMenu.setVisibility(View.VISIBLE);

                    break;
                case R.id.btnAutoCrop:
                    // Fits the bitmap into the view and centres it: offset = (view size - bitmap
                    // size * scale) / 2 on each axis. Example: if scale is 0.5 for a 2160 x 2400
                    // bitmap in a 1080 x 2000 view, then cX = (1080 - 1080) / 2 = 0 and cY = (2000
                    // - 1200) / 2 = 400.
                    RectF bounds = new RectF(0, 0, drawingView.canvasBitmap.getWidth(), drawingView.canvasBitmap.getHeight());
                    float scale = drawingView.calculateFitScale(drawingView.canvasBitmap.getWidth(), drawingView.canvasBitmap.getHeight());
                    float cX = (drawingView.getWidth() - bounds.width() * scale) / 2;
                    float cY = (drawingView.getHeight() - bounds.height() * scale) / 2;
                    // ObjectAnimator finds each property by name through its setter, so
                    // DrawingView needs float setters for scaleFactor, drawingTranslationX and
                    // drawingTranslationY. Each animation starts from the current field value, so
                    // the view moves smoothly from its present zoom and pan.
                    ObjectAnimator animScale = ObjectAnimator.ofFloat(drawingView,
                            "scaleFactor", drawingView.scaleFactor, scale);
                    ObjectAnimator animX = ObjectAnimator.ofFloat(drawingView,
                            "drawingTranslationX", drawingView.drawingTranslationX, cX);
                    ObjectAnimator animY = ObjectAnimator.ofFloat(drawingView,
                            "drawingTranslationY", drawingView.drawingTranslationY, cY);
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.playTogether(animScale, animX, animY);
                    animSet.start();
                    break;
            }

        };

        ViewGroup viewGroup = findViewById(R.id.layout_left_menu);
        // getTouchables returns every touchable descendant, so each one gets this listener.
        // Touchables whose id has no case do nothing when clicked.
        for (View v : viewGroup.getTouchables()) {
            v.setOnClickListener(onClickMenu);
        }

        View.OnClickListener chooseColor = v -> {
            switch (v.getId()) {
                case R.id.circleView3:
                    // Only the shared BrushSettings color changes here; setBrushSelected later
                    // copies this color onto whichever brush is chosen.
                    drawingView.getBrushSettings().setColor(Color.BLACK);
                    break;

                case R.id.circleView4:
                    drawingView.getBrushSettings().setColor(Color.LTGRAY);
                    break;

                case R.id.circleView5:
                    drawingView.getBrushSettings().setColor(getResources().getColor(R.color.color_gray_text_light));
                    break;

                case R.id.circleView6:
                    drawingView.getBrushSettings().setColor(getResources().getColor(R.color.color_red));
                    break;

                case R.id.circleView7:
                    drawingView.getBrushSettings().setColor(getResources().getColor(R.color.menu_habamax));
                    break;
                case R.id.circleView8:
                    drawingView.getBrushSettings().setColor(getResources().getColor(R.color.border_draw_canvas_bg_subs));
                    break;
                case R.id.circleView9:
                    drawingView.getBrushSettings().setColor(getResources().getColor(R.color.blue_draw_brush_color));
                    break;


            }
        };

        ViewGroup viewGroupChooseColor = findViewById(R.id.layout_color);
        // Each touchable swatch in layout_color gets the color listener. An id without a case
        // leaves the color unchanged.
        for (View v : viewGroupChooseColor.getTouchables()) {
            v.setOnClickListener(chooseColor);
        }

        // brush color
        drawingView.getBrushSettings().setColor(getResources().getColor(R.color.color_blue_dark));
        // The default size of 0.5 is half of the 0 to 1 range and corresponds to progress 50 on
        // the seek bar.
        drawingView.getBrushSettings().setSelectedBrushSize(0.5f);
        //set maxsize for seek bar is 100
        sbkSizeBrush.setMax(100);

        sbkSizeBrush.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress 0 to 100 onto a size of 0.0 to 1.0; for example, progress 25 gives
                // 0.25. This also runs after a programmatic setProgress that changes the value,
                // because fromUser is ignored.
                drawingView.getBrushSettings().setSelectedBrushSize(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    /**
     * Plays a short flash effect.
     */
    public final void playFlashEffect(){
        // The flash layer is made visible first, because a view animation alone does not change
        // visibility.
        flFlash.setVisibility(View.VISIBLE);
        Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(150);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // A view animation without fillAfter restores full alpha when it ends, so the
                // layer is hidden here to avoid leaving it fully opaque.
                flFlash.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        flFlash.startAnimation(alphaAnimation);
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void dismiss() {
        // After the base dismiss, the service flag is reset and the drawing is cleared, so the
        // next showing starts with an empty canvas. If clear returns true, the buttons are reset
        // as they are after a clear.
        super.dismiss();
        recorderService.drawBrushShowing=false;
        if (drawingView.clear()){
            mUndoButton.setEnabled(true);
            mRedoButton.setEnabled(false);
        }

    }

    @Override
    public int getLayout() {
        return R.layout.draw_brush;
    }

    // Ignores clicks that come within 500 ms of the previous one.
    @Override
    public final boolean isDoubleClick() {
        // Uses the same 500 ms rule as the delete dialog: only accepted clicks update
        // lastClickTime.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 500L) {
            return true;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }


    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    private void setBrushSelected(final int brushStyle) {
        BrushSettings brushSetting = drawingView.getBrushSettings();
        // Selects the brush, copies the current color onto it so a newly chosen style keeps the
        // last chosen color, and notifies listeners. It then moves the seek bar to that brush's
        // stored size times 100, with the int cast truncating; for example, 0.305 becomes 30. That
        // setProgress fires the seek listener when the value changes.
        brushSetting.selectedBrush = brushStyle;
        brushSetting.brushes.getBrush(brushStyle).setColor(brushSetting.color);
        brushSetting.notifyListeners();

        int size = (int) (brushSetting.brushes.getBrush(brushSetting.selectedBrush).size * 100);
        sbkSizeBrush.setProgress(size);
    }


    @OnClick({R.id.btn_clear, R.id.btnAutoCrop, 2131363750, 2131363252, R.id.btn_choose_color, 2131362320, 2131362321,
            R.id.btn_cancel, R.id.btn_menu_redo, R.id.btn_menu_undo, R.id.btn_choose_xbutton, R.id.btn_take_photo})
    public void onClick(View v) {
        // The debounced handler for the bound ids. It mirrors the menu listener; an id without a
        // case does nothing. Here Cancel dismisses before it logs.
        if (!isDoubleClick())
            switch (v.getId()) {
                case R.id.btnAutoCrop:
                    RectF bounds = new RectF(0, 0, drawingView.canvasBitmap.getWidth(), drawingView.canvasBitmap.getHeight());
                    float scale = drawingView.calculateFitScale(drawingView.canvasBitmap.getWidth(), drawingView.canvasBitmap.getHeight());
                    float cX = (drawingView.getWidth() - bounds.width() * scale) / 2;
                    float cY = (drawingView.getHeight() - bounds.height() * scale) / 2;
                    ObjectAnimator animScale = ObjectAnimator.ofFloat(drawingView,
                            "scaleFactor", drawingView.scaleFactor, scale);
                    ObjectAnimator animX = ObjectAnimator.ofFloat(drawingView,
                            "drawingTranslationX", drawingView.drawingTranslationX, cX);
                    ObjectAnimator animY = ObjectAnimator.ofFloat(drawingView,
                            "drawingTranslationY", drawingView.drawingTranslationY, cY);
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.playTogether(animScale, animX, animY);
                    animSet.start();
                    break;
                case R.id.btn_take_photo:
                    if(recorderService.getProjectionHelper().hasProjection() || Build.VERSION.SDK_INT >= 34){
                        recorderService.takeScreenshot(true);
                    }else{
                        recorderService.requestProjection(false);
                    }
                    break;
                case R.id.btn_choose_xbutton:
                    app.analytics.Analytics.logEvent("ColorBar_XButton_Clicked");
                    layoutPreviewColor.setVisibility(View.GONE);
                    layoutChooseColor.setVisibility(View.GONE);
                    layoutMenu.setVisibility(View.VISIBLE);
                    break;
                case R.id.btn_cancel:
                    dismiss();
                    app.analytics.Analytics.logEvent("BrushDlg_Xbutton_Clicked");
                    break;
                case R.id.btn_clear:
                    if (drawingView.clear()) {
                        app.analytics.Analytics.logEvent("BrushDlg_ClearBrush_Clicked");
                        mUndoButton.setEnabled(true);
                        mRedoButton.setEnabled(false);
                    }
                    break;
                case R.id.btn_menu_redo:
                    app.analytics.Analytics.logEvent("BrushDlg_RedoButton_Clicked");
                    drawingView.redo();
                    mUndoButton.setEnabled(!drawingView.isUndoStackEmpty());
                    mRedoButton.setEnabled(!drawingView.isRedoStackEmpty());
                    break;
                case R.id.btn_menu_undo:
                    app.analytics.Analytics.logEvent("BrushDlg_UndoButton_Clicked");
                    drawingView.undo();
                    mUndoButton.setEnabled(!drawingView.isUndoStackEmpty());
                    mRedoButton.setEnabled(!drawingView.isRedoStackEmpty());
                    break;
                case R.id.btn_choose_color:
                    app.analytics.Analytics.logEvent("BrushDlg_ColorButton_Clicked");
                    layoutMenu.setVisibility(View.INVISIBLE);
                    layoutChooseColor.setVisibility(View.VISIBLE);
                    layoutPreviewColor.setVisibility(View.VISIBLE);

                    break;
            }
    }
}
