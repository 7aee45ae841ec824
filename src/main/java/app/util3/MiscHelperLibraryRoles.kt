/*
 * Resolves a CameraX feature group from a config and its use cases, and carries small handlers
 * that libraries call. These handlers are an RxJava missing-onError consumer, a billing-value
 * transform, an insets-to-padding listener and a DataStore corruption handler that rethrows. They
 * also include a single-thread executor factory, a SHA-256 digest factory, an HTTP response body
 * stripper, an empty listener registry and a crash-report settings parser. The handlers share no
 * state; each works only from its arguments.
 */
package app.util3

import G0.B0
import android.view.View
import androidx.datastore.core.CorruptionException
import app.flow.FlowListener
import app.tasks.TaskFlags
import binding.KBinding
import com.google.android.gms.internal.play_billing.zzkw
import com.google.android.gms.measurement.internal.r_2
import executors.Executor2
import factory.ObjectFactory
import hashing.MessageDigestHolder
import app.http.HttpResponse
import insets.InsetsListener
import insets.Padding
import io.reactivex.exceptions.OnErrorNotImplementedException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Executors
import media.EmptyListenerRegistry
import media.InstanceRegistry
import media.ListenerRegistry
import media.MediaCallback
import media.MediaOutput
import org.json.JSONException
import org.json.JSONObject
import settings.ParsedSettings
import settings.SeekBarEvent
import settings.SettingsTransform
import source.FeatureSource
import stream.Stream
import stream.StreamSource
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import app.core.CameraHelper
import camera.CameraContext
import collections.EmptyItems
import groupable.ImageFeature
import groupable.PreviewFeature
import groupable.StreamFeature
import groupable.VideoFeature
import java.util.Objects
import net.TaggedHandler
import app.support.SupportedFeature
import resolution.UnsupportedGroup
import session.FeatureGroupConfig
import usecase.UseCaseUtil

