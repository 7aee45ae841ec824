/*
 * Screenshot-gallery helpers: grouping images under date headers, labelling dates relative to
 * today, reading the full display size and comparing lists as sets. The class at the end exposes
 * the same functions as instance methods by delegating to the top-level versions.
 */
package app.util5

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import app.model.ImageItem
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date

/**
 * Sorts the given list in place, newest first, then walks it and adds a header item the first time
 * each label appears. Example: today 10:00, today 08:00 and an earlier date this year give Today
 * header, both items, then that date's header and item.
 */
fun groupByDate(context: Context, screenshotInfos: List<ImageItem>): ArrayList<ImageItem> {
    val imageInfos = arrayListOf<ImageItem>()
    // Sort first, newest first, so that screenshots of the same date end up under one date header
    Collections.sort(screenshotInfos, compareByDescending<ImageItem> { it.timestamp })
    for (screenshot in screenshotInfos) {
        try {
            var canAddScreenshot = false
            // A null timestamp throws here, so the exception is recorded and that screenshot is
            // left out.
            val dateTaken = formatDateLabel(context, screenshot.timestamp!!.toLong())
            for (imageInfo in imageInfos) {
                if (imageInfo.dateHeader == dateTaken) {
                    canAddScreenshot = true
                    break
                }
            }

            if (canAddScreenshot) {
                imageInfos.add(screenshot)
            } else {
                imageInfos.add(ImageItem(dateTaken))
                imageInfos.add(screenshot)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
    return imageInfos
}

fun formatDateLabel(context: Context, dateTaken: Long): String {
    val cal = Calendar.getInstance()
    cal.timeInMillis = dateTaken
    val cal2 = Calendar.getInstance()
    // Uses the default time zone and locale. Only the same year and day-of-year counts as today,
    // and other dates drop the year only when it is the current one.
    return when {
        cal2[Calendar.YEAR] == cal[Calendar.YEAR] && cal2[Calendar.DAY_OF_YEAR] == cal[Calendar.DAY_OF_YEAR] -> context.resources.getString(R.string.today)
        cal2[Calendar.YEAR] == cal[Calendar.YEAR] -> SimpleDateFormat("dd MMM").format(Date(dateTaken))
        else -> SimpleDateFormat("dd MMM yyyy").format(Date(dateTaken))
    }
}

fun getRealScreenSize(context: Context): Point {
    val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = manager.defaultDisplay
    val outSize = Point()
    display.getRealSize(outSize)
    return outSize
}

/**
 * Order and repeat counts are ignored, so [1, 1, 2] and [2, 1] compare as equal.
 */
fun hasSameElements(one: List<Any>, two: List<Any>): Boolean {
    return one.containsAll(two) && two.containsAll(one)
}

/**
 * The screenshot helpers above as an object that the screens get from their providers.
 */
class ScreenshotUtilsKt {
    /**
     * Package-qualified calls reach the top-level functions, because an unqualified name here
     * would resolve to this member and recurse.
     */
    fun groupByDate(context: Context, screenshotInfos: List<ImageItem>): ArrayList<ImageItem> =
        app.util5.groupByDate(context, screenshotInfos)

    fun getRealScreenSize(context: Context): Point = app.util5.getRealScreenSize(context)

    fun hasSameElements(one: List<Any>, two: List<Any>): Boolean = app.util5.hasSameElements(one, two)
}
