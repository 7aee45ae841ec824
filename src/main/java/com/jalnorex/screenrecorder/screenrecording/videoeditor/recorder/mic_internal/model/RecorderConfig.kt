/*
 * Holds recording parameters and derives encoder settings from device RAM and the first AVC
 * encoder that MediaCodecList reports. calculateBitrate picks a base rate from the resolution,
 * scales it by RAM and frame rate, then rounds and clamps it. getValidBitrate clamps a rate to the
 * encoder's range. configSizeSupportCodeC rewrites width and height in place, so
 * calculateBitrate's default arguments see the adjusted size only if it runs first. Codec queries
 * do not throw; a failure becomes false or the unchanged request.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model

import android.app.ActivityManager
import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.util.Range

import kotlin.math.min

data class RecorderConfig(
    var width: Int,
    var height: Int,
    var fps: Int = 30,
    val audioMode: AudioSource = AudioSource.MIX,
    val isBatteryOptimizations: Boolean = false,
    val fallbackSizes: List<Pair<Int, Int>> = listOf(),
    val softwareSize: Pair<Int, Int>? = null
) {
    // Check if device has low resources
    fun isLowEndDevice(context: Context): Boolean {
        // ramDevice returns total RAM in MiB, and the check is inclusive, so a device at exactly
        // 4000 also gets the 0.90 bitrate factor below.
        return ramDevice(context) <= 4000L
    }

    fun calculateBitrate(
        context: Context,
        sizeW: Int = width,
        sizeH: Int = height,
        frameRate: Int = fps
    ): Int {
        val longerSide = maxOf(sizeW, sizeH)
        val shorterSide = min(sizeW, sizeH)
        val pixels = longerSide * shorterSide

        // Base bitrate by resolution
        val baseTarget = when {
            // The first matching tier wins, and each tier matches on either the longer side or the
            // pixel count.
            longerSide >= 3840 || pixels >= 3840 * 2160 -> 10_000_000 // 4K
            longerSide >= 2560 || pixels >= 2560 * 1440 -> 8_000_000  // 1440p
            pixels == 1920 * 1080 -> 4_500_000 // 1080p
            // Reached by sizes such as 2400x1080, which miss the 1440p tests and are not exactly
            // 1920*1080 pixels, so they get 5 Mbps.
            longerSide >= 1920 && shorterSide >= 1080 -> 5_000_000 // 1080p
            longerSide >= 1920 || pixels >= 1920 * 1080 -> 4_500_000 // other 1080p-class sizes
            longerSide >= 1600 || pixels >= 1600 * 900 -> 3_500_000 // 900p
            longerSide >= 1280 || pixels >= 1280 * 720 -> 3_000_000  // 720p
            longerSide >= 960 || pixels >= 960 * 540 -> 2_500_000   // 540p
            longerSide >= 854 || pixels >= 854 * 480 -> 2_000_000   // 480p
            else -> 1_500_000 // 360p
        }

        // RAM-based scaling
        val ramMb = ramDevice(context)
        val ramFactor = when {
            ramMb >= 4500 -> 1.00f   // 4GB+
            ramMb >= 4000 -> 0.90f   // 4GB+
            ramMb >= 3000 -> 0.85f   // 3GB
            ramMb >= 2000 -> 0.70f   // 2GB
            ramMb >= 1500 -> 0.60f   // 1.5GB
            else -> 0.50f             // <1.5GB
        }

        // Only rates above 30 raise the bitrate: 40 fps gives about 1.33, and 45 fps or more hits
        // the 1.5 cap.
        val fpsFactor = if (frameRate > 30) {
            (frameRate / 30f).coerceAtMost(1.5f) // Cap the scale at 1.5x
        } else 1.0f

        // Example: 1920x1080 at 60 fps with 3000 MB RAM gives 4,500,000 * 0.85 * 1.5 = 5,737,500,
        // rounded down in 100 kbps steps to 5,700,000.
        val adjusted = (baseTarget * ramFactor * fpsFactor).toInt()
        val rounded = (adjusted / 100_000) * 100_000

        val floor = 1_000_000
        val ceiling = when {
            longerSide >= 2560 || pixels >= 2560 * 1440 -> 10_000_000  // 1440p and up
            else -> 6_000_000
        }

        // 640x360 below 1500 MB gives 750,000, which rounds to 700,000 and is raised to the
        // 1,000,000 floor. 4K at 60 fps reaches 15,000,000 and is cut to 10,000,000.
        return rounded.coerceIn(floor, ceiling)
    }

    fun checkSizeSupport(width: Int, height: Int): Boolean {
        try {
            val codecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
            // Only the first AVC encoder in the list is consulted, even if another one would
            // accept the size.
            val codecInfo = codecList.codecInfos.firstOrNull { info ->
                info.isEncoder && info.supportedTypes.any { it == MediaFormat.MIMETYPE_VIDEO_AVC }
            }
            if (codecInfo == null) return false

            val caps = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
            val videoCaps = caps.videoCapabilities ?: return false

            if (width !in videoCaps.supportedWidths) return false
            if (height !in videoCaps.supportedHeights) return false

            // Check alignment and exact size support
            return width % videoCaps.widthAlignment == 0 &&
                    height % videoCaps.heightAlignment == 0 &&
                    videoCaps.isSizeSupported(width, height)

        } catch (e: Exception) {
            return false
        }
    }

    /**
     * If neither the request nor any fallback is supported, width and height stay as they were.
     */
    fun configSizeSupportCodeC() {
        // Standard resolutions to fall back to (from highest to lowest quality)
        val landscapeFallbacks =
            listOf(Pair(1920, 1080), Pair(1280, 720), Pair(960, 540), Pair(854, 480), Pair(640, 360))

        if (checkSizeSupport(width, height)) {
            return // Config is already supported, do nothing.
        }

        // --- If not supported, find the best fallback ---
        val fallbacks = if (width >= height) { // Landscape or square
            landscapeFallbacks
        } else { // Portrait
            // For portrait, we check the corresponding portrait dimensions
            landscapeFallbacks.map { (w, h) -> Pair(h, w) }
        }

        // The list runs from largest to smallest, so the first supported fit is the biggest. A
        // 1000x1000 request skips 1920x1080 and 1280x720 and tries 960x540 first.
        for ((fallbackW, fallbackH) in fallbacks) {
            // Don't fall back to a resolution larger than the original request
            if (fallbackW <= width && fallbackH <= height) {
                if (checkSizeSupport(fallbackW, fallbackH)) {
                    this.width = fallbackW
                    this.height = fallbackH
                    return // Found a supported fallback, exit the function.
                }
            }
        }
    }

    /**
     * Uses the same first-encoder lookup as checkSizeSupport. With no encoder, no capabilities or
     * any exception, the request comes back untouched.
     */
    fun getValidBitrate(requestedBitrate: Int): Int {
        try {
            val codecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
            val codecInfo = codecList.codecInfos.firstOrNull { info ->
                info.isEncoder && info.supportedTypes.any {
                    it == MediaFormat.MIMETYPE_VIDEO_AVC
                }
            }
            if (codecInfo == null) return requestedBitrate

            val caps = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
            val videoCaps = caps.videoCapabilities ?: return requestedBitrate

            val bitrateRange = videoCaps.bitrateRange
            // Clamp to the encoder's supported bitrate range
            return requestedBitrate.coerceIn(bitrateRange.lower, bitrateRange.upper)
        } catch (e: Exception) {
            return requestedBitrate
        }
    }

    private fun ramDevice(context: Context): Long {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo().apply { am.getMemoryInfo(this) }
        return memInfo.totalMem / (1024L * 1024L)
    }
}