// Not built (listed in build-excludes.txt). The CameraX feature group resolution R8 merged into MiscHelper,
// and the other libraries' roles (RxJava's missing-onError consumer, Play Billing, Material's insets padding,
// DataStore corruption, executors, SHA-256 digests, OkHttp, Crashlytics settings), whose interfaces exist in no
// version. Moved here unchanged from MiscHelper.kt; they run inside those libraries and nothing in the app calls them.
internal class MiscHelperLibraryRoles {
/**
 * Returns null when the config has neither required nor preferred features. Otherwise it checks
 * the use cases, resolves the group, and throws IllegalArgumentException for any outcome other
 * than a supported group.
 */
fun resolveFeatureGroup(j: FeatureGroupConfig, e: CameraContext): F.c_2? {
    // The helper runs the search over the preferred features at the end.
    val helper = TaggedHandler(e, 10)

    val preferredFeatures = j.preferredFeatures

    e.describe()

    androidx.camera.core.Logger.isDebugEnabled("ResolvedFeatureGroup")

    val mustFeatures = j.requiredFeatures
    if (mustFeatures.isEmpty() && preferredFeatures.isEmpty()) {
        return null
    } else {
        val useCases = j.useCases
        require(!mustFeatures.isEmpty() || !preferredFeatures.isEmpty()) { "Must have at least one required or preferred feature" }
        // An ImageFeature needs an ImageCapture use case; a Preview, Stream or Video feature needs
        // a Preview or a video capture use case.
        val hasImageCapture = useCases.any { it is ImageCapture }
        val hasPreviewOrVideo = useCases.any { it is Preview || UseCaseUtil.isVideoCapture(it) }

        // A use case whose type maps to UNDEFINED takes priority over any missing-use-case error,
        // and its message reads "<use case> is not supported".
        val unsupportedUseCaseResult = useCases.firstOrNull { CameraHelper.toUseCaseType(it) == F.d_2.UNDEFINED }?.let {
            H.c_2(it)
        }

        // The first required feature whose use case is missing decides the error.
        val findCaptureUseCaseResult =
            unsupportedUseCaseResult
                ?: mustFeatures.firstNotNullOfOrNull { feature ->
                    when (feature) {
                        is ImageFeature -> if (!hasImageCapture) H.d_2(F.d_2.IMAGE_CAPTURE.toString(), feature) else null
                        is PreviewFeature, is StreamFeature, is VideoFeature ->
                            if (!hasPreviewOrVideo) H.d_2("${F.d_2.PREVIEW} or ${F.d_2.VIDEO_CAPTURE}", feature) else null
                        else -> null
                    }
                }

        val result: Any? = findCaptureUseCaseResult ?: run {
            // Preferred image features are dropped when no ImageCapture exists, and no error is
            // raised for them. For example, preferred [image, preview] with only a Preview use
            // case leaves [preview].
            val validPreferredFeatures = preferredFeatures.filter {
                it !is ImageFeature || hasImageCapture
            }
            // The search starts at index 0 with no features chosen yet.
            helper.resolveFeatureGroups(j, validPreferredFeatures, 0, EmptyItems.INSTANCE)
        }
        // Only a SupportedFeature yields a value, its resolvedFeatureGroup. An unsupported group,
        // an unsupported use case or a missing use case each throw IllegalArgumentException, with
        // the message built from the result's fields.
        return when (result) {
            is SupportedFeature -> {
                val resolved = result.resolvedFeatureGroup
                Objects.toString(resolved)
                androidx.camera.core.Logger.isDebugEnabled("ResolvedFeatureGroup")
                resolved
            }
            is UnsupportedGroup -> {
                throw IllegalArgumentException("Feature group is not supported")
            }
            is H.c_2 -> {
                throw IllegalArgumentException("${result.a} is not supported")
            }
            is H.d_2 -> {
                throw IllegalArgumentException("${result.a} must be added for ${result.b}")
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

    override fun onEvent(event: InstanceRegistry) {
    }

    override fun run() {
    }

    override fun onDone() {
    }

    /**
     * The throwable is wrapped in OnErrorNotImplementedException; a null value gets a
     * NullPointerException as the cause, so the wrapper always has one.
     */
    override fun accept(value: Any?) {
        val e = value as Throwable?
        com.google.common.util.concurrent.E_2.q(OnErrorNotImplementedException("The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | $e", e ?: NullPointerException()))
    }

    /**
     * Any value that is not a zzkw fails here with a ClassCastException.
     */
    override fun transform(value: Any?): Any {
        return (value as zzkw).zzQ()
    }

    override fun passThrough(value: Long) = value

    /**
     * Adds the first inset to the bottom padding and the other two to start and end, swapped under
     * RTL. For example, in LTR with start 8 and b.b() of 24, start becomes 32. The Padding object
     * is changed in place, and b is returned unchanged.
     */
    override fun onInsetsApplied(view: View, b: B0, n: Padding): B0 {
        n.bottom = b.a() + n.bottom
        val rt = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val left = b.b()
        val right = b.c()
        n.start += if (rt) right else left
        val start = n.start
        n.end += if (rt) left else right
        val end = n.end
        view.setPaddingRelative(start, n.top, end, n.bottom)
        return b
    }

    /**
     * Rethrowing means no replacement data is produced, so the corruption reaches the caller.
     */
    override fun handleCorruption(e: CorruptionException): Any {
        throw e
    }

    /**
     * Each call creates a new single-thread executor; none is shared between callers.
     */
    override fun get(): Any = Executor2(Executors.newSingleThreadExecutor(), 1)

    /**
     * Every Java platform must provide SHA-256, so the wrapped RuntimeException marks a broken
     * runtime.
     */
    override fun createSha256Digest(): Any {
        try {
            val sha256Digest = MessageDigest.getInstance("SHA-256")
            return MessageDigestHolder(sha256Digest)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    companion object {
        /**
         * A null response stays null, a response with a body is rebuilt as a copy with the body
         * set to null, and a response without a body is returned as the same instance.
         */
        fun stripPayload(response: HttpResponse?): HttpResponse? {
            return when {
                response == null -> null
                response.body != null -> {
                    val builder = response.newBuilder()
                    builder.body = null
                    builder.build()
                }
                else -> response
            }
        }
    }

    /**
     * The width and height are ignored; every call returns a new empty registry.
     */
    override fun createSpec(width: Int, height: Int): ListenerRegistry = EmptyListenerRegistry()

    @Throws(JSONException::class)
    override fun parseSettings(r: r_2, json: JSONObject): ParsedSettings {
        // Each missing key falls back to its default, for example a cache_duration of 3600 seconds
        // and an upload rate of 10 per minute.
        val settingsVersion = json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // Without a "session" object, the default of 8 is read from an empty JSONObject, so both
        // branches give 8 when the key is absent.
        val customExceptions = if (json.has("session")) {
            val sessionJson = json.getJSONObject("session")
            SeekBarEvent(
                sessionJson.optInt("max_custom_exception_events", 8)
            )
        } else {
            SeekBarEvent(
                JSONObject().optInt("max_custom_exception_events", 8)
            )
        }
        // getJSONObject throws a JSONException when "features" is absent, which is why the method
        // is declared @Throws; the flag defaults are reports on, ANRs off and build ids off.
        val featuresJson = json.getJSONObject("features")
        val taskFlags = TaskFlags(
            featuresJson.optBoolean("collect_reports", true),
            featuresJson.optBoolean("collect_anrs", false),
            featuresJson.optBoolean("collect_build_ids", false)
        )
        // Without "expires_at", the expiry is the current time plus cache_duration in
        // milliseconds; for example, 3600 gives now + 3,600,000.
        val expiresAtMillis = if (json.has("expires_at")) json.optLong("expires_at") else cacheDuration * 1000L + System.currentTimeMillis()
        return ParsedSettings(
            expiresAtMillis,
            customExceptions,
            taskFlags,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

}
