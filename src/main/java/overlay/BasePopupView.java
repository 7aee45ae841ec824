package overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

/**
 * Base of the floating popups the recorder service puts over other apps: the popup inflates
 * getLayout() into itself, binds it with ButterKnife, and show / dismiss add it to and remove it
 * from the window manager.
 */
public abstract class BasePopupView extends FrameLayout {
    public final Context context;
    public final WindowManager windowManager;
    public final RecorderService recorderService;
    public final WindowManager.LayoutParams layoutParams;
    public final View view;
    public boolean shown;
    private long lastClickTime;

    public BasePopupView(Context context, WindowManager windowManager, RecorderService recorderService) {
        super(context);
        this.context = context;
        this.windowManager = windowManager;
        this.recorderService = recorderService;
        this.layoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        this.view = LayoutInflater.from(context).inflate(getLayout(), this, true);
        ButterKnife.bind(this, view);
        initView();
    }

    public abstract int getLayout();

    public void initView() {
    }

    /** Runs before the popup is added, so the window parameters can still be changed. */
    public void onAttached() {
    }

    public void onDetached() {
    }

    /** Runs once the popup is on screen. */
    public void onShow() {
    }

    public void show() {
        if (shown) {
            return;
        }
        onAttached();
        // Without the draw-over-apps permission the window cannot be added, and the popup stays closed.
        if (!Settings.canDrawOverlays(context)) {
            return;
        }
        windowManager.addView(this, layoutParams);
        shown = true;
        onShow();
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        windowManager.removeView(this);
        onDetached();
    }

    /** True for a tap within 500 ms of the last accepted one. */
    public boolean isDoubleClick() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500L) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /** A click is dropped while the popup is closed or right after another click. */
    public boolean isBusy() {
        return !shown || isDoubleClick();
    }
}
