package app.util3

import G0.B0
import android.graphics.Path
import android.view.View
import androidx.datastore.core.CorruptionException
import app.flow.FlowListener
import app.tasks.TaskFlags
import binding.KBinding
import com.google.android.gms.internal.play_billing.zzkw
import com.google.android.gms.measurement.internal.r_2
import diagnostics.StackTraceFilter
import executors.Executor2
import factory.ObjectFactory
import hashing.MessageDigestHolder
import app.http.HttpResponse
import insets.InsetsListener
import insets.Padding
import io.reactivex.exceptions.OnErrorNotImplementedException
import java.nio.charset.StandardCharsets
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

/**
 * Only toString reads type; every other member ignores it.
 */
open class MiscHelper(val type: Int) : FeatureSource, StreamSource, Stream, InsetsListener, SettingsTransform, StackTraceFilter,
    MediaCallback, MediaOutput, KBinding, ObjectFactory, FlowListener {

    override fun onEvent(event: InstanceRegistry) {
    }

    override fun run() {
    }

    override fun onDone() {
    }

    // Collapses repeated runs of frames, keeping at most ten repetitions of each run.
    override fun filter(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last seen; the gap back to that index is the
        // candidate run length.
        val set = HashMap<StackTraceElement, Int>()
        val localElements = elements.copyOf()
        var position = 0
        var m = 1
        var i = 0

        while (i < elements.size) {
            val e: StackTraceElement = elements[i]
            val firstOccurrence = set[e]
            var check = false
            var i2 = 0
            if (firstOccurrence != null) {
                i2 = i - firstOccurrence
                // The repeat must fit before the end of the array, or the comparison would read
                // past it.
                if (i + i2 <= elements.size) {
                    check = true
                    for (j in 0..<i2) {
                        if (elements[firstOccurrence + j] != elements[i + j]) {
                            check = false
                            break
                        }
                    }
                }
            }
            val index = i
            if (!check) {
                localElements[position++] = elements[i]
                m = 1
            }
            else {
                // The first occurrence is already copied, so at most nine repeats are added, ten
                // in all. Example: twelve copies of [A, B] then C give 21 frames, not 25.
                if (m < 10) {
                    System.arraycopy(elements, i, localElements, position, i2)
                    position += i2
                    m++
                }

                // Skips the rest of the matched run whether or not it was copied; m resets only on
                // a frame that is not a repeat.
                i += i2 - 1
            }

            set[e] = index

            i++
        }
        // copyOf fixes the length and array type; the kept frames then overwrite its contents.
        val result = elements.copyOf(position)
        System.arraycopy(localElements, 0, result, 0, position)
        @Suppress("UNCHECKED_CAST")
        return when {
            // When nothing was dropped, the input array itself is returned, not a copy.
            position < elements.size -> result as Array<StackTraceElement>
            else -> elements
        }
    }

    override fun accept(value: Any?) {
        // A null error still yields an exception, with a NullPointerException as the cause.
        val e = value as Throwable?
        com.google.common.util.concurrent.E_2.q(OnErrorNotImplementedException("The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | $e", e ?: NullPointerException()))
    }

    override fun transform(value: Any?): Any {
        return (value as zzkw).zzQ()
    }

    override fun passThrough(value: Long) = value

    override fun onInsetsApplied(view: View, b: B0, n: Padding): B0 {
        // n is updated in place: bottom, start and end grow by the inset values on each call
        // rather than being replaced.
        n.bottom = b.a() + n.bottom
        val rt = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val left = b.b()
        val right = b.c()
        // In right-to-left layouts b.c() goes to the start edge and b.b() to the end, so the
        // padding follows the layout direction.
        n.start += if (rt) right else left
        val start = n.start
        n.end += if (rt) left else right
        val end = n.end
        view.setPaddingRelative(start, n.top, end, n.bottom)
        return b
    }

    /**
     * Only 7 maps to 6; every other code gives 3.
     */
    open fun mapCode(code: Int): Int = if (code == 7) 6 else 3

    override fun handleCorruption(e: CorruptionException): Any {
        // Rethrows, so the corruption reaches the caller unchanged.
        throw e
    }

    /**
     * Each call creates a new single-thread executor, so work sent to one instance runs in
     * submission order.
     */
    override fun get(): Any = Executor2(Executors.newSingleThreadExecutor(), 1)

    override fun createSha256Digest(): Any {
        try {
            // Every Java platform must provide SHA-256, so the checked exception is only rewrapped
            // as unchecked.
            val sha256Digest = MessageDigest.getInstance("SHA-256")
            return MessageDigestHolder(sha256Digest)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    companion object {
        /**
         * Null stays null and a response without a body is returned as is; otherwise a copy is
         * built without the body.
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
     * Width and height are ignored; every call returns a new empty registry.
     */
    override fun createSpec(width: Int, height: Int): ListenerRegistry = EmptyListenerRegistry()

    override fun toString(): String = when (type) {
        6 -> "EmptyAction"
        else -> super.toString()
    }

    @Throws(JSONException::class)
    override fun parseSettings(r: r_2, json: JSONObject): ParsedSettings {
        val settingsVersion = json.optInt("settings_version", 0)
        // Defaults apply per missing key: cache 3600 seconds, 10 uploads per minute, backoff base
        // 1.2 with 60-second steps.
        val cacheDuration = json.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // Without a session object the limit falls back to 8, the same default as a session object
        // lacking the key.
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
        // features is required: getJSONObject throws JSONException if it is missing or not an
        // object.
        val featuresJson = json.getJSONObject("features")
        val taskFlags = TaskFlags(
            featuresJson.optBoolean("collect_reports", true),
            featuresJson.optBoolean("collect_anrs", false),
            featuresJson.optBoolean("collect_build_ids", false)
        )
        // expires_at wins when present. Otherwise it is now plus the cache duration; 1000L keeps
        // the product in Long, e.g. 3600 becomes 3,600,000 ms.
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

// Binary search over '\n'-separated sorted entries for the one matching the labels in rules, starting at ruleOffset.
fun findSuffixRule(domainBytes: ByteArray, rules: Array<ByteArray>, ruleOffset: Int): String? {
    // domainBytes must hold sorted lines each ending in '\n', the last included; l and r are byte
    // offsets, not line indexes.
    var l = 0
    var r = domainBytes.size

    while (l < r) {
        var q = (r + l) / 2
        // Walks back from the midpoint to the previous '\n', or to -1 at the start, to find the
        // line containing it.
        while (q > -1 && domainBytes[q] != '\n'.code.toByte()) {
            --q
        }
        val q1 = q + 1

        var q2 = 1
        // Starts at 1, so every line is taken to have at least one byte before its '\n'.
        while (domainBytes[q1 + q2] != '\n'.code.toByte()) {
            ++q2
        }
        val nextLineLength = q2
        var pos = ruleOffset
        var expectDot = false
        var nextRuleCharIndex = 0
        var row = 0
        var cmp = 0
        while (true) {
            val ruleByte: Int
            // Labels in rules are compared as one dotted string: ["co", "uk"] reads as "co.uk".
            if (expectDot) {
                ruleByte = '.'.code
                expectDot = false
            } else {
                // Bytes are compared unsigned, matching lines sorted by unsigned byte value.
                ruleByte = rules[pos][row].toInt() and 255
            }
            cmp = ruleByte - (domainBytes[q1 + nextRuleCharIndex].toInt() and 255)
            if (cmp != 0) {
                break
            } else {
                ++nextRuleCharIndex
                ++row
                if (nextRuleCharIndex == nextLineLength) {
                    break
                }

                if (rules[pos].size != row) {
                    continue
                }

                if (pos == rules.size - 1) {
                    break
                }

                ++pos
                // Set to -1 so the increment after the inserted dot brings row to 0 for the next
                // label.
                row = -1
                expectDot = true
            }
        }

        // Rule sorts before this line: keep the part before it; after it: continue past this
        // line's '\n'.
        if (cmp < 0) {
            r = q
        } else if (cmp > 0) {
            l = q1 + nextLineLength + 1
        } else {
            // One is a prefix of the other: the shorter sorts first, and equal remaining lengths
            // mean an exact match.
            val cmpDiff = nextLineLength - nextRuleCharIndex
            var ruleLenDiff = rules[pos].size - row

            for (tempPos in pos + 1..<rules.size) {
                ruleLenDiff += rules[tempPos].size
            }

            if (ruleLenDiff < cmpDiff) {
                r = q
            } else {
                if (ruleLenDiff > cmpDiff) {
                    l = q1 + nextLineLength + 1
                } else {
                    return String(domainBytes, q1, nextLineLength, StandardCharsets.UTF_8)
                }
            }
        }
    }
    return null
}

fun makeLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
    val path = Path()
    path.moveTo(x1, y1)
    path.lineTo(x2, y2)
    return path
}

/**
 * False for the hop-by-hop headers listed, compared ignoring case; any other name counts as
 * end-to-end.
 */
fun isEndToEndHeader(header: String): Boolean {
    return !header.equals("Connection", ignoreCase = true) && !header.equals("Keep-Alive", ignoreCase = true) && !header.equals(
        "Proxy-Authenticate",
        ignoreCase = true
    ) && !header.equals("Proxy-Authorization", ignoreCase = true) && !header.equals("TE", ignoreCase = true) && !header.equals(
        "Trailers",
        ignoreCase = true
    ) && !header.equals("Transfer-Encoding", ignoreCase = true) && !header.equals("Upgrade", ignoreCase = true)
}
