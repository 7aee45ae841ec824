/*
 * Starts a video compression when an RxJava Observable subscribes, handing the emitter to the
 * callbacks instead of emitting here. With useFFmpegKit it builds one FFmpeg command that scales
 * to the target size, re-encodes video with libx264 at the given bitrate and copies the audio,
 * then runs it asynchronously. Otherwise it prepares a compressRecorder folder in the app's files
 * dir and packs size, bitrate and settings into config objects. It then launches one IO coroutine
 * per segment, and all of them share one result reference and one dispatch holder.
 */
package app.screen.compress

import app.adcache.AdCacheLoadJob
import app.adcache.CompressConfig
import app.adcache.CompressionManager
import app.dispatch.CompressSuccessCallback
import app.media2.ComboCallback
import app.media2.DispatchHolder
import app.storage.CompressParams
import app.storage.StorageConfiguration
import app.trimvideo.FFmpegCallbacks
import app.util5.VideoFileHelper
import com.antonkarpenko.ffmpegkit.FFmpegKit
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File

class CompressVideoCommand(
    private val controller: CompressDialogHolder,
    private val useFFmpegKit: Boolean,
    private val inputPath: String,
    private val targetWidth: Double,
    private val targetHeight: Double,
    private val bitrate: Int,
    private val outputPath: String,
    private val callback: VideoFileHelper,
    private val segments: ArrayList<MediaDataObject>,
    private val settings: CompressConfig
) : ObservableOnSubscribe<String> {

    override fun subscribe(conversionCallback: ObservableEmitter<String>) {
        if (useFFmpegKit) {
            val cmd = java.util.ArrayList<String>()
            cmd.add("-i")
            // Quotes keep paths with spaces as single arguments once the list is joined into one
            // string.
            cmd.add("\"$inputPath\"")
            cmd.add("-vf")
            // toInt truncates the doubles, so 1279.9 by 720.4 gives scale=1279:720.
            cmd.add("scale=${targetWidth.toInt()}:${targetHeight.toInt()}")
            cmd.add("-c:v")
            cmd.add("libx264")
            cmd.add("-preset")
            cmd.add("veryfast")
            cmd.add("-b:v")
            // A bare number is read by FFmpeg as bits per second, so 2000000 means 2 Mb/s.
            cmd.add("$bitrate")
            cmd.add("-c:a")
            cmd.add("copy")
            cmd.add("\"$outputPath\"")

            val commandStr = cmd.joinToString(" ")
            FFmpegKit.executeAsync(
                commandStr,
                CompressSuccessCallback(controller, conversionCallback, callback, outputPath),
                ComboCallback(19),
                FFmpegCallbacks(conversionCallback, 3)
            )
        } else {
            val activity = controller.activity
            val tempDir = activity.filesDir.absolutePath + "/compressRecorder/"
            val dir = File(tempDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The output name is fixed, so every run targets the same file in this folder.
            val outFile = File(tempDir, "compress_sr.mp4")

            val storageConfig = StorageConfiguration()
            storageConfig.saveAt = tempDir

            val videoConfig = CompressParams()
            videoConfig.settings = settings
            videoConfig.bitrate = bitrate
            videoConfig.height = targetHeight
            videoConfig.width = targetWidth

            val dispatchMetaData = DispatchHolder(13, conversionCallback, callback, outFile)

            // Compartido por todos los trabajos lanzados
            val resultRef = Ref.ObjectRef<Any?>()

            val n = segments.size
            var i = 0
            while (i < n) {
                // index copies i, because the lambda would otherwise capture the mutable loop
                // variable and could see a later value.
                val index = i
                // Each pass overwrites CompressionManager.job, so it holds only the last launched
                // job.
                CompressionManager.job = CompressionManager.launch( Dispatchers.IO) {
                    AdCacheLoadJob(
                    activity,
                    inputPath,
                    storageConfig,
                    resultRef,
                    dispatchMetaData,
                    index,
                    segments,
                    videoConfig
                ).run()
                }
                i++
            }
        }
    }
}
