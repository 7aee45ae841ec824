package net

import requirement.FeatureRequirement
import featuregroup.ResolvedFeatureGroup
import camera.CameraInfo
import app.holder.TimeFormat
import app.coroutine2.OpenHelperFactory
import support.FeatureFailure
import support.FeatureResolution
import app.support.SupportedFeature
import config.FeatureConfig
import com.bumptech.glide.g_2
import androidx.camera.core.internal.CameraUseCaseAdapter
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects
import androidx.fragment.app.W_2
import androidx.fragment.app.a0_2
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjs
import android.os.Bundle
import android.util.Log
import result.ActivityResultData

// Not built (listed in build-excludes.txt). The roles R8 merged into TaggedHandler from Play Billing's ProxyBillingActivityV2, the fragment manager's permission result, Lottie's network cache, RecyclerView and CameraX's feature group resolver.
// Moved here unchanged from TaggedHandler.kt; they run inside those libraries and nothing in the app constructs these kinds.
internal class TaggedHandlerLibraryRoles {
            5 -> {
                val proxyActivity = target as ProxyBillingActivityV2
                val offer = value as ActivityResultData

                val data = offer.intent
                val resultCode = offer.resultCode
                var extras: Bundle? = data?.extras

                // A non-OK result code adds error details to extras, creating a Bundle when the
                // intent carries none.
                if (resultCode != Activity.RESULT_OK) {
                    val bundle = extras ?: Bundle()
                    zzc.zzn("ProxyBillingActivityV2", "Launch external link flow finished with resultCode: $resultCode")
                    bundle.putInt("INTERNAL_LOG_ERROR_REASON",
                        zzjs.ERROR_IN_ACTIVITY_RESULT.zza())
                    bundle.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                        "Launch external link flow finished with error resultCode: $resultCode")
                    extras = bundle
                }

