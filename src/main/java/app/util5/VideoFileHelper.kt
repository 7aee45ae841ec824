/*
 * Gathers the file, path and media helpers of a screen recorder and video editor: it builds paths
 * in the app's private files directory and in a DCIM output folder, reads duration, size and
 * orientation through MediaMetadataRetriever, and queries MediaStore for images, videos and their
 * ids. VideoFileHelper holds a Context and mostly forwards to the top-level functions of the same
 * name, keeping only a cached StatFs and two paths that the editing screens set and read back.
 * Video listing runs listVideoFolders → fillVideoInfoFromCursor → readVideoInfo, falling back to
 * fillVideoInfoFromFile, which calls hasMoovAtom. Most failures are caught, sent to Crashlytics
 * and turned into neutral results such as 0, false, "" or an empty list.
 */
package app.util5

import android.app.ActivityManager
import android.content.ContentUris
import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.helpers.ActivityHelpers
import app.holder.TimeFormat
import app.media.MediaInfo
import app.model.ImageItem
import app.model.ItemFolderGallery
import app.model.VideoInfo
import app.prefs.AppPreferences
import app.repair.findRecoveryFile
import app.repair.isHiddenPath
import app.repair.Mp4FileFilter
import app.evvenia.ResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.sql.Date
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Context-bound wrapper; every path it builds comes from this context's filesDir, resources or the
 * public DCIM folder, so the same instance can serve several screens.
 */
class VideoFileHelper(val context: Context) {

    /**
     * Cached StatFs for the external storage root, with lastStatPath as the path it was built for;
     * both storage queries reuse it through restat instead of building a new one each call.
     */
    var statFs: StatFs? = null
    var lastStatPath: String? = null

    fun getVideoWidth(retriever: MediaMetadataRetriever): Double = app.util5.getVideoWidth(retriever)

    fun getVideoHeight(retriever: MediaMetadataRetriever): Double = app.util5.getVideoHeight(retriever)

    fun hasMoovAtom(filePath: String): Boolean = app.util5.hasMoovAtom(filePath)

    /** A size in KB as text, as formatFileSize writes it. */
    fun formatSizeToString(sizeKb: Int): String = formatFileSize(sizeKb)

    // ── Directory / path builders ──────────────────────────────────────────────

    fun getAppFilesDirPath(): String {
        // The trailing slash lets callers append a bare file name, as the audio paths below do;
        // the directory is created on first use.
        val path = "${context.filesDir.absolutePath}/"
        val dir = File(path)
        if (!dir.exists()) dir.mkdirs()
        makeReadWritable(dir)
        return path
    }

    fun getCutAudioPath(): String = "${getAppFilesDirPath()}convert_cut.aac"
    fun getConvertedAudioPath(): String = "${getAppFilesDirPath()}converted.aac"
    fun getMergeAudioPath(): String = "${getAppFilesDirPath()}merge.aac"
    fun buildTempVideoPath(fileName: String): String {
        // fileName must contain a dot: lastIndexOf returns -1 otherwise and substring throws.
        // "clip.MOV" gives filesDir/video_temp.MOV, so each extension has a single temp slot that
        // a new call reuses.
        val ext = fileName.substring(fileName.lastIndexOf("."))
        return "${context.filesDir.absolutePath}/video_temp$ext"
    }

    fun buildInputExtractPath(fileName: String): String {
        val dir = File("${context.filesDir.absolutePath}/ValsaZo")
        if (!dir.exists()) dir.mkdirs()
        makeReadWritable(dir)
        // fileName is appended right after the prefix with no separator, so ".mp3" gives
        // ValsaZo/in_extract_music.mp3 under filesDir.
        return "${dir.absolutePath}/in_extract_music$fileName"
            .also { platformValsaZoPath ->
                val file = File(platformValsaZoPath)
                // Any file left at the path is removed first, so the caller always gets an empty
                // location to write into.
                if (file.exists()) file.delete()
            }
    }

    fun nextOutputPath(): String {
        // Output folder is DCIM/<app_name>/<video_folder_name>, created when missing; the name
        // comes from nextOutputFileName, which skips names already present there.
        val folder = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/" +
                "${context.resources.getString(R.string.app_name)}/" +
                context.resources.getString(R.string.video_folder_name)
        File(folder).also { if (!it.exists()) it.mkdirs() }
        return StringBuilder(folder).append("/").append(nextOutputFileName(compress = false, folder)).toString()
    }

