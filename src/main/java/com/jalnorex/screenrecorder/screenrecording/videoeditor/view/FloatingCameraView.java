/*
 * Shows a floating, resizable camera preview window for the recorder service, with close, flip and
 * resize controls that hide after a delay. It has two preview paths. The CameraX path binds a
 * Preview use case to previewView through the CameraLifecycleOwner, which show() moves to RESUMED
 * and destroy() moves to DESTROYED. The camera2 path opens a camera once textureView's surface is
 * available and starts a capture session in CameraStateCallback. State is shared with
 * RecorderService through its isCameraShowing and isFrontCamera flags, a preferences flag and a
 * posted CameraStateEvent. preview and cameraProvider must be assigned, and setLifeCycle called,
 * before a flip or switchCamera binds the camera.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.util.Size;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

import java.util.Arrays;
import java.util.LinkedHashSet;

import app.analytics.Analytics;

import camerafilter.LensFacingFilter;

import events.EventDispatcher;

import future.CameraProviderFuture;

import lifecycle.CameraLifecycleOwner;

import model.CameraStateEvent;

import overlay.BasePopupView;
import overlay.CaptureSessionCallback;
import overlay.HideControlsRunnable;

import reporting.ErrorReporter;

import utils.ScreenUtils;

public class FloatingCameraView extends BasePopupView implements View.OnTouchListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Created once with the view and reused, so the listener registered in initView and the
     * callback passed to openCamera are the same instances for the window's whole life.
     */
    public final CameraTextureListener surfaceTextureListener = new CameraTextureListener();
    public final CameraStateCallback cameraStateCallback = new CameraStateCallback();
    public int offsetX;
    public int offsetY;

    /**
     * Raw screen coordinates of the last resize touch. Each move adds only the distance since the
     * previous event, so these are rewritten on every move that resizes.
     */
    public float lastRawX;
    public float lastRawY;
    /**
     * Set on ACTION_DOWN of the resize handle and read by toggleControls and the move handler,
     * which both treat the first 100 ms after a press specially.
     */
    public long touchDownTime;

    @BindView(R.id.ll_camera_view)
    RelativeLayout llCameraView;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_resize)
    ImageView imgResize;
    @BindView(R.id.img_flip)
    ImageView imgFlip;
    @BindView(R.id.previewView)
    PreviewView previewView;
    @BindView(R.id.textureView)
    TextureView textureView;

    public Handler handler;
    public CameraProviderFuture cameraProviderFuture; //camerax variable
    public CameraLifecycleOwner lifeCycle;

    /**
     * This same params object is kept and changed in onTouch, so a resize alters llCameraView's
     * size in place and needs only requestLayout().
     */
    public ViewGroup.LayoutParams layoutParams;

    public Preview preview;
    public ProcessCameraProvider cameraProvider;
    public CameraSelector cameraSelector;

    /**
     * Filled by the camera2 path: previewSize before openCamera and cameraDevice in onOpened.
     * cameraDevice is cleared again when the surface is destroyed or on error.
     */
    public CameraDevice cameraDevice; //camera2 variable
    public Size previewSize;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder captureRequestBuilder;

    public FloatingCameraView(Context context, WindowManager wm, RecorderService recordService) {
        super(context, wm, recordService);

    }

    @Override
    public int getLayout() {
        return R.layout.view_camera;
    }


    @Override
    public final void initView() {
        // Created on the thread that runs initView, so the delayed hide runnables run on that
        // thread's looper.
        handler = new Handler();

        rootView.setId(2131363699);
        // Both offsets are minus half the screen size; on a 1080×2340 screen, for example, x is
        // -540 and y is -1170.
        windowParams.y = -ScreenUtils.getScreenHeight() / 2;
        windowParams.x = -ScreenUtils.getScreenWidth() / 2;

        layoutParams = llCameraView.getLayoutParams();
        // The preview box starts at 300×300 pixels, above the 230 minimum that onTouch enforces.
        layoutParams.width = 300;
        layoutParams.height = 300;
        llCameraView.setLayoutParams(layoutParams);

        // The camera2 path starts here: the camera opens only once this TextureView reports that
        // its surface is available.
        textureView.setSurfaceTextureListener(surfaceTextureListener);
    }

    @Override
    public final void show() {
        super.show();
        if (lifeCycle != null) {
            // A new registry is made each time because a registry that has reached DESTROYED
            // cannot move back. That lets a window that was destroyed be shown again. Marking
            // CREATED and then RESUMED, in that order, makes the owner active so CameraX use cases
            // bound to it can run.
            lifeCycle.lifecycleRegistry = new LifecycleRegistry(lifeCycle);
            lifeCycle.lifecycleRegistry.markState(Lifecycle.State.CREATED);
            lifeCycle.lifecycleRegistry.markState(Lifecycle.State.RESUMED);
        }
        // Controls start visible and are scheduled to hide 1.5 s after showing; toggleControls
        // cancels this delay and posts it again.
        handler.postDelayed(new HideControlsRunnable(this), 1500);

        imgResize.setOnTouchListener(this);

        //preference to observe showing cam
        prefs.putBoolean("PREFS_IS_SHOWING_CAMERA", true);
        // The event carries the value read back through the service's prefs, not the literal true
        // written just above.
        RecorderService recordService = recorderService;
        boolean isShowingCamera = recordService.getPrefs().getBoolean("PREFS_IS_SHOWING_CAMERA");
        CameraStateEvent show = new CameraStateEvent();
        show.isShowing = isShowingCamera;
        EventDispatcher.getDefault().post(show);

        recorderService.isCameraShowing = true;

        Analytics.logEvent("Camera_Show");

    }

    public final void switchCamera() {
        // Front is chosen only when the device reports a front camera and the service last
        // recorded front. Otherwise, including on devices without a front camera, the back camera
        // is bound.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
                && recorderService.isFrontCamera) {
            bindFrontCamera();
        } else {
            bindBackCamera();
        }
    }

    public final void hideControls() {
        imgClose.setVisibility(View.GONE);
        imgFlip.setVisibility(View.GONE);
        imgResize.setVisibility(View.GONE);
    }

    public final void toggleControls() {
        // Acts only as a quick tap. With a press at time 1000 ms, a call at 1050 toggles the
        // controls, while a call at 1200 does nothing.
        if (System.currentTimeMillis() - touchDownTime < 100) {
            if (imgClose.getVisibility() == View.VISIBLE) {
                hideControls();
                // removeCallbacksAndMessages(null) drops every pending hide runnable and anything
                // else posted to this handler, so an earlier timer can't hide controls that were
                // just shown again.
                handler.removeCallbacksAndMessages(null);
            } else {
                handler.removeCallbacksAndMessages(null);
                imgClose.setVisibility(View.VISIBLE);
                imgFlip.setVisibility(View.VISIBLE);
                imgResize.setVisibility(View.VISIBLE);

                handler.postDelayed(new HideControlsRunnable(this), 1500);
            }
        }
    }

    @Override
    public final void hide() {
        super.hide();
        recorderService.isCameraShowing = false;
    }

    @Override
    public final void destroy() {
        super.destroy();
        if (null != lifeCycle && lifeCycle.lifecycleRegistry != null) {
            // Moving the owner to DESTROYED makes CameraX unbind the use cases bound to it, which
            // ends the CameraX preview.
            lifeCycle.lifecycleRegistry.markState(Lifecycle.State.DESTROYED);
        }
        prefs.putBoolean("PREFS_IS_SHOWING_CAMERA", false);
        RecorderService recordService = recorderService;
        boolean isShowingCamera = recordService.getPrefs().getBoolean("PREFS_IS_SHOWING_CAMERA");
        CameraStateEvent show = new CameraStateEvent();
        show.isShowing = isShowingCamera;
        EventDispatcher.getDefault().post(show);

        recorderService.isCameraShowing = false;
    }

    @OnClick({R.id.img_close, R.id.img_flip})
    public void onClick(View v) {
        // When isClickBlocked() reports true the click is ignored and neither action runs.
        if (isClickBlocked()) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_close:
                // destroy() ends the lifecycle and posts the not-showing event before hide() runs.
                // The controls view's camera toggle is then unchecked so it matches the closed
                // window.
                destroy();
                hide();
                recorderService.getControlsView().binding.cameraToggle.setChecked(false);

                break;

            case R.id.img_flip:
                // Flips relative to the service flag; each bind method rewrites that flag itself.
                if (recorderService.isFrontCamera)
                    bindBackCamera();
                else
                    bindFrontCamera();
                break;
        }
    }

    public final void bindBackCamera() {
        // The flag is set before binding and stays set even if the bind below fails and is only
        // reported.
        recorderService.isFrontCamera = false;
        LinkedHashSet set = new LinkedHashSet();
        set.add(new LensFacingFilter(CameraSelector.LENS_FACING_BACK));
        cameraSelector = new CameraSelector(set);
        // preview must be non-null here, because this call sits outside the try.
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        try {
            // cameraProvider.a.f() runs before bindToLifecycle. An exception from either is
            // reported and logged as a back-camera failure and does not reach the caller.
            cameraProvider.a.f();

            // The preview is tied to lifeCycle, so it runs only while that owner is active.
            cameraProvider.bindToLifecycle(lifeCycle, cameraSelector, preview);
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
            Analytics.logEvent("Camera_back_failed");
        }
    }

    public final void bindFrontCamera() {
        // Same steps as bindBackCamera but with the front lens filter; failures are logged under
        // their own event name.
        recorderService.isFrontCamera = true;

        LinkedHashSet set = new LinkedHashSet();
        set.add(new LensFacingFilter(CameraSelector.LENS_FACING_FRONT));
        cameraSelector = new CameraSelector(set);
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        try {
            cameraProvider.a.f();

            cameraProvider.bindToLifecycle(lifeCycle, cameraSelector, preview);
        } catch (Exception e) {
            Analytics.logEvent("Camera_font_failed");
            ErrorReporter.getInstance().recordException(e);
        }
    }

    public void setLifeCycle(CameraLifecycleOwner lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    /**
     * onOpened needs previewSize set and textureView's surface present. onSurfaceTextureAvailable
     * meets both before it calls openCamera.
     */
    public final class CameraStateCallback extends CameraDevice.StateCallback {
        @Override
        public final void onOpened(@NonNull CameraDevice device) {
            cameraDevice = device;
            try {
                SurfaceTexture texture = textureView.getSurfaceTexture();
                // Sizes the texture's buffers to the chosen output size, so frames arrive at that
                // resolution and not at the view's size.
                texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
                Surface previewSurface = new Surface(texture);
                Surface[] surfaces = {previewSurface};
                // The builder is kept in a field, not a local, so it is still reachable after this
                // method returns.
                captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                captureRequestBuilder.addTarget(previewSurface);
                // A null handler makes camera2 deliver the session callbacks on the calling
                // thread's looper.
                cameraDevice.createCaptureSession(Arrays.asList(surfaces), new CaptureSessionCallback(FloatingCameraView.this), null);
            } catch (CameraAccessException e) {
                ErrorReporter.getInstance().recordException(e);
            }
        }

        @Override
        public final void onDisconnected(@NonNull CameraDevice device) {
            device.close();
        }

        @Override
        public final void onError(@NonNull CameraDevice device, int err) {
            device.close();
            cameraDevice = null;
        }
    }

    public final class CameraTextureListener implements TextureView.SurfaceTextureListener {
        @Override
        public final void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {

            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                // This uses the second entry of the camera id list, or the only entry when just
                // one id is listed.
                String[] cameraIds = manager.getCameraIdList();
                String cameraId = cameraIds[Math.min(1, cameraIds.length - 1)];
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // Takes the first size the camera lists for SurfaceTexture output. It must be set
                // before openCamera because onOpened reads it.
                previewSize = map.getOutputSizes(SurfaceTexture.class)[0];
                // Check runtime camera permission
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Device callbacks go to cameraStateCallback; with a null handler they run on this
                // thread's looper.
                manager.openCamera(cameraId, cameraStateCallback, null);
            } catch (CameraAccessException e) {
                ErrorReporter.getInstance().recordException(e);
            }
        }

        @Override
        public final boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            // The session and device are closed here, and returning true lets the TextureView
            // release the SurfaceTexture. The camera opens again when the surface is available.
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            return true;
        }

        @Override
        public final void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        }

    }

    // Dragging the resize handle resizes the preview, clamped between 230 and 2/3 of the screen width
    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press records the start point and time; the first move that resizes measures
                // from this point.
                lastRawX = e.getRawX();
                lastRawY = e.getRawY();
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:

                // Moves within 100 ms of the press are consumed without resizing and without
                // updating lastRawX or lastRawY, so the first real resize still measures from the
                // press point.
                if (System.currentTimeMillis() - touchDownTime < 100) {
                    return true;
                }
                double deltaX = e.getRawX() - lastRawX;
                double deltaY = e.getRawY() - lastRawY;

                lastRawX = e.getRawX();
                lastRawY = e.getRawY();
                // The compound assignment narrows the int size plus a double delta back to int and
                // drops the fraction: width 300 with deltaX 12.7 becomes 312.
                layoutParams.width += deltaX;
                layoutParams.height += deltaY;

                // Both sides clamp to the range from 230 up to 2/3 of the screen width. On a
                // 1080-pixel-wide screen the cap is 720, so height also stops at 720 even on a
                // tall screen.
                if (layoutParams.width < 230) {
                    layoutParams.width = 230;
                } else if (layoutParams.width > 2 * screenUtils.getScreenWidth() / 3) {
                    layoutParams.width = 2 * screenUtils.getScreenWidth() / 3;
                }

                if (layoutParams.height < 230) {
                    layoutParams.height = 230;
                }
                if (layoutParams.height > 2 * screenUtils.getScreenWidth() / 3) {
                    layoutParams.height = 2 * screenUtils.getScreenWidth() / 3;
                }

                // The changed params object is the one llCameraView already holds, so a layout
                // pass is all that's needed to apply it.
                llCameraView.requestLayout();
                break;
        }
        // Returning true for every action keeps the whole gesture on the resize handle.
        return true;
    }
}
