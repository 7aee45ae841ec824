/*
 * Runs codec work messages against a FloatingButtonView2 target. A what of 1 queues an input
 * buffer, 2 queues a secure input buffer under a class-wide lock, 3 opens the target's signal and
 * 4 applies a parameter Bundle; any other what is recorded as an error. Codec failures are never
 * thrown to the caller: the first RuntimeException is stored in the target's asyncError and later
 * ones are dropped. After a buffer message, the ProgressHolder goes back to the shared pool, so a
 * sender should treat the holder as handed back once the message is sent.
 */
package app.dispatch3

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import app.overlay2.FloatingButtonView2
import app.overlay2.ProgressHolder
import app.recorder2.RecordingWatchdog
import app.recorder2.StorageCheckJob
import app.ui.binding.VideoToGifBindingBase
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Not built (listed in build-excludes.txt). The role R8 merged into MultiTypeHandler from media3's asynchronous MediaCodec buffer enqueuer (queueing input buffers, secure input, parameters), moved here unchanged from MultiTypeHandler.kt. It runs inside that library.
internal object MultiTypeHandlerLibraryRoles {
    /**
     * actionId leads to a single else branch, so every call treats target as a
     * FloatingButtonView2, and any other target type fails the cast with ClassCastException.
     */
    fun run(target: Any?, actionId: Int, msg: android.os.Message) {
        when (actionId) {
            else -> {
                val b = target as FloatingButtonView2
                // Only the two buffer cases set this. It stays null for what 3, 4 and unknown
                // codes, so those messages never add anything to the pool.
                var mPendingInputBuffer: ProgressHolder? = null
                when (msg.what) {
                    1 -> {
                        val buffer = msg.obj as ProgressHolder
                        mPendingInputBuffer = buffer
                        val index = buffer.index
                        val size = buffer.size
                        val pts = buffer.presentationTimeUs
                        val flags = buffer.flags
                        try {
                            // The offset is always 0. The holder's size, timestamp and flags are
                            // passed through unchanged.
                            b.codec.queueInputBuffer(index, 0, size, pts, flags)
                        } catch (e: RuntimeException) {
                            val mAsyncError = b.asyncError
                            // compareAndSet keeps only the first error. When asyncError already
                            // holds one, the check inside the loop exits and this exception is
                            // discarded.
                            while (!mAsyncError.compareAndSet(null, e)) {
                                // If another thread reported it, we won't anymore.
                                if (mAsyncError.get() != null) break
                            }
                        }
                    }
                    2 -> {
                        val buffer = msg.obj as ProgressHolder
                        mPendingInputBuffer = buffer
                        val index = buffer.index
                        val cryptoInfo = buffer.cryptoInfo
                        val pts = buffer.presentationTimeUs
                        val flags = buffer.flags
                        try {
                            // Secure queueing holds the class-wide PENDING_INPUT_BUFFER_LOCK,
                            // while the plain queue for what 1 does not.
                            synchronized(FloatingButtonView2.PENDING_INPUT_BUFFER_LOCK) {
                                b.codec.queueSecureInputBuffer(index, 0, cryptoInfo, pts, flags)
                            }
                        } catch (e: RuntimeException) {
                            val mAsyncError = b.asyncError
                            while (!mAsyncError.compareAndSet(null, e)) {
                                // If another thread reported it, we won't anymore.
                                if (mAsyncError.get() != null) break
                            }
                        }
                    }
                    3 -> {
                        // Opens b.signal without touching the codec, so any thread blocked on that
                        // signal can continue from this point.
                        b.signal.open()
                    }
                    4 -> {
                        val params = msg.obj as Bundle
                        try {
                            b.codec.setParameters(params)
                        } catch (e: RuntimeException) {
                            val mAsyncError = b.asyncError
                            while (!mAsyncError.compareAndSet(null, e)) {
                                // If another thread reported it, we won't anymore.
                                if (mAsyncError.get() != null) break
                            }
                        }
                    }
                    else -> {
                        val mAsyncError = b.asyncError
                        // An unknown what becomes an IllegalStateException whose message is the
                        // code; for example, what 7 gives the message "7". It is stored exactly
                        // like a codec failure.
                        val e = IllegalStateException(msg.what.toString())
                        while (!mAsyncError.compareAndSet(null, e)) {
                            // If another thread reported it, we won't anymore.
                            if (mAsyncError.get() != null) break
                        }
                    }
                }

                // Return the message parameters to the shared pool
                if (mPendingInputBuffer != null) {
                    // The pool is shared by all instances, so additions happen under the pool's
                    // own monitor. The holder is returned even when queueing it failed.
                    synchronized(FloatingButtonView2.FLOATING_BUTTON_VIEW_POOL) {
                        FloatingButtonView2.FLOATING_BUTTON_VIEW_POOL.add(mPendingInputBuffer)
                    }
                }
            }
        }
    }
}