    /**
     * Same folder as nextOutputPath; only the file name prefix differs, because compress is true.
     */
    fun nextCompressedOutputPath(): String {
        val folder = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/" +
                "${context.resources.getString(R.string.app_name)}/" +
                context.resources.getString(R.string.video_folder_name)
        File(folder).also { if (!it.exists()) it.mkdirs() }
        return StringBuilder(folder).append("/").append(nextOutputFileName(compress = true, folder)).toString()
    }

    fun isExistingOutputVideo(fileName: String): Boolean {
        val path = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/" +
                "${context.resources.getString(R.string.app_name)}/" +
                "${context.resources.getString(R.string.video_folder_name)}/$fileName"
        val file = File(path)
        // The result depends only on the path's extension: true when the text after the last dot
        // is "mp4" in any case. The file is never checked for existence.
        return path.contains(".") &&
                file.absolutePath.substring(file.absolutePath.lastIndexOf(".")).equals(".mp4", ignoreCase = true)
    }

    // ── Video metadata ─────────────────────────────────────────────────────────

    fun getVideoDuration(path: String?): Int {
        // Null or empty paths return 0 without touching the retriever; the result is the
        // container's duration in milliseconds.
        if (path.isNullOrEmpty()) return 0
        val retriever = MediaMetadataRetriever()
        return try {
            // Content URIs need the Context overload of setDataSource; anything else is treated as
            // a plain file path.
            if (path.startsWith("content")) {
                retriever.setDataSource(context, Uri.parse(path))
            } else {
                retriever.setDataSource(path)
            }
            // A missing duration key gives 0; a non-numeric value throws, is recorded and also
            // gives 0.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            0
        } finally {
            try { retriever.release() } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getMediaDuration(path: String): Int {
        return try {
            // MediaPlayer.create returns null when it cannot prepare the source, so the
            // dereference throws and control drops into the retriever fallback below.
            val mp = MediaPlayer.create(context, Uri.parse(path))
            mp.duration.also { mp.release() }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Fallback reads the duration key from the path as a plain file; a missing key makes
            // the !! throw, which ends in 0.
            var retriever: MediaMetadataRetriever? = null
            try {
                retriever = MediaMetadataRetriever()
                retriever.setDataSource(path)
                val dur = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                retriever.release()
                dur!!.toInt()
            } catch (e2: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e2)
                if (retriever != null) {
                    try {
                        retriever.release()
                    } catch (e3: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e3)
                    }
                }
                0
            }
        }
    }

