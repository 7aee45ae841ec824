/*
 * Lists the device's AVC encoders as PerformancePointChecker objects, hardware ones first, and
 * caches the list once it is non-empty. addAttempt builds a list of EncoderAttempt entries from
 * those checkers, skipping repeats and sizes the codec reports as unsupported.
 */
package app.video2

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build

internal object EncoderProbe {
	@Volatile
	private var cachedEncoders: List<PerformancePointChecker>? = null
	fun listAvcEncoders(): List<PerformancePointChecker> {
		var cached = cachedEncoders
		if (cached == null) {
			cached = try {
				// From API 29 on, alias entries are skipped so one encoder is not listed twice
				// under another name.
				val infos = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.filter { info ->
					info.isEncoder && info.supportedTypes.any {
						it.equals(MediaFormat.MIMETYPE_VIDEO_AVC, ignoreCase = true)
					} && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !info.isAlias)
				}.map { info ->
					val caps = try {
						info.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).videoCapabilities
					} catch (t: Throwable) {
						// A null caps makes addAttempt accept every size for this codec.
						null
					}
					PerformancePointChecker(info.name, isHardwareEncoder(info), caps)
				}
				// Hardware encoders first.
				infos.sortedWith(compareByDescending<PerformancePointChecker> { it.isHardware })
			} catch (_: Throwable) {
				emptyList()
			}
			// Only a non-empty result is cached, so a failed or empty probe runs again on the next
			// call.
			if (cached.isNotEmpty()) cachedEncoders = cached
		}
		return cached
	}

	/** Candidate frame rates, highest first. */
	val fpsLadder: IntArray = intArrayOf(
		60,
		50,
		48
	)

	fun addAttempt(
		list: ArrayList<EncoderAttempt>,
		checker: PerformancePointChecker?,
		width: Int,
		height: Int,
		fps: Int,
		label: String
	) {
		val attempt = EncoderAttempt(
			width,
			height,
			fps,
			checker?.codecName,
			label,
			checker?.isHardware ?: true
		)
		// Repeats are matched on codec, size and fps only, so the first label and hardware flag
		// kept win.
		if (list.any { it.matchesConfig(attempt) }) return
		val videoCaps = checker?.capabilities
		val mayWork = videoCaps == null ||
				runCatching { videoCaps.isSizeSupported(width, height) }.getOrDefault(true)
		if (mayWork) list.add(attempt)
	}

	/**
	 * Determine if a MediaCodec is a hardware encoder, using the codec flags
	 * on API 29+ and the codec name on older releases.
	 */
	fun isHardwareEncoder(info: MediaCodecInfo): Boolean {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return info.isHardwareAccelerated && !info.isSoftwareOnly
		}
		val name = info.name.lowercase()
		return !name.startsWith("omx.google.") &&
				!name.startsWith("c2.android.") &&
				!name.contains(".sw.")
	}
}
