/*
 * Media helpers that estimate an encoding bitrate from how fast the source decodes, estimate the
 * size of a rescaled video, count the standard heights a frame spans, and query MediaStore so that
 * pending items are included on each Android version. The functions share no state. computeBitrate
 * is the only one that calls another, feeding countStandardResolutions into
 * ActivityHelpers.scaleResidual.
 */
package app.util5

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import app.helpers.ActivityHelpers

object MediaUtils {

    fun computeBitrate(rate: Double, decodedBitsPerSecond: Double, width: Int, height: Int): Int {
        // The tier comes from decodedBitsPerSecond. Below 200,000 uses 0.012, below 350,000 uses
        // 0.04, and below 1,000,000 uses 0.1. From 1,000,000 up it uses 0.1 and multiplies by
        // height/width, so a 1080x1920 portrait frame is scaled by about 1.78. Each tier passes
        // the resolution count, 1.0 and 80% of rate, and the result is truncated to an Int.
        var calculatedBitrate =
            if (decodedBitsPerSecond < 200000.0) {
                ActivityHelpers.scaleResidual(countStandardResolutions(width, height).toDouble(), 0.012, 1.0, rate * 0.8)
            } else if (decodedBitsPerSecond < 350000.0) {
                ActivityHelpers.scaleResidual(countStandardResolutions(width, height).toDouble(), 0.04, 1.0, rate * 0.8)
            } else if (decodedBitsPerSecond < 1000000.0) {
                ActivityHelpers.scaleResidual(countStandardResolutions(width, height).toDouble(), 0.1, 1.0, rate * 0.8)
            } else {
                val orientationScale = height.toFloat() / width
                ActivityHelpers.scaleResidual(countStandardResolutions(width, height).toDouble(), 0.1, 1.0, rate * 0.8) * orientationScale
            }


        return calculatedBitrate.toInt()
    }


    /**
     * Estimated size in KB of a video of durationMs at bitrate (bits per second) once its shorter
     * side is scaled from sourceSide to targetSide; the bitrate scales with the pixel count.
     */
    fun estimateFileSize(durationMs: Int, bitrate: Double, sourceSide: Int, targetSide: Int): Int {
        // The size scales with the square of the side ratio. For example, 60,000 ms at 4,000,000
        // bps going from 1080 to 720 gives 4,000,000 × 0.444 × 60,000 / 8,000,000 ≈ 13,333 KB.
        val scale = targetSide.toDouble() / sourceSide
        return (bitrate * scale * scale * durationMs / 8_000_000.0).toInt()
    }

    @JvmStatic
    fun countStandardResolutions(width: Int, height: Int): Int {
        // A square frame counts as 1 whatever its size. Otherwise a step counts when it lies
        // between height and width inclusive, so portrait frames (height > width) count 0. For
        // example, 1920x1080 counts 1440 and 1080 for 2, and 640x360 counts 640, 540, 480 and 360
        // for 4.
        return if (width == height) {
            1
        } else {
            var count = 0

            if (height <= 1440 && 1440 <= width) count++
            if (height <= 1080 && 1080 <= width) count++
            if (height <= 720 && 720 <= width) count++
            if (height <= 640 && 640 <= width) count++
            if (height <= 540 && 540 <= width) count++
            if (height <= 480 && 480 <= width) count++
            if (height <= 360 && 360 <= width) count++
            if (height <= 240 && 240 <= width) count++

            count
        }
    }

    fun queryIncludingPending(
        context: Context,
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Cursor? {
        // From Android 11 the arguments go in a Bundle with QUERY_ARG_MATCH_PENDING set, and a
        // null selection or null args are left out of it. Android 10 marks the Uri with
        // setIncludePending instead. Older versions have no pending items and query plainly. No
        // sort order is passed on any path.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val query = context.contentResolver
            val queryArgs = Bundle()
            queryArgs.putInt(MediaStore.QUERY_ARG_MATCH_PENDING, 1)

            if (selection != null) {
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            }

            if (selectionArgs != null) {
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
            }

            query.query(uri, projection, queryArgs, null)
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            val includePendingUri = MediaStore.setIncludePending(uri)
            context.contentResolver.query(
                includePendingUri,
                projection,
                selection,
                selectionArgs,
                null
            )
        } else {
            context.contentResolver.query(uri, projection, selection, selectionArgs, null)
        }
    }
}
