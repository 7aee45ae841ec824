package utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.core.view.allViews
import java.io.File
import java.util.Collections
import org.greenrobot.eventbus.EventBus

abstract class AppUtils {
    companion object {
        /**
         * X.b() always runs, even when Y is returned.
         */
        fun Ta.i_2.retainIfPositive(): Ta.i_2 {
            this.X.b()
            return if (X.j0 > 0) this else Ta.i_2.Y
        }

        fun getElementForKey(element: Va.g_2, key: Va.h_2<*>): Va.g_2? {
            return if (element.key == key) element else null
        }

        fun emitCueGroupAt(cues: c2.d_2, index: Int, consumer: k1.f_2<c2.a_2>) {
            val timeUs = cues.d(index)
            val cueText = cues.f(timeUs)
            if (cueText.isNotEmpty()) {
                // A non-empty group at the last index has no following entry to end it, so it is
                // rejected.
                if (index == cues.i() - 1) {
                    throw IllegalStateException()
                }
                // For example, d values of 1000 and 4000 give a 3000 duration; zero or negative
                // gaps emit nothing.
                val durationUs = cues.d(index + 1) - cues.d(index)
                if (durationUs > 0) {
                    consumer.accept(c2.a_2(cueText, timeUs, durationUs))
                }
            }
        }

        fun toScopeKey(kclass: kotlin.jvm.internal.e_2, scopeQualifier: sc.a_2): String {
            return wc.a_2.a(kclass) + "::" + scopeQualifier
        }

        fun minusKey(element: Va.g_2, key: Va.h_2<*>): Va.i_2 {
            return if (element.key == key) Va.j_2.X else element
        }

        fun plusContext(element: Va.g_2, context: Va.i_2): Va.i_2 {
            // Identity comparison: with X as the context, the element alone is the result.
            return if (context === Va.j_2.X) element
            else context.m(element, Va.b_2(1)) as Va.i_2
        }

        fun postEvent(event: Any) {
            EventBus.getDefault().post(event)
        }

        /**
         * The fractional part is dropped: 10 dp at density 2.75 is 27.5 and becomes 27.
         */
        fun dpToPx(dp: Float, context: Context): Int {
            val resources = context.resources
            val metrics = resources.displayMetrics
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                metrics
            ).toInt()
            return px
        }

        fun getDrawable(context: Context, resId: Int): Drawable? {
            return q.B0.b().c(context, resId)
        }

        fun getDataStoreFile(context: Context, fileName: String): File {
            // The file always sits in a "datastore" subfolder of the app's files directory.
            return File(context.applicationContext.filesDir, "datastore/$fileName")
        }

        /**
         * The set cannot be changed; add or remove throws UnsupportedOperationException despite
         * the MutableSet type.
         */
        public fun singletonSet(element: Any?): MutableSet<Any?> = Collections.singleton(element)

        fun filterCameraIds(
            cameraCoordinator: x.j_2, cameraSelector: androidx.camera.core.r_2?, ids: ArrayList<String>
        ): ArrayList<String> {
            try {
                val result = ArrayList<String>()
                // With no selector, every id is kept in its original order.
                if (cameraSelector == null) {
                    result.addAll(ids)
                } else {
                    var frontCameraIdToExclude: String? = null
                    try {
                        frontCameraIdToExclude = findCameraIdByLensFacing(
                            cameraCoordinator.e,
                            cameraSelector.b(),
                            ids
                        )
                    } catch (ignore: IllegalStateException) {
                        // No camera ID is excluded in this case.
                    }
                    val backCameraInfoList = ArrayList<J.E_2>()
                    for (id in ids) {
                        if (id == frontCameraIdToExclude) {
                            continue
                        }
                        backCameraInfoList.add(cameraCoordinator.d(id))
                    }
                    val freeBackCameraIds = cameraSelector.a(backCameraInfoList)
                    for (freeBackCameraId in freeBackCameraIds) {
                        result.add((freeBackCameraId as J.E_2).d())
                    }
                }
                return result
            } catch (e: CameraAccessExceptionCompat) {
                throw InitializationException(CameraUnavailableException(e))
            } catch (e: CameraUnavailableException) {
                throw InitializationException(e)
            }
        }