                val responseCode = zzc.zzi(data, "ProxyBillingActivityV2").a
                val resultReceiver = proxyActivity.E0
                if (resultReceiver != null) {
                    // The receiver gets the response code together with the possibly augmented
                    // extras.
                    resultReceiver.send(responseCode, extras)
                } else {
                    zzc.zzn("ProxyBillingActivityV2", "Launch external link flow result receiver is null")
                }
                if (responseCode != 0) {
                    zzc.zzn("ProxyBillingActivityV2",
                        "Launch external link flow finished with billing responseCode: $responseCode")
                }
                // The activity finishes in every case, whether or not a receiver was present.
                proxyActivity.finish()
            }
            else -> {
                val permissionsMap = value as Map<String, Boolean>
                val fragmentManager = target as a0_2
                // Keys and values come from the same map, so index i of permissions matches index
                // i of grantResults: true maps to 0 and false to -1.
                val permissions = permissionsMap.keys.toTypedArray()
                val statuses = ArrayList(permissionsMap.values)
                val grantResults = IntArray(statuses.size) { if (statuses[it]) 0 else -1 }

                // The oldest pending request is consumed. With no pending request, or an unknown
                // fragment, the result is logged and dropped.
                val record = fragmentManager.G.pollFirst() as W_2?
                val who: String
                if (record == null) {
                    Log.w("FragmentManager", "No permissions were requested for $this")
                } else {
                    who = record.X
                    val fragment = fragmentManager.c.m(who)
                    if (fragment == null) {
                        Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $who")
                    } else {
                        fragment.onRequestPermissionsResult(record.Y, permissions, grantResults)
                    }
                }
            }
    fun findCachedFile(s: String): File? {
        // JSON, then ZIP, then GZIP is tried, and the first existing file wins. Only final names
        // are checked, so temp files from writeToCache never match.
        val jsonFile = File(getNetworkCacheDir(), cacheFileName(s, CacheFileType.JSON, false))
        if (jsonFile.exists()) return jsonFile

        val zipFile = File(getNetworkCacheDir(), cacheFileName(s, CacheFileType.ZIP, false))
        if (zipFile.exists()) return zipFile

        val gzipFile = File(getNetworkCacheDir(), cacheFileName(s, CacheFileType.GZIP, false))
        return if (gzipFile.exists()) gzipFile else null
    }

    fun getNetworkCacheDir(): File {
        val client = target as OpenHelperFactory
        val dir = File(client.context.cacheDir, "lottie_network_cache")
        // A plain file holding the directory's name is deleted so mkdirs can create the directory.
        if (dir.isFile) dir.delete()
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    @Throws(IOException::class)
    fun writeToCache(s: String, inputStream: InputStream, type: CacheFileType): File {
        // The copy goes to the temp name, in 1024-byte chunks. Both streams are closed even when
        // reading or writing throws.
        val fileName = cacheFileName(s, type, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val output = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val bytesRead = inputStream.read(buffer)
                    if (bytesRead == -1) break
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    fun removeItem(position: Int) {
        val recyclerView = target as RecyclerView
        // getChildAt returns null for a position with no attached child. removeViewAt still runs
        // for that position.
        val child = recyclerView.getChildAt(position)
        if (child != null) {
            recyclerView.s(child)
            child.clearAnimation()
        }
        recyclerView.removeViewAt(position)
    }

    fun resolveFeatureGroups(
        config: FeatureConfig,
        triples: ArrayList<Any?>,
        index: Int,
        available: List<*>,
    ): FeatureResolution {
        if (index >= triples.size) {
            // Kotlin's Set plus Iterable returns a LinkedHashSet, so required features come first
            // and duplicates collapse.
            val satisfied = ((config.requiredFeatures as Set<*>) + available) as LinkedHashSet<FeatureRequirement>

            satisfied.toString()
            Objects.toString(config.preferredFeatures as List<*>)
            androidx.camera.core.Logger.isDebugEnabled("DefaultFeatureGroupResolver")

            val cameraInfo = target as CameraInfo
            val satisfiedGroup = ResolvedFeatureGroup(satisfied)
            // all() stops at the first requirement that is not satisfied.
            val allSatisfied = satisfied.all { requirement ->
                val pass = requirement.isSatisfied(config, cameraInfo)
                if (!pass) {
                    requirement.toString()
                    androidx.camera.core.Logger.isDebugEnabled("CameraInfoInternal")
                }
                pass
            }

            if (allSatisfied) {
                try {
                    // The group is passed to g_2.K only after every requirement passes.
                    // IllegalArgumentException or CameraException from that call turns into
                    // FeatureFailure.
                    g_2.K(cameraInfo, config, satisfiedGroup)
                } catch (e: IllegalArgumentException) {
                    androidx.camera.core.Logger.isDebugEnabled("CameraInfoInternal")
                    return FeatureFailure
                } catch (e: CameraUseCaseAdapter.CameraException) {
                    androidx.camera.core.Logger.isDebugEnabled("CameraInfoInternal")
                    return FeatureFailure
                }
                return SupportedFeature(ResolvedFeatureGroup(satisfied))
            } else {
                return FeatureFailure
            }
        }

        // Each optional entry is first tried included, then excluded, and the first
        // SupportedFeature wins. For entries [A, B] the order is {A, B}, {A}, {B}, {}, which is up
        // to 2^n leaves.
        val withCurrent = resolveFeatureGroups(config, triples, index + 1, available + triples[index])
        return if (withCurrent is SupportedFeature) {
            withCurrent
        } else {
            resolveFeatureGroups(config, triples, index + 1, available)
        }
    }

    companion object {
        @JvmStatic
        fun cacheFileName(s: String, type: CacheFileType, isTemp: Boolean): String {
            var ext = type.extension
            if (isTemp) {
                ext = ".temp$ext"
            }
            // Characters outside [A-Za-z0-9_] are removed; "a.b/c-d" becomes "abcd".
            var sanitized = s.replace(Regex("\\W+"), "")
            // Together with the "lottie_cache_" prefix the name stays within 255 characters
            val maxLen = 242 - ext.length
            // Names longer than the limit are replaced by their MD5 hex digest. If MD5 is
            // unavailable, the name is truncated to maxLen instead.
            if (sanitized.length > maxLen) {
                val digest = try {
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    sanitized = sanitized.substring(0, maxLen)
                    return TimeFormat.concat("lottie_cache_", sanitized, ext)
                }
                val hashBytes = digest.digest(sanitized.toByteArray())
                val hexString = StringBuilder()
                for (b in hashBytes) {
                    // Each byte becomes two lowercase hex digits, so a 16-byte digest gives 32
                    // characters.
                    hexString.append(String.format("%02x", b))
                }
                sanitized = hexString.toString()
            }
            return TimeFormat.concat("lottie_cache_", sanitized, ext)
        }
    }
}
