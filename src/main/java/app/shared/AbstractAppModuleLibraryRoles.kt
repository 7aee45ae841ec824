/*
 * Base for an app module. Subclasses must supply a list size estimate and may override onPrepare
 * and registerComponents, which do nothing by default. The companion holds stateless helpers: an
 * easing factory, a context builder that matches the caller's device and locale, and a routine
 * that keeps a shape drawable's elevation in step with its view's ancestors.
 */
package app.shared

import app.device.DeviceContextHelper
import app.common.SizeEstimator
import app.common.SizeMetadata
import app.util3.CubicEasing
import app.util3.ElevatedShapeDrawable
import app.util3.LinearEasing
import app.compat.CompatHelper
import app.collections.ArrayJoin
import app.ranges.IntStepRange
import app.audio.AudioServiceHolder
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewParent
import android.view.Window
import com.jalnorex.screenrecorder.screenrecording.videoeditor.glide.ERecordGlideModule
import java.io.BufferedReader
import java.io.IOException
import java.io.StringWriter

// Not built (listed in build-excludes.txt). The parts R8 merged into AbstractAppModule from libraries (the list size
// estimate, Glide's module check, the easing factory, the device and locale context and the shape elevation helpers as
// they read library internals), moved here unchanged from AbstractAppModule.kt; AbstractAppModule calls the public APIs.
internal abstract class AbstractAppModuleLibraryRoles {
    /**
     * Each subclass decides how to size value; metadata may be null.
     */
    abstract fun estimateSize(
        value: List<Any?>,
        metadata: SizeMetadata?,
    ): Int

    open fun onPrepare() {}
    /**
     * False only for ERecordGlideModule; every other subclass reports true.
     */
    open val isNotRecorderModule: Boolean
        get() = this !is ERecordGlideModule

    open fun registerComponents(context: Context, glide: com.bumptech.glide.b_2, registry: com.bumptech.glide.k_2) {
    }

    companion object {
        /**
         * Only 1 picks CubicEasing. Every other value, including 0 and negatives, gets
         * LinearEasing.
         */
        fun createEasing(i: Int): AudioServiceHolder = when (i) {
            1 -> CubicEasing()
            else -> LinearEasing()
        }

        /**
         * Starts from the application context and rebuilds it only where it differs from context.
         * The device id is checked first (API 34 and up), then the locale tag (API 30 and up).
         */
        fun getLocalizedContext(context: Context): Context {
            var applicationContext = context.applicationContext
            if (Build.VERSION.SDK_INT >= 34) {
                val deviceId = DeviceContextHelper.getDeviceId(context)
                val appDeviceId = DeviceContextHelper.getDeviceId(applicationContext)
                // On a mismatch the application context is rebuilt for the caller's device id, and
                // the locale check below compares against that rebuilt context.
                if (deviceId != appDeviceId) {
                    applicationContext = DeviceContextHelper.createDeviceContext(applicationContext, deviceId)
                }
            }
            if (Build.VERSION.SDK_INT >= 30) {
                val s = CompatHelper.localeTag(context)
                val s1 = CompatHelper.localeTag(applicationContext)
                // On a locale mismatch the locale-tagged context is returned at once. It is built
                // on the context that may already carry the device adjustment.
                if (s != s1) {
                    return CompatHelper.withLocaleTag(applicationContext, s)
                }
            }
            return applicationContext
        }

        fun updateElevation(view: View, drawable: ElevatedShapeDrawable) {
            val c = drawable.shapeState.shadowCompat
            // Without shadow compat, or with it disabled, the stored elevation is left as it is.
            if (c != null && c.enabled) {
                // Sum the elevation of every ancestor view.
                var elevation = 0f
                var parent: ViewParent? = view.parent
                // The walk stops at the first parent that is not a View, such as the view
                // hierarchy's root.
                while (parent is View) {
                    elevation += parent.elevation
                    parent = parent.parent
                }

                val state = drawable.shapeState
                // Example: parents at elevations 2 and 4 sum to 6. The shape is invalidated only
                // when 6 differs from the stored value, so repeated calls with no change cause no
                // redraw.
                if (state.elevation != elevation) {
                    state.elevation = elevation
                    drawable.invalidateShape()
                }
            }
        }
    }
}
