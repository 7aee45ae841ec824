package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics facade over Firebase Analytics. Callers across the app reach it under several
 * method names (log, logEvent, track, logClick, logParams, ...); each one logs one event.
 * [init] is called once from the Application; until then events are dropped.
 */
object Analytics {
    /** Upper bounds (s) of the duration buckets repair events report, e.g. a 45 s video is "60s". */
    @JvmField
    val durationBuckets = listOf(10L, 30L, 60L, 180L, 300L, 600L, 1800L)
    private var firebase: FirebaseAnalytics? = null

    @JvmStatic
    fun init(context: Context) {
        firebase = FirebaseAnalytics.getInstance(context.applicationContext)
    }

    @JvmStatic
    fun logEvent(name: String) = logEvent(null, name)

    @JvmStatic
    fun logEvent(params: Bundle?, name: String) {
        firebase?.logEvent(name, params)
    }

    /** One event with one string parameter, key = value. */
    @JvmStatic
    fun logEvent(key: String, value: String?, name: String) = logEvent(Bundle().apply { putString(key, value) }, name)

    @JvmStatic
    fun log(name: String) = logEvent(null, name)

    @JvmStatic
    fun track(name: String) = logEvent(null, name)

    @JvmStatic
    fun logClick(name: String) = logEvent(null, name)

    @JvmStatic
    fun logEventWithParams(params: Bundle?, name: String) = logEvent(params, name)

    @JvmStatic
    fun logEventWithParams(name: String, params: Bundle?) = logEvent(params, name)

    @JvmStatic
    fun logEventWithBundle(params: Bundle?, name: String) = logEvent(params, name)

    @JvmStatic
    fun logParams(params: Bundle?, name: String) = logEvent(params, name)

    @JvmStatic
    fun logBundle(params: Bundle?, name: String) = logEvent(params, name)

    @JvmStatic
    fun logBundleEvent(params: Bundle?, name: String) = logEvent(params, name)

    @JvmStatic
    fun logAspectRatio(ratio: String) = logEvent(Bundle().apply { putString("ratio", ratio) }, "AspectRatio_$ratio")

    @JvmStatic
    fun logDuration(durationMs: Long) = logEvent(Bundle().apply { putLong("duration_ms", durationMs) }, "Preview_Duration")

    @JvmStatic
    fun logVideoDuration(durationMs: Long) = logEvent(Bundle().apply { putLong("duration_ms", durationMs) }, "Video_Duration")

    @JvmStatic
    fun logSaveDuration(durationMs: Long, order: String) =
        logEvent(Bundle().apply { putLong("duration_ms", durationMs); putString("order", order) }, "Save_Duration")

    @JvmStatic
    fun logPublishFailed(reason: String?, duration: String?) =
        logEvent(Bundle().apply { putString("reason", reason); putString("duration", duration) }, "Record_Publish_Failed")

    @JvmStatic
    fun logAudioSourceChange(previous: String?, current: String?, cause: String?, extra: String?) =
        logEvent(Bundle().apply {
            putString("previous", previous); putString("current", current); putString("cause", cause); putString("extra", extra)
        }, "Audio_Source_Change")

    @JvmStatic
    fun logAudioState(mic: String?, internal: String?, tag: String?, payload: String?) =
        logEvent(Bundle().apply {
            putString("mic", mic); putString("internal", internal); putString("tag", tag); putString("payload", payload)
        }, "Audio_State")

    @JvmStatic
    fun logPurchaseEvent(name: String?, bodyName: String?, valueString: String?, type: String) =
        logEvent(Bundle().apply { putString("name", name); putString("body", bodyName); putString("value", valueString) }, type)

    @JvmStatic
    fun logRecordingError(
        kind: String, length: String?, videoCodec: String?, audioCodec: String?, recovered: Boolean,
        videoTiming: String?, audioTiming: String?
    ) = logEvent(Bundle().apply {
        putString("length", length); putString("video_codec", videoCodec); putString("audio_codec", audioCodec)
        putBoolean("recovered", recovered); putString("video_timing", videoTiming); putString("audio_timing", audioTiming)
    }, "Record_Error_$kind")

    /** Events logged after this carry retry_mode (set when a failed compression is run again). */
    @JvmStatic
    fun setRetryMode(retry: Boolean) = firebase?.setDefaultEventParameters(Bundle().apply { putBoolean("retry_mode", retry) })

    /** The resolution picked in the compress dialog, as its label. */
    fun trackSelection(resolution: String) = logEvent("Resolution", resolution, "CompressClick_Resolution")
}

/** Logs the event named by this string ("AudioStg_Show".logEvent()). */
fun String.logEvent() = Analytics.logEvent(this)
