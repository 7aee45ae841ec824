/*
 * A floating overlay window that shows the camera while recording, with close, flip and resize
 * controls on top of a preview. addOverlay runs only after the base class has added the view. It
 * then moves the custom lifecycle owner to RESUMED, schedules a delayed task, hooks up the resize
 * handle, and records the showing state in prefs and on the recorder service. removeOverlay
 * reverses those steps. bindCamera binds the CameraX preview use case to that lifecycle owner.
 * Separately, CameraStateDispatcher in mode 0 writes cameraDevice and the capture fields back into
 * this object for a camera2 preview on the texture view.
 */
package app.overlay2

import app.extensions.bindClickWithArg
import androidx.viewbinding.ViewBindings
import app.analytics.Analytics
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.Preview
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import app.recorder2.AudioDelayFlag
import lifecycle.CustomLifecycleOwner
import app.tasks4.TaskDispatcher
import views.CameraOverlayBT
import app.camera.texture.SurfaceTextureDispatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CameraOverlayView(
    context: Context,
    windowManager: WindowManager,
    recorderService: RecorderService,
) : BaseOverlay(context, windowManager, recorderService), View.OnTouchListener {

    /**
     * Assigned only in bindViews, so addOverlay, onTouch and hideControls depend on bindViews
     * having run before they touch it.
     */
    lateinit var binding: CameraOverlayBT

    var lifecycleOwner: CustomLifecycleOwner? = null

    /**
     * bindCamera reads these. If useCase or lifecycleOwner is null, the !! in the bind throws, and
     * runCatching turns that into the failure path.
     */
    var useCase: Preview? = null
    var cameraSelector: CameraSelector? = null
    var cameraProvider: ProcessCameraProvider? = null

    /**
     * These are filled through CameraStateDispatcher. Its startPreview does nothing while
     * previewSize is still null.
     */
    var previewSize: Size? = null
    var cameraDevice: CameraDevice? = null
    var captureRequestBuilder: CaptureRequest.Builder? = null
    var captureSession: CameraCaptureSession? = null
    /**
     * This is the very LayoutParams object of the container, so onTouch can change width and
     * height here and call requestLayout to resize the container.
     */
    lateinit var cameraViewParams: ViewGroup.LayoutParams
    var sensorOrientation = 0
    var displayRotation = 0
    /**
     * Runs on the main looper. removeOverlay clears every pending callback, so the delayed task
     * from addOverlay cannot run after removal.
     */
    private val handler = Handler(Looper.getMainLooper())
    val surfaceListener = SurfaceTextureDispatcher(this, 1)
    /**
     * In mode 0 the dispatcher acts on this overlay: it stores the device and starts the preview
     * on open, and closes the device on disconnect or error.
     */
    val stateCallback = CameraStateDispatcher(this, 0)

    /**
     * These track the resize gesture: the time of ACTION_DOWN gates early moves, and X and Y hold
     * the last raw position that was used.
     */
    var touchStartTime: Long = 0
    var touchStartX: Float = 0f
    var touchStartY: Float = 0f
    var resizing: Boolean = false

    /**
     * Call this before addOverlay so the lifecycle states get driven, and before bindCamera, whose
     * bind requires lifecycleOwner to be non-null.
     */
    fun setLifeCycle(lifecycle: CustomLifecycleOwner) {
        this.lifecycleOwner = lifecycle
    }

    override fun getLayout() = R.layout.float_camera_layout

    override fun addOverlay() {
        super.addOverlay()
        // Stop here if the base class did not add the view, leaving lifecycle, prefs and service
        // state untouched.
        if (!viewAdded) return
        lifecycleOwner?.apply {
            // A fresh registry is created on every add. Moving it to CREATED and then RESUMED lets
            // CameraX use cases bound to this owner become active.
            val registry = LifecycleRegistry(this)
            lifecycleRegistry = registry
            registry.markState(Lifecycle.State.CREATED)
            lifecycleRegistry?.markState(Lifecycle.State.RESUMED)
        }

        // Task mode 5 runs 1500 ms later, unless removeOverlay cancels it first.
        handler.postDelayed(TaskDispatcher(this, 5), 1500)
        (binding.imvResize as AppCompatImageView).setOnTouchListener(this)
        prefs.putBoolean("PREFS_IS_SHOWING_CAMERA", true)
        // onCameraStateChanged is called before cameraOverlayView and isCameraShowing are set on
        // the service.
        recorderService.onCameraStateChanged()
        recorderService.cameraOverlayView = this
        recorderService.isCameraShowing = true
        Analytics.logEvent("Camera_Show")
    }

    override fun hideView() {
        super.hideView()
        // Only the service flag is cleared here; unlike removeOverlay, the prefs flag and the
        // lifecycle state stay as they are.
        recorderService.isCameraShowing = false
    }

    override fun bindViews() {
        // Each required child is looked up in the inflated root. A missing one throws
        // NullPointerException naming the resource, so a layout and id mismatch fails at bind
        // time.
        val childView = getChildAt(0)
        val imgClose = ViewBindings.findChildViewById(childView, R.id.imvClose) as AppCompatImageView?
        if (imgClose == null) {
            val missingId = childView.resources.getResourceName(R.id.imvClose)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val imgFlip = ViewBindings.findChildViewById(childView, R.id.imvFlip) as AppCompatImageView?
        if (imgFlip == null) {
            val missingId = childView.resources.getResourceName(R.id.imvFlip)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val imgResize = ViewBindings.findChildViewById(childView, R.id.imvResize) as AppCompatImageView?
        if (imgResize == null) {
            val missingId = childView.resources.getResourceName(R.id.imvResize)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val preview = ViewBindings.findChildViewById(childView, R.id.previewView) as PreviewView?
        if (preview == null) {
            val missingId = childView.resources.getResourceName(R.id.previewView)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The root of the layout is the camera container itself
        val cameraContainer = childView as RelativeLayout
        val cameraTextureView = ViewBindings.findChildViewById(childView, R.id.cameraTextureView) as TextureView?
        if (cameraTextureView == null) {
            val missingId = childView.resources.getResourceName(R.id.cameraTextureView)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // cameraContainer is passed twice because the root and the container are the same
        // RelativeLayout.
        binding = CameraOverlayBT(
            cameraContainer,
            imgClose,
            imgFlip,
            imgResize,
            preview,
            cameraContainer,
            cameraTextureView,
        )
        view.id = R.id.LaoutCameraOverlay
        // The window starts offset by minus half the screen size; for example, a 1080x2340 screen
        // gives x = -540 and y = -1170.
        windowLayoutParams.y = - (screenUtil.getScreenHeight() / 2)
        windowLayoutParams.x = - (screenUtil.getScreenWidth() / 2)
        val layoutParams = (binding.cameraContainer as RelativeLayout).layoutParams
        // The container starts at 300x300 px. Later resizing keeps each side between 230 and two
        // thirds of the screen width.
        layoutParams.width = 300
        layoutParams.height = 300
        cameraViewParams = (binding.cameraContainer as RelativeLayout).layoutParams


        // On API levels 30 to 32 inclusive, the PreviewView is forced into COMPATIBLE mode.
        if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.SDK_INT < 33) {
            (binding.previewView as PreviewView).setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE)
        }
        (binding.cameraTextureView as TextureView).surfaceTextureListener = surfaceListener
        (binding.imvClose as AppCompatImageView).bindClickWithArg(ActionClickListener(this, 0))
        (binding.imvFlip as AppCompatImageView).bindClickWithArg(ActionClickListener(this, 1))
    }

    override fun removeOverlay() {
        // Pending posts are cancelled before the base removal runs.
        handler.removeCallbacksAndMessages(null)
        super.removeOverlay()
        lifecycleOwner?.run {
            // Moving to DESTROYED makes CameraX unbind the use cases bound to this owner.
            lifecycleRegistry?.markState(Lifecycle.State.DESTROYED)
        }
        prefs.putBoolean("PREFS_IS_SHOWING_CAMERA", false)
        recorderService.onCameraStateChanged()
        recorderService.isCameraShowing = false
    }

    fun bindCamera(cameraLensFaceType: Int, isFrontCam: Boolean) {
        // Set before the bind, so the flag records the requested lens even if binding fails.
        recorderService.isFrontCamera = isFrontCam
        // Camera selector filtering on the requested lens facing
        // A lens facing of -1 fails this check before the selector is built.
        androidx.core.util.Preconditions.checkArgument(cameraLensFaceType != -1, "The specified lens facing is invalid.")
        cameraSelector = CameraSelector.Builder().requireLensFacing(cameraLensFaceType).build()
        // Skipped when useCase is null; the bind below then fails on its !!.
        useCase?.setSurfaceProvider((binding.previewView as PreviewView).surfaceProvider)
        kotlin.runCatching {
            val delayTime = AudioDelayFlag.AUDIO_MIC_OPEN_DELAY
            // unbindAll first releases the previous binding, for example the other lens after a
            // flip, before binding again.
            cameraProvider?.unbindAll()
            cameraProvider?.bindToLifecycle(lifecycleOwner!!, cameraSelector!!, useCase!!)
        }.onFailure { t ->
            FirebaseCrashlytics.getInstance().recordException(t)
            if (isFrontCam) {
                Analytics.logEvent("Camera_font_failed")
            } else {
                Analytics.logEvent("Camera_back_failed")
            }
            val service = recorderService
            // Close and show the error only while the overlay is still marked as showing, so a
            // failure after hide or removal shows no message.
            if (service.isCameraShowing) {
                service.closeCameraOverlay()
                service.showMessage(service.getString(R.string.error_open_camera_failed))
            }

        }
    }


    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.rawX
                touchStartY = event.rawY
                touchStartTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves within 100 ms of ACTION_DOWN are consumed and ignored. The start position
                // is not updated during that time, so the first counted move includes the distance
                // covered in it.
                if (System.currentTimeMillis() - touchStartTime < 100) {
                    return true
                }
                val lengthChangeWidth: Float = event.rawX - touchStartX
                val lengthChangeHeight: Float = event.rawY - touchStartY
                // The start point is reset after each move, so every delta is measured from the
                // previous processed event.
                touchStartX = event.rawX
                touchStartY = event.rawY

                val width = cameraViewParams.width
                val height = cameraViewParams.height
                val herf = screenUtil.getScreenWidth()
                // On a 1080 px wide screen the maximum is 720. A width of 300 with dx +50 becomes
                // 350, and dx -100 gives 200, which is clamped to 230. Height is bounded by screen
                // width too.
                cameraViewParams.width = (width + (lengthChangeWidth.toInt())).coerceIn(230, herf * 2 / 3)
                cameraViewParams.height = (height + (lengthChangeHeight.toInt())).coerceIn(230, herf * 2 / 3)
                (binding.cameraContainer as RelativeLayout).requestLayout()
            }
        }
        // Every event is consumed, so the resize handle keeps the whole gesture.
        return true
    }

    /**
     * Only the three controls are hidden; the preview stays visible.
     */
    fun hideControls() {
        (binding.imvClose as AppCompatImageView).visibility = View.GONE
        (binding.imvFlip as AppCompatImageView).visibility = View.GONE
        (binding.imvResize as AppCompatImageView).visibility = View.GONE
    }
}
