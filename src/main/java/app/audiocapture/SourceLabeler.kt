/*
 * Builds short diagnostic strings. describe joins whichever of the state note and the mic,
 * internal and fx reports are present, each source as state/stage, adding "@Nms" when
 * showFallbackText is set. classifyStack scans the frames from the top and tags the first one it
 * recognizes. When no frame matches, it falls back to the top frame's short class and method name.
 */
package app.audiocapture

object SourceLabeler {
    fun describe(
        micFuture: DelayedStream?,
        internalFuture: DelayedStream?,
        extra: String?,
        showFallbackText: Boolean,
        fxReport: DelayedStream?
    ): String {
        val label = if (showFallbackText) ::sourceExact else ::source

        // For example, a null extra, mic ok/rec and fx fail/notime give "m=ok/rec fx=fail/notime".
        // When all parts are null the result is empty.
        return listOfNotNull(
            extra?.let { "st=$it" },
            micFuture?.let { "m=${label(it)}" },
            internalFuture?.let { "i=${label(it)}" },
            fxReport?.let { "fx=${label(it)}" },
        ).joinToString(" ")
    }

    @JvmStatic
    fun classifyStack(stack: Array<StackTraceElement>): String {
        if (stack.isEmpty()) return "?"
        // The first frame that matches any rule decides, so frames nearer the top win. Within a
        // frame, the when order matters: AudioRecord reads are checked before the general
        // AudioRecord "open" rule.
        for (i in stack.indices) {
            val e = stack[i]
            val cls = e.className
            val m = e.methodName
            when {
                m == "hangIfInjected" -> return "rd:m"
                cls == "android.media.AudioRecord" && (m == "read" || m.startsWith("native_read")) -> {
                    // Searches the callers below the read for readMic or readInternalDirect to
                    // tell which source blocked; the nearest one wins, and "rd" is returned if
                    // neither appears.
                    for (j in (i + 1) until stack.size) {
                        val parent = stack[j]
                        when (parent.methodName) {
                            "readMic" -> return "rd:m"
                            "readInternalDirect" -> return "rd:i"
                        }
                    }
                    return "rd"
                }

                cls.endsWith("TimedPcmRing") -> return "ring"
                cls.startsWith("android.media.MediaCodec") -> return "enc"
                cls.contains("MediaMuxer") -> return "mux"
                cls.startsWith("android.media.audiofx.") -> return "fx"
                cls == "android.media.AudioRecord" ||
                        cls == "android.media.AudioRecord\$Builder" -> return "open"

                // A pool thread waiting in getTask is idle rather than stuck.
                cls.contains("ThreadPoolExecutor") && m == "getTask" -> return "idle"
            }
        }
        val top = stack.first()
        // For example, com.x.Foo.run gives "Foo.run"; longer results are cut to 16 characters.
        return "${top.className.substringAfterLast('.')}.${top.methodName}".take(16)
    }
}

/** The source's state and the stage its open stopped at, e.g. "fail/e:busy". */
private fun source(stream: DelayedStream): String = "${stream.state.name.lowercase()}/${stream.stage}"

/** [source] with the milliseconds the open took, e.g. "ok/rec@120ms". */
private fun sourceExact(stream: DelayedStream): String = "${source(stream)}@${stream.elapsedMs}ms"
