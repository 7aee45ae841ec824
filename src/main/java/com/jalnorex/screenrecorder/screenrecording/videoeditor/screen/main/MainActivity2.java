/*
 * Shows a live camera preview in a TextureView and takes a still photo when the take button is
 * tapped. onResume starts a background handler thread, then opens the first camera once the
 * texture surface exists, either at once or through the surface listener. The device callback
 * stores the opened device and builds a repeating preview session. The click handler builds a
 * second session that adds an ImageReader target and hands the capture to ImageSaver and
 * CaptureSessionCallback. onPause closes the session and device and stops the thread, so every
 * resume starts over, and a denied camera permission ends the activity.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.remoteconfig.BaseActivity;
import camera.CaptureSessionCallback;
import camera.ImageSaver;
import camera.PhotoSaveCallback;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class MainActivity2 extends BaseActivity {
    // Maps display rotation to JPEG orientation.
    public static final SparseIntArray JPEG_ORIENTATIONS;

    static {
        // Rotation codes 0 to 3 follow Surface.ROTATION_0 through ROTATION_270; for example a
        // display at rotation 1 gives a JPEG orientation of 0, read when the capture request is
        // built.
        SparseIntArray sparseIntArray = new SparseIntArray();
        JPEG_ORIENTATIONS = sparseIntArray;
        sparseIntArray.append(0, 90);
        sparseIntArray.append(1, 0);
        sparseIntArray.append(2, 270);
        sparseIntArray.append(3, 180);
    }

    /**
     * Used both as the name of the app's external files subdirectory that holds photoFile and as
     * the path given to photoDir.
     */
    public final String photoDirName = "MyPhotoDir";

    /**
     * Only the availability callback acts: it is where openCamera runs when onResume found the
     * texture not yet ready; the other callbacks only log.
     */
    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            MainActivity2.this.openCamera();
        }

        @Override
        public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            Log.e("TAG", "onSurfaceTextureDestroyed: ");
            return false;
        }

        @Override
        public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            Log.e("TAG", "onSurfaceTextureSizeChanged: ");
        }

        @Override
        public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            Log.e("TAG", "onSurfaceTextureUpdated: ");
        }
    };

    /**
     * Receives the outcome of cameraManager.openCamera, and onOpened is the only path into
     * createCameraPreview, so the preview is built only after the device field is set.
     */
    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {

        @Override
        public final void onDisconnected(CameraDevice cameraDevice) {
            cameraDevice.close();
            Log.e("TAG", "onDisconnected: ");
        }

        @Override
        public final void onError(CameraDevice cameraDevice, int error) {
            MainActivity2 mainActivity2 = MainActivity2.this;
            cameraDevice.close();
            // Clearing the field makes the take button log and skip capture rather than use a
            // closed device.
            mainActivity2.cameraDevice = null;
            Log.e("TAG", "onError: " + error);
        }

        @Override
        public final void onOpened(CameraDevice cameraDevice) {
            Log.e("TAG", "onOpened");
            MainActivity2 mainActivity2 = MainActivity2.this;
            mainActivity2.cameraDevice = cameraDevice;
            mainActivity2.createCameraPreview();
        }
    };

    public TextureView textureView;

    public Button takeButton;

    public Size previewSize;

    public CameraDevice cameraDevice;

    public CaptureRequest.Builder previewRequestBuilder;

    public String cameraId;

    public CameraCaptureSession captureSession;

    public File photoFile;

    public File photoDir;

    public HandlerThread backgroundThread;

    public Handler backgroundHandler;

    public final void openCamera() {
        CameraManager cameraManager = (CameraManager) getSystemService("camera");
        Log.e("TAG", "is camera open");
        try {
            String str = cameraManager.getCameraIdList()[0];
            this.cameraId = str;
            StreamConfigurationMap streamConfigurationMap = cameraManager.getCameraCharacteristics(str).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            this.previewSize = streamConfigurationMap.getOutputSizes(SurfaceTexture.class)[0];
            // Pick the tallest preview size below 960 high and 1200 wide.
            Size size = new Size(0, 0);
            // Example: with sizes 1920x1080, 1280x720, 960x720 and 640x480, the first fails the
            // height limit, the second the width limit, 960x720 is taken, and 640x480 is not
            // taller, so previewSize ends as 960x720; if nothing fits it stays 0x0.
            for (Size size2 : streamConfigurationMap.getOutputSizes(SurfaceTexture.class)) {
                if (size2.getHeight() > size.getHeight() && size2.getHeight() < 960 && size2.getWidth() < 1200) {
                    size = size2;
                }
            }
            this.previewSize = size;
            Log.e("TAG", "getWidth: " + this.previewSize.getWidth());
            Log.e("TAG", "getHeight: " + this.previewSize.getHeight());
            // Permissions are requested when either one is missing. Only if both are granted is the
            // camera opened. Request code 200 is the one checked in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0 || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
                Log.e("TAG", "openCamera: checkSelfPermission!=");
                return;
            }
            // A null handler delivers stateCallback on the calling thread's looper; a granted
            // permission result does not call back here, so the camera opens on a later call from
            // onResume or the surface listener.
            cameraManager.openCamera(this.cameraId, this.stateCallback, (Handler) null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "openCamera X");
    }

    public final void createCameraPreview() {
        try {
            // The buffer size is set to the chosen previewSize before the Surface is made, so
            // frames arrive at that size; this needs the texture's surface and cameraDevice, both
            // present when called from onOpened.
            SurfaceTexture surfaceTexture = this.textureView.getSurfaceTexture();
            surfaceTexture.setDefaultBufferSize(this.previewSize.getWidth(), this.previewSize.getHeight());
            Surface surface = new Surface(surfaceTexture);
            // Kept in a field because onConfigured builds the repeating request from it later.
            CaptureRequest.Builder createCaptureRequest = this.cameraDevice.createCaptureRequest(1);
            this.previewRequestBuilder = createCaptureRequest;
            createCaptureRequest.addTarget(surface);
            this.cameraDevice.createCaptureSession(Arrays.asList(new Surface[]{surface}), new CameraCaptureSession.StateCallback() {

                public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
                    Toast.makeText(MainActivity2.this, "Configuration change", 0).show();
                }

                public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
                    CameraDevice cameraDevice = MainActivity2.this.cameraDevice;
                    // onPause or onError can null the device between session creation and
                    // configuration, so the session is adopted only while a device is still held.
                    if (cameraDevice != null) {
                        MainActivity2.this.captureSession = cameraCaptureSession;
                        if (cameraDevice == null) {
                            Log.e("TAG", "updatePreview error, return");
                        }
                        // Set on the shared builder before build, so every repeated preview frame
                        // carries it; the repeating request keeps running until the session is
                        // closed or replaced.
                        MainActivity2.this.previewRequestBuilder.set(CaptureRequest.CONTROL_MODE, 1);
                        try {
                            MainActivity2.this.captureSession.setRepeatingRequest(MainActivity2.this.previewRequestBuilder.build(), (CameraCaptureSession.CaptureCallback) null, MainActivity2.this.backgroundHandler);
                        } catch (CameraAccessException unused) {
                            Log.e("TAG", "updatePreview:  error");
                        }
                        Log.e("TAG", "onConfigured: ");
                    }
                }
            }, (Handler) null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main2;
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void initData() {
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A view missing from the layout leaves its field null, and the null checks below then
        // skip wiring its listener.
        setContentView(R.layout.activity_main2);
        TextureView textureView2 = (TextureView) findViewById(R.id.texture);
        this.textureView = textureView2;
        if (textureView2 != null) {
            textureView2.setSurfaceTextureListener(this.surfaceTextureListener);
        }
        this.takeButton = (Button) findViewById(R.id.btnTake);
        Button button = (Button) findViewById(R.id.btnGallery);
        Button button2 = this.takeButton;
        if (button2 != null) {
            button2.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View view) {
                    Size[] outputSizes;
                    MainActivity2 mainActivity2 = MainActivity2.this;
                    String str = mainActivity2.photoDirName;
                    // No capture happens until onOpened has stored a device.
                    if (mainActivity2.cameraDevice == null) {
                        Log.e("TAG", "cameraDevice is null");
                    } else {
                        // When storage is absent or read-only the button is disabled for later
                        // taps, but this tap still goes on.
                        if (!Environment.getExternalStorageState().equals("mounted") || "mounted_ro".equals(Environment.getExternalStorageState())) {
                            MainActivity2.this.takeButton.setEnabled(false);
                        }
                        int i = 0;
                        // Result 0 means granted; otherwise the request uses code 1, which
                        // onRequestPermissionsResult does not handle, and this tap ends without a
                        // photo, so the user taps again after granting.
                        if (mainActivity2.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                            i = 1;
                        } else {
                            ActivityCompat.requestPermissions(mainActivity2, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                        }
                        if (i != 0) {
                            CameraManager cameraManager = (CameraManager) mainActivity2.getSystemService("camera");
                            try {
                                // The first size the open device reports for format 256 is used;
                                // if the characteristics are null or the list is empty, the
                                // fallback is 640 by 480.
                                CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(mainActivity2.cameraDevice.getId());
                                if (cameraCharacteristics != null) {
                                    outputSizes = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(256);
                                } else {
                                    outputSizes = null;
                                }
                                int width = 640;
                                int height = 480;
                                if (outputSizes != null && outputSizes.length > 0) {
                                    width = outputSizes[0].getWidth();
                                    height = outputSizes[0].getHeight();
                                }
                                // The reader holds at most one image; its surface and a new
                                // surface on the preview texture are the outputs of a fresh
                                // session, which replaces the preview session on the device.
                                ImageReader newInstance = ImageReader.newInstance(width, height, 256, 1);
                                ArrayList<Surface> surfaces = new ArrayList<>(2);
                                surfaces.add(newInstance.getSurface());
                                surfaces.add(new Surface(mainActivity2.textureView.getSurfaceTexture()));
                                // Only the reader's surface is a target of this request, so the
                                // photo goes to the ImageReader while the preview surface stays
                                // part of the session.
                                final CaptureRequest.Builder createCaptureRequest = mainActivity2.cameraDevice.createCaptureRequest(2);
                                createCaptureRequest.addTarget(newInstance.getSurface());
                                createCaptureRequest.set(CaptureRequest.CONTROL_MODE, 1);
                                int rotation = mainActivity2.getWindowManager().getDefaultDisplay().getRotation();
                                // getRotation returns 0 to 3; at rotation 2, for example, the
                                // lookup gives 270 for the JPEG_ORIENTATION key.
                                createCaptureRequest.set(CaptureRequest.JPEG_ORIENTATION, Integer.valueOf(MainActivity2.JPEG_ORIENTATIONS.get(rotation)));
                                mainActivity2.photoFile = null;
                                mainActivity2.photoDir = new File(str);
                                // The name is IMG_ plus a yyyyMMdd_HHmmss timestamp, so two taps
                                // within the same second get the same name.
                                String str2 = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                                mainActivity2.photoFile = new File(mainActivity2.getExternalFilesDir(str), "/" + str2);
                                if (!mainActivity2.photoDir.exists()) {
                                    mainActivity2.photoDir.mkdirs();
                                }
                                // photoFile is assigned above before the listener and the session
                                // callback are created and given the activity; both run on
                                // backgroundHandler.
                                newInstance.setOnImageAvailableListener(new ImageSaver(mainActivity2), mainActivity2.backgroundHandler);
                                mainActivity2.cameraDevice.createCaptureSession(surfaces, new CaptureSessionCallback(mainActivity2, createCaptureRequest, new PhotoSaveCallback(mainActivity2)), mainActivity2.backgroundHandler);
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    public final void onPause() {
        Log.e("TAG", "onPause");
        // The session is closed before the device and both fields are nulled, so the next resume
        // rebuilds everything through openCamera.
        if (this.captureSession != null) {
            this.captureSession.close();
            this.captureSession = null;
        }
        if (this.cameraDevice != null) {
            this.cameraDevice.close();
            this.cameraDevice = null;
        }
        // quitSafely lets already queued messages run, and join waits for the thread to end before
        // the fields are cleared; if join is interrupted the old values stay until onResume
        // replaces them.
        this.backgroundThread.quitSafely();
        try {
            this.backgroundThread.join();
            this.backgroundThread = null;
            this.backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only request code 200 from openCamera is checked, and only its first entry, the camera
        // permission; -1 means denied, and the activity then finishes.
        if (i == 200 && iArr.length > 0 && iArr[0] == -1) {
            Toast.makeText(this, "Sorry!!!, you can't use this app without granting permission", 1).show();
            finish();
        }
    }

    public final void onResume() {
        super.onResume();
        Log.e("TAG", "onResume");
        // The thread is started before openCamera because the capture session, image listener and
        // preview request all post to backgroundHandler.
        HandlerThread handlerThread = new HandlerThread("Camera Background");
        this.backgroundThread = handlerThread;
        handlerThread.start();
        this.backgroundHandler = new Handler(this.backgroundThread.getLooper());
        // After a pause the texture surface usually still exists and onSurfaceTextureAvailable
        // will not fire again, so the camera is opened here directly; otherwise opening waits for
        // the listener.
        if (this.textureView.isAvailable()) {
            openCamera();
        } else {
            this.textureView.setSurfaceTextureListener(this.surfaceTextureListener);
        }
    }
}
