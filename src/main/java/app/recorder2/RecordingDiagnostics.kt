package app.recorder2

import android.media.MediaCodec
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Crashlytics custom keys that describe the recording pipeline. A failure while writing a key is
 * swallowed so it never breaks recording.
 */
object RecordingDiagnostics {

    /** Known stop source values. */
    val stopReasons = setOf("keyguard_locked", "cancelled", "projection_stopped")

    /** {@code "CodecException:<errorCode>:t=<transient>:r=<recoverable>"} when the exception or its
     * direct cause is a codec failure, else the exception's simple class name. */
    fun describeError(e: Throwable?): String {
        // A null error still yields a value, so the key is always overwritten and never keeps an
        // earlier error.
        if (e == null) return "none"
        // Only the exception and its direct cause are checked, so a codec failure wrapped two
        // levels deep is reported by the outer class name.
        val codec = e as? MediaCodec.CodecException ?: (e.cause as? MediaCodec.CodecException)
        return if (codec != null) {
            "CodecException:${codec.errorCode}:t=${codec.isTransient}:r=${codec.isRecoverable}"
        } else {
            e.javaClass.simpleName
        }
    }

    /** Sets the recording phase key. */
    fun setPhase(phase: String) {
        recordString("rec_phase", phase)
    }

    /**
     * Returns every key to its idle default so values from a previous attempt never leak into the
     * next report. Timings use -1 for "not measured" and the attempt counter restarts at 0.
     */
    fun resetDiagnostics() {
        recordString("rec_phase", "IDLE")
        recordString("rec_stage", "none")
        recordLong(0, "rec_attempt")
        recordBoolean("rec_vd_attempted", false)
        recordBoolean("rec_vd_null", false)
        recordBoolean("rec_display_surface_null", false)
        recordBoolean("rec_projection_active", false)
        recordBoolean("rec_keyguard_locked", false)
        recordString("rec_stop_source", "none")
        recordString("rec_encoder_path", "none")
        recordString("rec_codec", "none")
        recordString("rec_size", "none")
        recordString("rec_fps", "none")
        recordString("rec_bitrate", "none")
        recordString("rec_audio", "none")
        recordString("rec_audio_start", "none")
        recordLong(-1, "rec_ms_since_consent")
        recordLong(-1, "rec_ms_since_create")
        recordString("rec_fgs_before", "none")
        recordString("rec_fgs_after", "none")
        recordString("rec_importance", "none")
    }

    fun recordBoolean(key: String, value: Boolean) {
        runCatching {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value)
        }
    }

    /**
     * The value comes before the key here, unlike the other two setters, so callers must keep this
     * argument order.
     */
    fun recordLong(value: Long, key: String) {
        runCatching {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value)
        }
    }

    fun recordString(key: String, value: String) {
        runCatching {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value)
        }
    }
}
