package app.adcache

import android.app.Activity
import app.dispatch.CompressSuccessCallback
import app.media2.DispatchHolder
import app.screen.compress.MediaDataObject
import app.storage.CompressParams
import app.storage.StorageConfiguration
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback
import io.reactivex.ObservableEmitter
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Stand-in for the in-app compressor's pass over one segment (the compressor engine is not rebuilt):
 * the segment [index] of inputPath is encoded by FFmpeg at the size and bitrate of params into the
 * output file dispatch holds; resultRef then holds that path, and dispatch's emitter gets the status.
 */
class AdCacheLoadJob(
    val activity: Activity,
    val inputPath: String,
    val storage: StorageConfiguration,
    val resultRef: Ref.ObjectRef<Any?>,
    val dispatch: DispatchHolder,
    val index: Int,
    val segments: ArrayList<MediaDataObject>,
    val params: CompressParams
) : Runnable {

    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val emitter = dispatch.primary as ObservableEmitter<String>
        val out = dispatch.tertiary as File
        val segment = segments[index]
        val range = if (segment.endMs > segment.startMs)
            "-ss ${segment.startMs / 1000.0} -to ${segment.endMs / 1000.0} " else ""
        val cmd = "-y ${range}-i \"$inputPath\" -vf scale=${params.width.toInt()}:${params.height.toInt()} " +
            "-c:v libx264 -preset veryfast -b:v ${params.bitrate} -c:a copy \"${out.absolutePath}\""
        FFmpegKit.executeAsync(cmd, FFmpegSessionCompleteCallback { session ->
            resultRef.element = out.absolutePath
            CompressSuccessCallback(0, emitter, null, out.absolutePath).apply(session)
        }, null, null)
    }
}