        fun findCameraIdByLensFacing(
            cameraProvider: y.c_2,
            lensFacing: Int?,
            ids: ArrayList<String>
        ): String? {
            // Exclusion applies only when both "0" and "1" are present.
            if (lensFacing != null && ids.contains("0") && ids.contains("1")) {
                if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    val firstLensFacing =
                        cameraProvider.b("0").a(CameraCharacteristics.LENS_FACING) as Int
                    // If "0" already faces back, "1" is the one excluded.
                    if (firstLensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                        return "1"
                    }
                } else if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT &&
                    cameraProvider.b("1").a(CameraCharacteristics.LENS_FACING) as Int == CameraCharacteristics.LENS_FACING_FRONT
                ) {
                    // If "1" already faces front, "0" is the one excluded.
                    return "0"
                }
            }
            return null
        }

        inline fun View.clearViewTagLists() {
            val viewsWithTags = this.allViews
            for (view in viewsWithTags) {
                var listenerList = view.getTag(2131363290) as K0.a_2?
                if (listenerList == null) {
                    listenerList = K0.a_2()
                    view.setTag(2131363290, listenerList)
                }
                val listeners = listenerList.a
                val lastIndex = listeners.lastIndex
                if (-1 < lastIndex) {
                    // A stored entry never has the expected listener type, so the cast fails.
                    listeners[lastIndex]!!.javaClass
                    throw ClassCastException()
                }
            }
        }


        fun emitCuesForSeek(
            cues: c2.d_2,
            seek: c2.j_2,
            consumer: k1.f_2<c2.a_2>
        ) {
            val seekTimeUs = seek.a
            // This sentinel seek value starts from index 0 and skips the partial group.
            val stopIndex: Int = if (seekTimeUs == -9223372036854775807L) {
                0
            } else {
                var ceilingIndex = cues.c(seekTimeUs)
                // A -1 from c is replaced by the count i(), so no group comes after the seek.
                if (ceilingIndex == -1) {
                    ceilingIndex = cues.i()
                }
                // On an exact match with the previous entry, the walk starts at that group.
                if (ceilingIndex > 0 && cues.d(ceilingIndex - 1) == seekTimeUs) {
                    ceilingIndex - 1
                } else {
                    ceilingIndex
                }
            }

            // With d values of 0, 2000 and 5000 and stopIndex 2 for a seek at 3000, the partial
            // group runs from 3000 for 2000.
            val isPartialStop =
                seekTimeUs != -9223372036854775807L && stopIndex < cues.i()
            val isPartial = if (isPartialStop) {
                val partialCueText = cues.f(seekTimeUs)
                val nextCueStartUs = cues.d(stopIndex)
                if (partialCueText.isNotEmpty()) {
                    val partialStopTimeUs = seek.a
                    if (partialStopTimeUs < nextCueStartUs) {
                        consumer.accept(c2.a_2(partialCueText, partialStopTimeUs, nextCueStartUs - partialStopTimeUs))
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }
            // Groups from stopIndex to the end are emitted after the partial one, in order.
            for (cueIndex in stopIndex until cues.i()) {
                emitCueGroupAt(cues, cueIndex, consumer)
            }

            val seekFlexible = seek.b
            // Flexible seeks wrap around: the groups before the seek follow, ending with the
            // remainder of the partial group.
            if (seekFlexible) {
                val exclusiveEndIndex = if (isPartial) stopIndex - 1 else stopIndex
                for (cueIndex in 0 until exclusiveEndIndex) {
                    emitCueGroupAt(cues, cueIndex, consumer)
                }

                if (isPartial) {
                    // In the example, this emits the partial text from 2000 for 1000, up to the
                    // seek time.
                    consumer.accept(
                        c2.a_2(
                            cues.f(seekTimeUs),
                            cues.d(exclusiveEndIndex),
                            seekTimeUs - cues.d(exclusiveEndIndex)
                        )
                    )
                }
            }
        }

        fun logWarning(message: String) {
            // Logs only when the WARN level is enabled for this tag.
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                Log.w("InstallReferrerClient", message)
            }
        }
    }

    abstract fun countPending(future: com.google.common.util.concurrent.C_2): Int

    abstract fun onFuturesChanged(future: com.google.common.util.concurrent.C_2, extensions: Set<*>): Unit

}
