/*
 * Base class with empty onPrepare and registerComponents hooks for subclasses to override. Its
 * companion holds standalone static helpers that share no state. They cover parcel writing,
 * argument and index checks, array concatenation, easing, character comparison, context and locale
 * setup, cursor column lookup, hashing, rounding, system-bar flags and Material elevation.
 */
package app.shared

import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.os.Build
import android.os.LocaleList
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewParent
import android.view.Window
import androidx.core.view.WindowCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.common.base.Preconditions

import java.io.BufferedReader
import java.io.IOException
import java.io.StringWriter

/**
 * The list size estimate and the recorder's own Glide module check that R8 merged in from
 * libraries run there; the app's Glide module extends Glide's AppGlideModule.
 */
abstract class AbstractAppModule {
    open fun onPrepare() {}

    open fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    }

    companion object {
        /**
         * Writes a 1 before the body or a lone 0 for null, so a reader must read the int first to
         * know whether a body follows.
         */
        fun writeParcelable(parcel: Parcel, parcelable: Parcelable?) {
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * Accepts 2 through 36 inclusive. For example, 1 or 37 throws with a message ending in
         * "2..36".
         */
        fun checkRadix(i: Int) {
            if (2 > i || i >= 37) {
                throw IllegalArgumentException(
                    StringBuilder("radix ").append(i).append(" was not in valid range ").append(IntRange(2, 36)).toString()
                )
            }
        }

        /**
         * Sizes are summed as a Long so an Int overflow is caught before allocation. Arrays are
         * copied in argument order, so [1,2] and [3] give [1,2,3], and no arguments give an empty
         * array.
         */
        fun concatLongArrays(vararg longArrays: LongArray): LongArray {
            var total = 0L
            for (array in longArrays) {
                total += array.size
            }
            val totalInt = total.toInt()
            Preconditions.checkArgument(
                total == (totalInt).toLong(),
                "the total number of elements (%s) in the arrays must fit in an int",
                total
            )
            val result = LongArray(totalInt)
            var offset = 0
            for (array in longArrays) {
                System.arraycopy(array, 0, result, offset, array.size)
                offset += array.size
            }
            return result
        }

        /**
         * Equal values pass, so toIndex may equal size as an exclusive end.
         */
        fun checkToIndex(i: Int, i1: Int) {
            if (i > i1) {
                throw IndexOutOfBoundsException(
                    "toIndex (" + i + ") is greater than size (" + i1 + ")."
                )
            }
        }

        /**
         * Cubic ease-in-out that starts at 0. f is divided by half of f2; the first half is a
         * cubic rise and the second half its mirror. With f1=10 and f2=2, f=0.5 gives 0.625, f=1
         * gives 5 and f=2 gives 10.
         */
        fun easeInOutCubic(f: Float, f1: Float, f2: Float): Float {
            val f3 = f2 / 2.0f
            var f4 = f / f3
            val f5 = f1 / 2.0f
            return if (f4 < 1.0f) {
                f5 * f4 * f4 * f4 + 0.0f
            } else {
                f4 -= 2.0f
                (f4 * f4 * f4 + 2.0f) * f5 + 0.0f
            }
        }

        /**
         * z turns on case-insensitive matching. After the uppercase check, lowercasing the
         * uppercase forms also catches characters whose uppercase forms differ but whose lowercase
         * forms match.
         */
        fun charsEqual(c: Char, c1: Char, z: Boolean): Boolean {
            if (c == c1) return true
            if (!z) return false

            val upperCaseChar = Character.toUpperCase(c)
            val upperCaseChar1 = Character.toUpperCase(c1)
            if (upperCaseChar == upperCaseChar1) return true

            val lowerCaseChar = Character.toLowerCase(upperCaseChar)
            val lowerCaseChar1 = Character.toLowerCase(upperCaseChar1)
            return lowerCaseChar == lowerCaseChar1
        }

        /**
         * Starts from the application context and, on API 34 and up, moves it to the caller's
         * device. On API 30 and up it also copies the caller's locales. For example, a caller in
         * fr-FR with an app in en-US gets a new configuration context set to fr-FR.
         */
        fun getLocalizedContext(context: Context): Context {
            var applicationContext = context.applicationContext
            if (Build.VERSION.SDK_INT >= 34) {
                val deviceId = context.deviceId
                val appDeviceId = applicationContext.deviceId
                if (deviceId != appDeviceId) {
                    applicationContext = applicationContext.createDeviceContext(deviceId)
                }
            }
            if (Build.VERSION.SDK_INT >= 30) {
                val s = context.resources.configuration.locales.toLanguageTags()
                val s1 = applicationContext.resources.configuration.locales.toLanguageTags()
                if (s != s1) {
                    val configuration = Configuration(applicationContext.resources.configuration)
                    configuration.setLocales(LocaleList.forLanguageTags(s))
                    return applicationContext.createConfigurationContext(configuration)
                }
            }
            return applicationContext
        }

        /**
         * Tries the plain name first and then the backtick-quoted form. If neither matches, it
         * throws and the message lists the cursor's columns, or "unknown".
         */
        fun getColumnIndexOrThrow(c: Cursor, s: String): Int {
            var index = c.getColumnIndex(s)
            if (index < 0) {
                // Retry with the column name quoted in backticks.
                index = c.getColumnIndex("`$s`")
                if (index < 0) index = -1
            }
            if (index >= 0) return index
            var names = "unknown"
            try {
                val availableColumns: Array<String> = c.columnNames
                names = availableColumns.joinToString()
            } catch (e: Exception) {
                // Keep "unknown" when the column names cannot be read.
            }
            throw IllegalArgumentException("column '$s' does not exist. Available columns: $names")
        }

        /**
         * XORs the high and low 32 bits, as Long.hashCode does. For example, 1L shl 32 hashes to
         * 1.
         */
        fun hashLong(l: Long): Int = (l xor (l ushr 32)).toInt()
        /**
         * Each axis is checked on its own with inclusive bounds: f against f2 and f1 against f3,
         * both within f4. The test forms a square, not a circle.
         */
        fun isWithinTolerance(f: Float, f1: Float, f2: Float, f3: Float, f4: Float): Boolean {
            return kotlin.math.abs(f - f2) <= f4 &&
                    kotlin.math.abs(f1 - f3) <= f4
        }
        /**
         * Either check is enough. For example, the no-break space U+00A0 fails isWhitespace but
         * passes isSpaceChar.
         */
        fun isWhitespaceOrSpace(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(
            c
        )

        /**
         * Reads 8 KiB chunks until read returns -1. The reader is not closed here, so closing it
         * is the caller's job.
         */
        @Throws(IOException::class)
        fun readFully(reader: BufferedReader): String {
            val sw = StringWriter()
            val buffer = CharArray(8 * 1024)
            var n: Int = reader.read(buffer)
            while (n >= 0) {
                sw.write(buffer, 0, n)
                n = reader.read(buffer)
            }
            return sw.toString()
        }

        /**
         * NaN throws IllegalArgumentException and out-of-range values clamp. For example, 3e9
         * gives Int.MAX_VALUE, 2.5 gives 3 and -2.5 gives -2, since Math.round rounds halves up.
         */
        fun roundToInt(d: Double): Int {
            require(!d.isNaN()) { "Cannot round NaN value." }
            return when {
                d > Int.MAX_VALUE -> Int.MAX_VALUE
                d < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(d).toInt()
            }
        }

        /**
         * Math.round already saturates at the Long bounds, so only NaN needs rejecting.
         */
        fun roundToLong(d: Double): Long {
            require(!d.isNaN()) { "Cannot round NaN value." }
            return Math.round(d)
        }

        @Suppress("DEPRECATION")
        fun setLightStatusBar(window: Window, z: Boolean) {
            if (Build.VERSION.SDK_INT >= 35) {
                WindowCompat.setDecorFitsSystemWindows(window, z)
            } else if (Build.VERSION.SDK_INT >= 30) {
                WindowCompat.setDecorFitsSystemWindows(window, z)
            } else {
                val decorView = window.decorView
                val visibility = decorView.systemUiVisibility
                // 0x700: layout-stable, layout-hide-navigation and layout-fullscreen flags
                val newVisibility = if (z) visibility and (0x700.inv()) else visibility or (0x700)
                decorView.systemUiVisibility = newVisibility
            }
        }

        /**
         * Does nothing when the elevation overlay is off. Only ancestors are summed; the view's
         * own elevation is not added.
         */
        fun updateElevation(view: View, drawable: MaterialShapeDrawable) {
            if (drawable.isElevationOverlayEnabled) {
                // Sum the elevation of every ancestor view.
                var elevation = 0f
                var parent: ViewParent? = view.parent
                while (parent is View) {
                    elevation += parent.elevation
                    parent = parent.parent
                }

                // The drawable invalidates itself only when the sum changed.
                drawable.parentAbsoluteElevation = elevation
            }
        }
    }
}