    /**
     * Returns 0 when external storage is not mounted or StatFs fails.
     */
    fun getAvailableStorageKb(): Float {
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) return 0f
        val path = Environment.getExternalStorageDirectory().path
        return try {
            // A new StatFs is built only on the first call or when the storage path changed;
            // otherwise restat refreshes the same object. Example: 4096-byte blocks with 1000
            // available give 4,096,000 bytes, or 4000 KB.
            if (statFs == null || path != lastStatPath) {
                lastStatPath = path
                statFs = StatFs(path)
            } else {
                statFs!!.restat(path)
            }
            (statFs!!.blockSizeLong * statFs!!.availableBlocksLong) / 1024f
        } catch (_: Exception) {
            0f
        }
    }

    /**
     * Shares the cached StatFs with getAvailableStorageKb but divides by 1,048,576: the same 4096
     * × 1000 bytes give 3.90625 MB.
     */
    fun getAvailableStorageMb(): Float {
        return try {
            val path = Environment.getExternalStorageDirectory().path
            if (statFs == null || path != lastStatPath) {
                statFs = StatFs(path)
            } else {
                statFs!!.restat(path)
            }
            (statFs!!.blockSizeLong * statFs!!.availableBlocksLong) / 1_048_576f
        } catch (_: Exception) {
            0f
        }
    }

    // ── File helpers ───────────────────────────────────────────────────────────

    /** Member forms of the file-level helpers, as the screens call them on their helper. */
    fun hasAudioTrack(filePath: String?): Boolean = filePath != null && app.util5.hasAudioTrack(filePath)

    fun deleteFile(path: String) = app.util5.deleteFile(path)

    /**
     * Copies every file listed under the asset folder "mp3" into filesDir/.eRecorder/; a failure
     * on one file is recorded and the loop moves on to the next.
     */
    fun copyAssetMp3Files() {
        val assetMgr = context.assets
        val files: Array<String>
        try {
            files = assetMgr.list("mp3")!!
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }
        for (name in files) {
            try {
                val input = assetMgr.open("mp3/$name")
                // The doubled slash sits between filesDir and .eRecorder; File path handling
                // collapses it, so the files land in filesDir/.eRecorder.
                val dirPath = "${context.filesDir.absolutePath}//.eRecorder/"
                val dir = File(dirPath)
                if (!dir.exists()) dir.mkdirs()
                makeReadWritable(dir)
                val outFile = File(dirPath, name)
                makeReadWritable(outFile)
                // When the output cannot be opened, the input is closed here before rethrowing to
                // the outer catch, which records it.
                val output = try { FileOutputStream(outFile) } catch (e: IOException) { input.close(); throw e }
                try {
                    val buf = ByteArray(1024)
                    var len: Int
                    while (run { len = input.read(buf); len } != -1) {
                        output.write(buf, 0, len)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    // A read or write error mid-copy deletes the partial file, so no truncated mp3
                    // is left behind; the streams are still closed below.
                    outFile.delete()
                }
                input.close()
                output.flush()
                output.close()
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * person is the maximum number of items returned; because the check follows the add, even 0 or
     * a negative value yields one item when any image is found.
     */
    fun listImagesInFolder(person: Int, folderPath: String): ArrayList<ImageItem> {
        val imageList = ArrayList<ImageItem>()
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val fields = arrayOf(
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID,
        )
        try {
            // LIKE "folderPath/%" also matches images in subfolders of folderPath, newest
            // modification first.
            context.contentResolver.query(
                collection, fields,
                "${MediaStore.Images.Media.DATA} LIKE ?",
                arrayOf("$folderPath/%"),
                "${MediaStore.Images.Media.DATE_MODIFIED} DESC",
            ).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    val nameCol = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val dataCol = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    val idCol = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    do {
                        val name = if (nameCol >= 0) cursor.getString(nameCol) else null
                        val data = if (dataCol >= 0) cursor.getString(dataCol) else null
                        val id = if (idCol >= 0) cursor.getLong(idCol) else -1L
                        // In a do-while, continue jumps to moveToNext, so rows with a missing
                        // name, path or id, or whose file is gone, are skipped without ending the
                        // loop.
                        if (data == null || name == null || id == -1L) continue
                        val file = File(data)
                        makeReadWritable(file)
                        if (!file.exists()) continue
                        imageList.add(
                            ImageItem().apply {
                                this.name = name
                                this.path = data
                                this.uri = ContentUris.withAppendedId(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    id,
                                )
                                this.timestamp = file.lastModified().toString()
                            },
                        )
                        if (imageList.size >= person) break
                    } while (cursor.moveToNext())
                } else if (Build.VERSION.SDK_INT < 29) {
                    listFilesWithSuffix(folderPath)?.let { paths ->
                        for (p in paths) {
                            val file = File(p)
                            makeReadWritable(file)
                            if (!file.exists()) continue
                            imageList.add(
                                ImageItem().apply {
                                    this.name = file.name
                                    this.path = p
                                    this.uri = Uri.fromFile(file)
                                    this.timestamp = file.lastModified().toString()
                                },
                            )
                            if (imageList.size >= person) break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return imageList
    }

    fun listFilesWithSuffix(folderPath: String): ArrayList<String>? {
        val results = ArrayList<String>()
        val dir = File(folderPath)
        makeReadWritable(dir)
        // Returns null when listFiles fails (not a directory or not readable) and an empty list
        // when no names match; only direct children are checked.
        val files = dir.listFiles() ?: return null
        for (file in files) {
            if (file.name.endsWith(context.getString(R.string.text_image_suffix))) {
                results.add(file.absolutePath)
            }
        }
        return results
    }

    // ── Video meta helpers ─────────────────────────────────────────────────────

    fun fillVideoInfoFromFile(
        videoInfo: VideoInfo,
        videoName: String?,
        videoPath: String,
        videoId: String?,
        videoFile: File,
        sdf: SimpleDateFormat,
    ): Boolean {
        // Returns false for a missing, non-numeric or zero id, a file in which hasMoovAtom finds a
        // moov box, or a path isHiddenPath reports; only the remaining files are filled.
        val id = videoId?.toLongOrNull() ?: return false
        if (id == 0L || hasMoovAtom(videoPath) || isHiddenPath(context, videoPath)) return false
        videoInfo.apply {
            this.extra = videoId
            this.title = videoName
            this.fileName = videoPath
            this.uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
            // duration here receives the file size in KB, not a play time: 2,097,152 bytes gives
            // 2048.
            this.duration = (videoFile.length() / 1024).toInt()
            this.dateText = sdf.format(Date(videoFile.lastModified()))
            this.startTime = videoFile.lastModified()
            this.isProcessing = true
            // isConverted is true when findRecoveryFile returns a file, or when the parent folder
            // has any entry accepted by Mp4FileFilter built for this file; a listing error counts
            // as false.
            this.isConverted = findRecoveryFile(context, videoPath) != null ||
                    (videoPath.isNotEmpty() && runCatching {
                        File(videoPath).let { it.parentFile?.listFiles(Mp4FileFilter(it))?.isNotEmpty() == true }
                    }.getOrDefault(false))
        }
        return true
    }

    fun fillVideoInfoFromCursor(
        videoInfo: VideoInfo,
        cursor: Cursor,
        sdf: SimpleDateFormat,
        fileName: Boolean,
    ): Boolean {
        // Column indices are looked up on each call; a -1 index means the projection lacks that
        // column and the matching default is used below.
        val nameIdx = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
        val dataIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
        val durIdx = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
        val idIdx = cursor.getColumnIndex(MediaStore.Images.Media._ID)
        val widthIdx = cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)
        val heightIdx = cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)

        // Name falls back to "Name"; a missing path ends the fill with false.
        val name = if (nameIdx != -1) cursor.getString(nameIdx) else "Name"
        val path = if (dataIdx != -1) cursor.getString(dataIdx) else null
        val videoId = if (idIdx != -1) cursor.getString(idIdx) else null

        if (path.isNullOrEmpty()) return false
        val videoFile = File(path)
        // Files under 1024 bytes are rejected along with missing ones.
        if (!videoFile.exists() || videoFile.length() < 1024L) return false

        // timestamp holds the duration in ms: from MediaStore when the column has text, otherwise
        // read from the file itself.
        val durStr = if (durIdx != -1) cursor.getString(durIdx) else null
        var mediaInfo: MediaInfo? = null
        when {
            !durStr.isNullOrEmpty() -> videoInfo.timestamp = try {
                durStr.toInt().toLong()
            } catch (_: Exception) {
                0L
            }
            else -> {
                // mediaInfo is set only on this branch; when the duration came from the cursor it
                // stays null, which matters for the size check below.
                mediaInfo = try {
                    readVideoInfo(path).also { videoInfo.timestamp = it.duration.toLong() }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // fileName decides whether a failed read still yields an entry built by
                    // fillVideoInfoFromFile or the row is dropped.
                    if (!fileName) return false
                    return fillVideoInfoFromFile(videoInfo, name, path, videoId, videoFile, sdf)
                }
            }
        }

        val id = if (idIdx != -1) cursor.getLong(idIdx) else 0L
        // A zero or absent id rejects the row, since the content URI below is built from it.
        if (id == 0L) return false

        var width = if (widthIdx != -1) cursor.getInt(widthIdx) else 0
        var height = if (heightIdx != -1) cursor.getInt(heightIdx) else 0
        // Missing width or height in MediaStore is filled from the probed mediaInfo; without a
        // probe the row goes to the file fallback or is dropped.
        if (width <= 0 || height <= 0) {
            if (mediaInfo == null) {
                if (!fileName) return false
                return fillVideoInfoFromFile(videoInfo, name, path, videoId, videoFile, sdf)
            }
            width = mediaInfo.width
            height = mediaInfo.height
        }
        // A probe that also returned 0 × 0 is handled the same way as a missing probe.
        if (width <= 0 || height <= 0) {
            if (!fileName) return false
            return fillVideoInfoFromFile(videoInfo, name, path, videoId, videoFile, sdf)
        }

        videoInfo.apply {
            this.extra = videoId
            this.title = name
            this.fileName = path
            this.uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
            // position and orientation receive the pixel width and height, and isShared marks
            // landscape or square frames: 1920 × 1080 gives true, 1080 × 1920 false.
            this.position = width
            this.orientation = height
            this.duration = (videoFile.length() / 1024).toInt()
            this.isShared = width >= height
            this.dateText = sdf.format(Date(videoFile.lastModified()))
            this.startTime = videoFile.lastModified()
        }
        return true
    }

    /**
     * Groups all MediaStore videos, newest first, by parent directory; each group keeps the query
     * order, so its first entry is its newest video.
     */
    fun listVideoFolders(activity: ListVideoToolActivity2): ArrayList<ItemFolderGallery> {
        val folders = ArrayList<ItemFolderGallery>()
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = videoProjection
        val cursor = activity.contentResolver.query(
            uri, projection, null, null,
            "${MediaStore.Images.Media.DATE_MODIFIED} DESC",
        )
        if (cursor != null) cursor.use {
        if (cursor.count > 0) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            while (cursor.moveToNext()) {
                val videoInfo = VideoInfo()
                // false means rows that fail the metadata checks are skipped rather than filled
                // from the file alone.
                if (!fillVideoInfoFromCursor(videoInfo, cursor, sdf, false)) continue
                val fileVideo = File(videoInfo.fileName)
                var folderFound = false
                var i = 0
                while (i < folders.size) {
                    val folder = folders[i]
                    // Folders are matched by directory name only, so two directories both called
                    // "Movies" at different paths join the first group created.
                    if (fileVideo.parent != null && folder.nameFolder != null &&
                        File(fileVideo.parent).name == folder.nameFolder
                    ) {
                        try {
                            folder.listVideo.add(videoInfo)
                        } catch (e: IndexOutOfBoundsException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        folderFound = true
                        break
                    }
                    i++
                }
                // A new group records the parent's full path and its modification time alongside
                // the first video.
                if (!folderFound && fileVideo.parent != null) {
                    val parentFile = File(fileVideo.parent)
                    val videos = ArrayList<VideoInfo>()
                    videos.add(videoInfo)
                    folders.add(
                        ItemFolderGallery(
                            parentFile.name,
                            fileVideo.parent,
                            parentFile.lastModified(),
                            videos,
                            false,
                        ),
                    )
                }
            }
            cursor.close()
        }
        }
        return folders
    }

    fun scanMediaFile(path: String) {
        // Asks the media scanner to index one path; the result is reported to MediaScanListener,
        // and for a deleted file the scan removes its entry.
        MediaScannerConnection.scanFile(
            context,
            arrayOf<String>(path),
            null,
            MediaScanListener(),
        )
    }

    fun setAppLocale(code: String?) {
        // An empty or null code keeps the current default locale; the new locale becomes the
        // process default as well as the resources' configuration.
        val locale = if (code.isNullOrEmpty()) Locale.getDefault() else Locale(code)
        Locale.setDefault(locale)
        val config = Configuration().apply { setLocale(locale) }
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    /** The key of the recording's "new" badge in the preferences (see [Companion.getIdFileNew]). */
    fun getIdFileNew(context: Context, path: String?): String = Companion.getIdFileNew(context, path)

    companion object {
        /**
         * The key under which a recording's "new" flag is stored: its media store id, or its path
         * while the media store does not know the file yet.
         */
        fun getIdFileNew(context: Context, path: String?): String {
            if (path == null) return ""
            context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Video.Media._ID),
                "${MediaStore.Video.Media.DATA} = ?",
                arrayOf(path),
                null,
            )?.use { cursor ->
                if (cursor.moveToFirst()) return cursor.getLong(0).toString()
            }
            // No MediaStore row for the path, or a null cursor, returns the path itself as the
            // key.
            return path
        }

        fun getFileNameWithoutExtension(path: String?): String = app.util5.getFileNameWithoutExtension(path)
        @JvmStatic fun notifyMediaId(context: Context, path: String, appPreferences: AppPreferences) = app.util5.notifyMediaId(context, path, appPreferences)
        @JvmStatic fun formatDuration(ms: Long): String = app.util5.formatDuration(ms)
    }

    fun isLandscapeVideo(path: String?): Boolean = app.util5.isLandscapeVideo(path)

    fun getFileNameWithoutExtension(path: String?): String = app.util5.getFileNameWithoutExtension(path)

    /** Where an added mp3 is converted to before the merge mixes it in. */
    val convertMp3Path: String get() = getConvertedAudioPath()

    /** The file's extension with its dot (".mp3"), or "" when the name has none. */
    fun getExtension(path: String): String = path.lastIndexOf('.').let { if (it < 0) "" else path.substring(it) }

    fun safeDeleteFile(path: String) = deleteFile(path)

    fun copyFile(src: File, dst: File) = app.util5.copyFile(src, dst)
    /** The player screen's names: the key of a recording's "new" badge, the name check and the delete. */
    fun getMediaIdForPath(context: Context, path: String?): String = getIdFileNew(context, path)
    fun containsSpecialChars(path: String?): Boolean = app.util5.containsSpecialChars(path)
    fun deleteVideo(path: String) = deleteFile(path)
    /** ValsaZo's audio copy: the source's extension, the extracted file's path, the async copy. */
    fun extensionOf(path: String?): String = getFileExtension(path!!)
    /**
     * The extracted file goes to the public Music/ValsaZo folder with a time-based name (see
     * buildExtractedMusicPath).
     */
    fun outputPath(inputPath: String, extension: String): String = buildExtractedMusicPath(inputPath, extension)
    /**
     * Returns at once; the copy runs on the IO dispatcher and reports through callback.
     */
    fun copy(input: InputStream, output: OutputStream, callback: ResultCallback?) = copyStreamAsync(input, output, callback)
    /** A deleted file leaves the media library: the scan drops its entry. */
    fun removePath(path: String) = scanMediaFile(path)
    /** The file the quick editor exported last (its save step records it before the preview). */
    private var lastExportedPath: String? = null
    fun setExportedPath(path: String?) {
        lastExportedPath = path
    }
    fun getExportedPath(): String? = lastExportedPath
    /** The video the quick editor works on, after a rename (VideoRenameCoroutine, SaveVideoNameCoroutine). */
    private var currentVideoPath: String? = null
    fun setCurrentVideo(path: String?) {
        currentVideoPath = path
    }
    fun setVideoPath(path: String?) = setCurrentVideo(path)
    /** Whether a name typed for a rename already ends with the recordings' extension. */
    fun hasName(name: String): Boolean = name.endsWith(".mp4", ignoreCase = true)
}

/**
 * A missing or empty width key falls back to 368.0; a non-numeric value throws to the caller.
 */
fun getVideoWidth(retriever: MediaMetadataRetriever): Double {
    val w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
    return if (!w.isNullOrEmpty()) w.toDouble() else 368.0
}

/**
 * A missing or empty height key falls back to 640.0.
 */
fun getVideoHeight(retriever: MediaMetadataRetriever): Double {
    val h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
    return if (!h.isNullOrEmpty()) h.toDouble() else 640.0
}

/**
 * Returns duration in ms and width and height in pixels; any failure, including a non-numeric key,
 * gives MediaInfo(0, 0, 0) rather than throwing.
 */
fun readVideoInfo(path: String): MediaInfo {
    var retriever: MediaMetadataRetriever? = null
    var completed = false
    try {
        retriever = MediaMetadataRetriever()
        retriever.setDataSource(path)
        val dur = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        val w = width?.toInt() ?: 0
        val h = height?.toInt() ?: 0
        // completed marks that release already ran, so the catch does not release a second time
        // when the later parsing fails.
        retriever.release()
        completed = true
        val duration = dur?.toInt() ?: 0
        return MediaInfo(max(duration, 0), w, h)
    } catch (e: Exception) {
        if (!completed && retriever != null) {
            try { retriever.release() } catch (_: Exception) { }
        }
        return MediaInfo(0, 0, 0)
    }
}

/**
 * Silent when the file is absent; the delete result is ignored.
 */
fun deleteFile(path: String) {
    val file = File(path)
    if (file.exists()) file.delete()
}

fun buildExtractedMusicPath(inputVideoPath: String, extension: String): String {
    val dir = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
            .toString() + "/ValsaZo",
    )
    if (!dir.exists()) dir.mkdirs()
    makeReadWritable(dir)
    // substring(4) drops the four-digit year, leaving "_MMdd_HHmmss"; the replace calls find
    // nothing in that pattern.
    val now = SimpleDateFormat("yyyy_MMdd_HHmmss", Locale.getDefault()).format(Date(System.currentTimeMillis()))
        .substring(4)
        .replace(" ", "")
        .replace("-", "_")
    // "/x/clip.mp4" with ".aac" gives Music/ValsaZo/Extracted_clip_MMdd_HHmmss.aac, the time part
    // following the name directly.
    return "${dir.absolutePath}/Extracted_${getFileNameWithoutExtension(inputVideoPath)}$now$extension"
}

/**
 * Marks a recording as new: finds its MediaStore id by exact DATA match and stores true under that
 * id's text in the preferences, the key getIdFileNew returns once the file is indexed.
 */
fun notifyMediaId(context: Context, path: String, appPreferences: AppPreferences) {
    val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    val fields = arrayOf<String>(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA)
    try {
        context.contentResolver.query(
            collection,
            fields,
            "${MediaStore.Video.Media.DATA} = ?",
            arrayOf<String>(path),
            null,
        ).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val foundId = cursor.getLong(idIndex)
                val value = foundId.toString()
                // Nothing is written when the file is not yet in MediaStore.
                appPreferences.putBoolean(value, true)
            }
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

/** Looks up the MediaStore id of the video at [path]; "0" when not found. */
fun getMediaId(context: Context, path: String): String {
    val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    val fields = arrayOf<String>(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA)
    // Stays "0" when the cursor is null, empty or the query throws.
    var mediaId = "0"
    try {
        context.contentResolver.query(
            collection,
            fields,
            "${MediaStore.Video.Media.DATA} = ?",
            arrayOf<String>(path),
            null,
        ).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                mediaId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)).toString()
            }
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    return mediaId
}

/**
 * Returns false for an empty path or one that ActivityHelpers.fileExists rejects, without opening
 * the file.
 */
fun isLandscapeVideo(videoUri: String?): Boolean {
    if (videoUri.isNullOrEmpty() || !ActivityHelpers.fileExists(videoUri)) return false
    var fis: FileInputStream? = null
    var retriever: MediaMetadataRetriever? = null
    var w = 0
    var h = 0
    return try {
        fis = FileInputStream(videoUri)
        retriever = MediaMetadataRetriever()
        retriever.setDataSource(fis.fd)
        // w receives the height key and h the width key, so the result w < h is true when the
        // frame is wider than tall: 1920 × 1080 gives 1080 < 1920.
        w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        retriever.release()
        fis.close()
        w < h
    } catch (e: Exception) {
        try {
            retriever?.release()
            fis?.close()
        } catch (ex: IOException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
        FirebaseCrashlytics.getInstance().recordException(e)
        // Because w and h keep whatever was read before the failure, a throw before both are read
        // returns false (0 < 0).
        w < h
    }
}

/**
 * The setters are called without an ownerOnly argument, which applies the flag to the owner only;
 * their results are ignored, so a refused change passes silently.
 */
fun makeReadWritable(file: File) {
    if (!file.canExecute()) file.setExecutable(true)
    if (!file.canRead()) file.setReadable(true)
    if (!file.canWrite()) file.setWritable(true)
}

/**
 * Hours appear only from one hour up: 3,725,000 ms gives "01:02:05", while 125,000 ms gives
 * "02:05".
 */
fun formatDuration(ms: Long): String =
    if (ms >= 3_600_000L) String.format("%02d:%02d:%02d", ms / 3_600_000L, ms / 60_000L % 60, ms / 1000L % 60)
    else String.format("%02d:%02d", ms / 60_000L % 60, ms / 1000L % 60)

/**
 * The CopyStreamCoroutine instance is launched as the coroutine body in a new IO scope that
 * nothing else holds, so the call returns before copying ends.
 */
fun copyStreamAsync(input: InputStream, output: OutputStream, callback: ResultCallback?) {
    CoroutineScope(Dispatchers.IO).launch(block = CopyStreamCoroutine(input, output, callback, null) as suspend CoroutineScope.() -> Unit)
}

@Throws(IOException::class)
fun copyFile(src: File, dst: File) {
    // Opening src is outside the try, so a missing source throws to the caller. Failures while
    // copying are recorded and rethrown.
    val input: InputStream = FileInputStream(src)
    try {
        val output: OutputStream = FileOutputStream(dst)
        try {
            // 1024-byte buffer; a read of 0 or -1 ends the loop. A failure here is recorded by
            // this catch and again by the outer one before reaching the caller.
            val buf = ByteArray(1024)
            while (true) {
                val len = input.read(buf)
                if (len <= 0) break
                output.write(buf, 0, len)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        } finally {
            output.close()
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        throw e
    } finally {
        input.close()
    }
}

/**
 * Null or empty input gives "unknown". Only "/" separates folders: "/dcim/a.b.mp4" gives "a.b",
 * and "noext" stays "noext".
 */
fun getFileNameWithoutExtension(path: String?): String {
    if (path.isNullOrEmpty()) return "unknown"
    var name = path
    val slashIdx = name.lastIndexOf("/")
    if (slashIdx != -1) name = name.substring(slashIdx + 1)
    val dotIdx = name.lastIndexOf('.')
    return if (dotIdx == -1) name else name.substring(0, dotIdx)
}

fun getFileExtension(path: String): String {
    val dotIndex = path.lastIndexOf('.')
    // dotIndex > 0 means a leading dot is not an extension: "clip.mp4" gives ".mp4" but ".hidden"
    // gives "", unlike the member getExtension, which returns ".hidden".
    return if (dotIndex > 0) path.substring(dotIndex) else ""
}

/**
 * A new array is built on every read, so callers may change theirs without affecting others.
 */
val videoProjection: Array<String>
    get() = arrayOf(
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media.SIZE,
        MediaStore.Video.Media.DATE_ADDED,
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.WIDTH,
        MediaStore.Video.Media.HEIGHT,
    )

/**
 * Returns false when the file cannot be opened or read; true as soon as a top-level box named
 * "moov" is found.
 */
fun hasMoovAtom(filePath: String): Boolean {
    val file: RandomAccessFile
    try {
        file = RandomAccessFile(filePath, "r")
    } catch (e: Exception) {
        return false
    }
    return try {
        file.use {
            val fileLength = it.length()
            var filePointer = 0L
            // Walks top-level MP4 boxes: each starts with a 4-byte big-endian size and a 4-byte
            // type, and the size includes this 8-byte header.
            while (filePointer + 8L <= fileLength) {
                it.seek(filePointer)
                // The mask reads the size as unsigned, so values at or above 2^31 stay positive.
                var atomSize = it.readInt().toLong() and 0xFFFFFFFFL
                val b0 = it.readByte()
                val b1 = it.readByte()
                val b2 = it.readByte()
                val b3 = it.readByte()
                if (b0 == 'm'.code.toByte() && b1 == 'o'.code.toByte() &&
                    b2 == 'o'.code.toByte() && b3 == 'v'.code.toByte()
                ) return true
                // Size 1 means a 64-bit size follows the type; size 0 means the box runs to the
                // end of the file, so no later box can be moov.
                if (atomSize == 1L) atomSize = it.readLong()
                else if (atomSize == 0L) return false
                // Sizes below 8 cannot hold their own header and would stall or rewind the walk,
                // so the scan stops. Example: a 32-byte ftyp at 0 moves the pointer to 32.
                if (atomSize < 8L) return false
                filePointer += atomSize
            }
            false
        }
    } catch (e: Exception) {
        false
    }
}

/**
 * True if any of the listed punctuation marks appears; dot, slash, dash, underscore and space are
 * not in the list. Null gives false.
 */
fun containsSpecialChars(input: String?): Boolean = input != null && (
    input.contains("!") || input.contains("@") || input.contains("#") ||
    input.contains("\$") || input.contains("%") || input.contains("^") ||
    input.contains("&") || input.contains("*") || input.contains("(") ||
    input.contains(")") || input.contains("|") || input.contains("<") ||
    input.contains(">") || input.contains("?") || input.contains(";") ||
    input.contains("[") || input.contains("]") || input.contains("{") ||
    input.contains("}") || input.contains(",")
    )

/**
 * "activity" is the activity service name; totalMem is in bytes. 4 GiB of RAM gives 4096 MiB,
 * true; 3.8 GiB gives about 3891, false.
 */
fun isHighMemoryDevice(context: Context): Boolean {
    val am = context.getSystemService("activity") as ActivityManager
    val info = ActivityManager.MemoryInfo()
    am.getMemoryInfo(info)
    return info.totalMem / (1024 * 1024) >= 4000L
}

fun hasAudioTrack(filePath: String): Boolean {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(filePath)
        // The has-audio key is compared with "yes"; a missing key or an unreadable file gives
        // false.
        val hasAudio = retriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO,
        ) == "yes"
        hasAudio
    } catch (_: Exception) {
        false
    } finally {
        try { retriever.release() } catch (_: Exception) { }
    }
}

/**
 * Names are built from the current time as HHmmss, with a salt added until the name is free in
 * folder.
 */
fun nextOutputFileName(compress: Boolean, folder: String): String {
    val sdf = SimpleDateFormat("HHmmss", Locale.getDefault())
    var salt = 0
    var fileName: String
    do {
        val now = Date(System.currentTimeMillis())
        var time: String
        try {
            // HHmmss parsed as Int drops leading zeros: "093015" plus salt 2 gives "93017". The
            // salt grows until fileExists reports the built name free in folder.
            time = (sdf.format(now).toInt() + salt).toString()
        } catch (e: Exception) {
            // When the formatted time is not an integer, salt is appended as text instead of
            // added.
            time = sdf.format(now) + salt
        }
        fileName = TimeFormat.concat(
            if (compress) "G1REC_compress_" else "G1REC_",
            time,
            ".mp4",
        )
        // The clock is read again each pass, so a new second can also change the name.
        salt++
    } while (ActivityHelpers.fileExists("$folder/$fileName"))
    return fileName
}

fun formatFileSize(size: Int): String = when {
    size < 1_000 -> "$size Kb"
    // Thresholds are powers of 1000: 1500 KB gives the number 1.5 with the " Mb" suffix, 2,345,678
    // KB gives 2.35 with " Gb", and 999 stays "999 Kb".
    size < 1_000_000 -> TimeFormat.concat(DecimalFormat("#.##").format(size / 1000.0f), " Mb")
    else -> TimeFormat.concat(DecimalFormat("#.##").format(size / 1_000_000.0f), " Gb")
}
