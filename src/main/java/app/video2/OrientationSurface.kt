/*
 * Copies frames that a VirtualDisplay draws into a SurfaceTexture onto an output Surface with
 * OpenGL ES 2, rotating them and fitting them inside the output size. configureSurface points the
 * display at a SurfaceTexture whose frame callback runs drawFrame on renderHandler. drawFrame
 * latches the image, drops repeats and either lets renderFrame draw, stamp and swap it or, when
 * FrameThrottle refuses, posts a retry. Failed context or swap steps post a delayed idle check,
 * and fields shared across threads are volatile or guarded by lock.
 */
package app.video2

import android.graphics.SurfaceTexture
import android.hardware.display.VirtualDisplay
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.view.Surface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.recorder.pipeline.RecorderLambda
import app.recorder2.AudioDelayFlag
import app.timing.FrameThrottle
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.min

class OrientationSurface(
    val outputSurface: Surface,
    val outputWidth: Int,
    val outputHeight: Int,
    frameRate: Int,
    val errorListener: RecorderLambda,
) {
    /**
     * drawFrame reads this before taking lock. While it is EGL_NO_DISPLAY, before initEgl or after
     * releaseEgl, every frame is a no-op.
     */
    @Volatile
    var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE

    var renderThread: HandlerThread? = null
    var renderHandler: Handler? = null
    var surfaceTexture: SurfaceTexture? = null
    @Volatile var textureSurface: Surface? = null
    var textureId = -1
    var program = 0
    var mvpMatrixLocation = -1
    var texMatrixLocation = -1
    var positionLocation = -1
    var texCoordLocation = -1

    @Volatile var rotation: Float = 0f
    @Volatile var frameWidth = outputWidth
    @Volatile var frameHeight = outputHeight
    @JvmField
    @Volatile var released = false
    /**
     * True while drawTask is posted, which keeps at most one retry queued and lets a drawn frame
     * or a reconfiguration cancel it.
     */
    var retryPending = false
    /**
     * Holds the timestamp of the last latched image. An image with the same value is skipped, and
     * configureSurface resets this to 0.
     */
    var lastTimestamp = 0L
    /**
     * Counts consecutive failed swaps. It goes back to 0 after any success, and reaching 90 calls
     * reportFailure.
     */
    var swapFailures = 0
    var failed = false
    var firstFrameSent = false
    var lastFrameTime = 0L
    var loggedContextError = false
    var loggedDrawError = false
    /**
     * 0 when no idle check is posted, otherwise the elapsedRealtime at which idleTask was posted.
     */
    var idleSince = 0L
    val lock = Any()
    val throttle = FrameThrottle().apply {
        // E.g. frameRate 30 gives 33,333, and a rate of 0 or less gives 0. While lastPtsNs is -1,
        // scheduleRedraw posts nothing.
        this.intervalNs = if (frameRate > 0) 1_000_000L / frameRate else 0L
        this.lastPtsNs = -1L
    }
    /**
     * drawTask is the retry tracked by retryPending and idleTask the delayed check tracked by
     * idleSince. removeCallbacks cancels each through these instances.
     */
    val drawTask = OrientationRedrawTask(this, 0)
    val idleTask = OrientationRedrawTask(this, 1)

    val texMatrix = lazy { FloatArray(16) }
    val mvpMatrix = lazy { FloatArray(16) }
    // Interleaved x, y, u, v for the four vertices of a triangle strip.
    val vertexBuffer: FloatBuffer = ByteBuffer.allocateDirect(64)
        .order(ByteOrder.nativeOrder()).asFloatBuffer()
        .put(floatArrayOf(-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f))
        .also { it.position(0) }

    /**
     * The display is detached first so it never draws into the SurfaceTexture and Surface being
     * released. Any pending retry is dropped, and lastTimestamp is cleared so the first image of
     * the new texture is not taken as a repeat. Does nothing after shutdown.
     */
    fun configureSurface(width: Int, height: Int, rotation: Float, display: VirtualDisplay?, densityDpi: Int) = synchronized(lock) {
        if (released) return@synchronized
        display?.setSurface(null)
        surfaceTexture?.setOnFrameAvailableListener(null)
        surfaceTexture?.release()
        textureSurface?.release()
        if (retryPending) {
            retryPending = false
            renderHandler?.removeCallbacks(drawTask)
        }
        lastTimestamp = 0L
        this.rotation = rotation
        frameWidth = width
        frameHeight = height
        surfaceTexture = SurfaceTexture(textureId).apply {
            setDefaultBufferSize(width, height)
            setOnFrameAvailableListener({ drawFrame() }, renderHandler)
        }
        textureSurface = Surface(surfaceTexture)
        display?.setSurface(textureSurface)
        display?.resize(width, height, densityDpi)
    }

    fun queryLocations() {
        mvpMatrixLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix")
        texMatrixLocation = GLES20.glGetUniformLocation(program, "uTexMatrix")
        positionLocation = GLES20.glGetAttribLocation(program, "aPosition")
        texCoordLocation = GLES20.glGetAttribLocation(program, "aTexCoord")
    }

    /**
     * Returns true when any context is current on this thread, without checking that it is
     * eglContext. Otherwise it binds the stored handles again and records only the first failure.
     */
    fun ensureContext(): Boolean {
        if (EGL14.eglGetCurrentContext() != EGL14.EGL_NO_CONTEXT) return true
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            val error = EGL14.eglGetError()
            if (!loggedContextError) {
                loggedContextError = true
                FirebaseCrashlytics.getInstance().recordException(
                    RuntimeException("EGL context lost, recovery failed: 0x" + Integer.toHexString(error))
                )
            }
            return false
        }
        return true
    }

    /**
     * Throws RuntimeException at the first failing step and leaves the new context current on the
     * calling thread.
     */
    fun initEgl() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) throw RuntimeException("EGL display failed")
        val version = IntArray(2)
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) throw RuntimeException("EGL init failed")

        val configAttribs = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT,
            EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        EGL14.eglChooseConfig(eglDisplay, configAttribs, 0, configs, 0, 1, numConfigs, 0)
        // numConfigs tells how many RGBA8888, ES 2, window-capable configs came back; zero means
        // none matched.
        val config = (if (numConfigs[0] > 0) configs[0] else null) ?: throw RuntimeException("No EGL config found")

        val contextAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
        eglContext = EGL14.eglCreateContext(eglDisplay, config, EGL14.EGL_NO_CONTEXT, contextAttribs, 0)
        if (eglContext == EGL14.EGL_NO_CONTEXT) throw RuntimeException("EGL context failed")

        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, config, outputSurface, intArrayOf(EGL14.EGL_NONE), 0)
        if (eglSurface == EGL14.EGL_NO_SURFACE) throw RuntimeException("EGL surface failed")
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) throw RuntimeException("eglMakeCurrent failed")
    }

    /**
     * Posts idleTask 3000 ms ahead. A nonzero idleSince means one is already posted, so repeated
     * failures post only one.
     */
    fun scheduleIdleCheck() {
        if (released || failed || idleSince != 0L) return
        idleSince = SystemClock.elapsedRealtime()
        renderHandler?.postDelayed(idleTask, 0xBB8L)
    }

    fun drawFrame() {
        if (released) return
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) return
        if (released) return
        synchronized(lock) {
            try {
                // Without a usable context the image is still latched with updateTexImage, so it
                // is consumed even though nothing is drawn.
                if (!ensureContext()) {
                    scheduleIdleCheck()
                    try { surfaceTexture?.updateTexImage() } catch (e: Throwable) { Result.failure<Any?>(e) }
                    return
                }

                val surfaceTexture = surfaceTexture ?: return
                surfaceTexture.updateTexImage()
                val timestamp = surfaceTexture.timestamp
                if (timestamp <= 0L || timestamp == lastTimestamp) return
                lastTimestamp = timestamp
                surfaceTexture.getTransformMatrix(texMatrix.value)
                if (!throttle.accept(timestamp)) {
                    scheduleRedraw(timestamp)
                    return
                }
                if (retryPending) {
                    retryPending = false
                    renderHandler?.removeCallbacks(drawTask)
                }
                renderFrame(timestamp)
            } catch (e: Exception) {
                // Any exception gets the same handling as a lost context, and only the first one
                // is recorded.
                scheduleIdleCheck()
                try { surfaceTexture?.updateTexImage() } catch (e2: Throwable) { Result.failure<Any?>(e2) }
                if (!released && !loggedDrawError) {
                    loggedDrawError = true
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException("OrientationSurface drawFrame error", e))
                }
            }
        }
    }

    /**
     * Draws the latched texture centred and scaled to fit, then swaps, and returns true only when
     * the swap succeeds. E.g. with output 1280x720, a 1080x1920 frame and rotation 0, scale =
     * min(1.185, 0.375) = 0.375. x is then scaled by 0.375*1080/1280 = 0.316 and y by 1, leaving
     * bars left and right.
     */
    fun renderFrame(timestamp: Long): Boolean {
        // Rotations other than 0 and 180 degrees swap the frame's width and height.
        val noRotate = rotation % 180 == 0f
        // Stamps the swapped frame with the SurfaceTexture timestamp in nanoseconds; a failure
        // here does not stop drawing.
        try { EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, timestamp) } catch (e: Throwable) { Result.failure<Any?>(e) }
        GLES20.glViewport(0, 0, outputWidth, outputHeight)
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(16384)
        GLES20.glUseProgram(program)
        Matrix.setIdentityM(mvpMatrix.value, 0)
        val outW = outputWidth.toFloat()
        val outH = outputHeight.toFloat()
        val srcW = if (noRotate) frameWidth.toFloat() else frameHeight.toFloat()
        val srcH = if (noRotate) frameHeight.toFloat() else frameWidth.toFloat()
        val scale = min(outW / srcW, outH / srcH)
        Matrix.scaleM(mvpMatrix.value, 0, scale * srcW / outW, scale * srcH / outH, 1f)
        // rotateM multiplies on the right, so vertices are rotated about z first and then scaled.
        if (rotation != 0f) Matrix.rotateM(mvpMatrix.value, 0, rotation, 0f, 0f, 1f)
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix.value, 0)
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix.value, 0)
        vertexBuffer.position(0)
        GLES20.glEnableVertexAttribArray(positionLocation)
        GLES20.glVertexAttribPointer(positionLocation, 2, 5126, false, 16, vertexBuffer)
        vertexBuffer.position(2)
        GLES20.glEnableVertexAttribArray(texCoordLocation)
        GLES20.glVertexAttribPointer(texCoordLocation, 2, 5126, false, 16, vertexBuffer)
        GLES20.glActiveTexture(33984)
        GLES20.glBindTexture(36197, textureId)
        GLES20.glDrawArrays(5, 0, 4)
        GLES20.glDisableVertexAttribArray(positionLocation)
        GLES20.glDisableVertexAttribArray(texCoordLocation)

        if (EGL14.eglSwapBuffers(eglDisplay, eglSurface)) {
            swapFailures = 0
            lastFrameTime = timestamp
            if (idleSince != 0L) {
                idleSince = 0L
                renderHandler?.removeCallbacks(idleTask)
            }
            if (!firstFrameSent) {
                firstFrameSent = true
                val delayFlag = AudioDelayFlag.AUDIO_MIC_OPEN_DELAY
            }
            return true
        }

        val error = EGL14.eglGetError()
        // Failures are counted only before release and before reportFailure. E.g. at 30 draws per
        // second, 90 in a row take about three seconds.
        if (!released && !failed) {
            scheduleIdleCheck()
            swapFailures++
            if (swapFailures >= 90) {
                reportFailure(IllegalStateException("eglSwapBuffers failing: 0x" + Integer.toHexString(error)))
            }
        }
        return false
    }

    /**
     * Runs once: it sets failed so later failures are ignored, cancels the idle check, records the
     * exception and calls errorListener.
     */
    fun reportFailure(e: IllegalStateException) {
        if (released || failed) return
        failed = true
        renderHandler?.removeCallbacks(idleTask)
        FirebaseCrashlytics.getInstance().recordException(e)
        errorListener.invoke()
    }

    /**
     * Posts one drawTask to retry a throttled image. E.g. intervalNs 33,333 gives intervalMs =
     * (33,333 + 999) / 1000 = 34 and an extra min(11, 8) = 8 ms. With lastPtsNs 1,000,000 and
     * timestamp 990,000,000, remainingMs = 10, so the delay is 18 ms, always kept within 0 to 68.
     */
    fun scheduleRedraw(timestamp: Long) {
        if (retryPending) return
        val handler = renderHandler ?: return
        val lastPtsNs = throttle.lastPtsNs
        val nextDueUs = if (lastPtsNs == -1L) -1L else lastPtsNs * 1000L
        if (nextDueUs == -1L) return
        retryPending = true
        val intervalMs = (throttle.intervalNs + 999L) / 1000L
        val remainingMs = (nextDueUs - timestamp) / 1_000_000L
        val clampedRemaining = java.lang.Math.min(intervalMs / 3L, 8L)
        val delayMs = (remainingMs + clampedRemaining).coerceIn(0L, intervalMs * 2L)
        handler.postDelayed(drawTask, delayMs)
    }

    /**
     * Sets released, then releases EGL on the render thread and waits up to 2 s. Pending messages
     * are then dropped and the thread is joined for up to 1 s. With no handler or thread it
     * returns before releasing anything.
     */
    @Throws(InterruptedException::class)
    fun shutdown() {
        released = true
        val handler = renderHandler ?: return
        val thread = renderThread ?: return
        val latch = CountDownLatch(1)
        handler.post {
            releaseEgl()
            latch.countDown()
        }
        latch.await(2L, TimeUnit.SECONDS)
        handler.removeCallbacksAndMessages(null)
        thread.quitSafely()
        try {
            thread.join(1000L)
        } catch (e: Throwable) {
            Result.failure<Any?>(e)
        }
        renderThread = null
        renderHandler = null
    }

    /**
     * Frees the surfaces, then the texture and program, then unbinds and destroys the EGL surface,
     * context and display. Each handle is reset, so a repeated call skips whatever is already
     * freed.
     */
    fun releaseEgl() {
        try { textureSurface?.release() } catch (e: Throwable) { Result.failure<Any?>(e) }
        textureSurface = null
        try { surfaceTexture?.release() } catch (e: Throwable) { Result.failure<Any?>(e) }
        surfaceTexture = null
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = -1
        }
        if (program != 0) {
            GLES20.glDeleteProgram(program)
            program = 0
        }
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(eglDisplay, eglSurface)
            eglSurface = EGL14.EGL_NO_SURFACE
        }
        if (eglContext != EGL14.EGL_NO_CONTEXT) {
            EGL14.eglDestroyContext(eglDisplay, eglContext)
            eglContext = EGL14.EGL_NO_CONTEXT
        }
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglTerminate(eglDisplay)
            eglDisplay = EGL14.EGL_NO_DISPLAY
        }
    }

    companion object {
        /**
         * Needs a current GL context. The vertex shader transforms positions by uMVPMatrix and
         * texture coordinates by uTexMatrix, and the fragment shader samples an external OES
         * texture. Throws on a failed link. After a successful link the shader objects are deleted
         * while the program keeps them.
         */
        fun createProgram(): Int {
            val vertex = compileShader(
                35633,
                """
            uniform mat4 uMVPMatrix;
            uniform mat4 uTexMatrix;
            attribute vec4 aPosition;
            attribute vec2 aTexCoord;
            varying vec2 vTexCoord;
            void main() {
                gl_Position = uMVPMatrix * aPosition;
                vTexCoord = (uTexMatrix * vec4(aTexCoord, 0.0, 1.0)).xy;
            }
        """
            )
            val fragment = compileShader(
                35632,
                """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vTexCoord;
            uniform samplerExternalOES sTexture;
            void main() {
                gl_FragColor = texture2D(sTexture, vTexCoord);
            }
        """
            )
            val program = GLES20.glCreateProgram()
            GLES20.glAttachShader(program, vertex)
            GLES20.glAttachShader(program, fragment)
            GLES20.glLinkProgram(program)
            val status = IntArray(1)
            GLES20.glGetProgramiv(program, 35714, status, 0)
            if (status[0] == 0) {
                val error = GLES20.glGetProgramInfoLog(program)
                GLES20.glDeleteProgram(program)
                throw RuntimeException("Program link failed: $error")
            }
            GLES20.glDeleteShader(vertex)
            GLES20.glDeleteShader(fragment)
            return program
        }

        /**
         * Returns the compiled shader handle, or deletes it and throws with the info log when
         * compilation fails.
         */
        fun compileShader(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val status = IntArray(1)
            GLES20.glGetShaderiv(shader, 35713, status, 0)
            if (status[0] == 0) {
                val error = GLES20.glGetShaderInfoLog(shader)
                GLES20.glDeleteShader(shader)
                throw RuntimeException("Shader compile failed: $error")
            }
            return shader
        }
    }
}
