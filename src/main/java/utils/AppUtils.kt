/*
 * Collects stateless static helpers in one companion object: coroutine-context element operations,
 * Media3 subtitle cue emission, Koin scope keys, EventBus posting, dp conversion, resource and
 * file lookups, CameraX camera ID filtering and a guarded warning log. The two subtitle helpers
 * work together. emitCuesForSeek finds the first event index at or after a seek time and may emit
 * a partial group. It then passes each remaining index to emitCueGroupAt, which turns an event and
 * its successor into one timed cue group.
 */
package utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.camera.camera2.internal.Camera2CameraInfoImpl
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.camera2.internal.compat.CameraManagerCompat
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.customview.poolingcontainer.callPoolingContainerOnRelease
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleParser
import java.io.File
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import org.greenrobot.eventbus.EventBus
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

abstract class AppUtils {
    companion object {
        /**
         * A single element answers only for its own key; any other key gives null.
         */
        @JvmStatic
        fun getElementForKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            return if (element.key == key) element else null
        }

        /**
         * Emits the cues active at the given event as one group lasting until the next event time;
         * an empty cue list emits nothing.
         */
        fun emitCueGroupAt(cues: Subtitle, index: Int, consumer: Consumer<CuesWithTiming>) {
            val timeUs = cues.getEventTime(index)
            val cueText = cues.getCues(timeUs)
            if (cueText.isNotEmpty()) {
                // A non-empty group at the last index has no later event to end it, so this
                // throws.
                if (index == cues.eventTimeCount - 1) {
                    throw IllegalStateException()
                }
                // For example, event times of 1000 and 4000 give a 3000 duration; zero or negative
                // gaps emit nothing.
                val durationUs = cues.getEventTime(index + 1) - cues.getEventTime(index)
                if (durationUs > 0) {
                    consumer.accept(CuesWithTiming(cueText, timeUs, durationUs))
                }
            }
        }

        /**
         * Joins the class's full name and the qualifier's string form; for example, class a.B with
         * qualifier q gives a.B::q.
         */
        fun toScopeKey(kclass: KClass<*>, scopeQualifier: Qualifier): String {
            return kclass.getFullName() + "::" + scopeQualifier
        }

        /**
         * Removing this element's own key leaves the empty context; any other key leaves the
         * element unchanged.
         */
        @JvmStatic
        fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            return if (element.key == key) EmptyCoroutineContext else element
        }

        /**
         * Otherwise each element of the context is added onto the element in fold order, so on a
         * key clash the element from the context replaces this one.
         */
        @JvmStatic
        fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
            // Identity comparison: with the empty context, the element alone is the result.
            return if (context === EmptyCoroutineContext) element
            else context.fold(element as CoroutineContext) { acc, next -> acc + next }
        }

        @JvmStatic
        fun postEvent(event: Any) {
            // Every subscriber registered on the process-wide default bus receives the event.
            EventBus.getDefault().post(event)
        }

        @JvmStatic
        fun dpToPx(dp: Float, context: Context): Int {
            val resources = context.resources
            val metrics = resources.displayMetrics
            // Multiplies by display density, and toInt truncates toward zero; for example, 10 dp
            // at density 2.625 gives 26.25, returned as 26.
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                metrics
            ).toInt()
            return px
        }

        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? {
            return AppCompatResources.getDrawable(context, resId)
        }

        @JvmStatic
        fun getDataStoreFile(context: Context, fileName: String): File {
            // For example, name prefs resolves to filesDir/datastore/prefs; the directory is not
            // created here.
            return File(context.applicationContext.filesDir, "datastore/$fileName")
        }

        /**
         * The set returned by Collections.singleton is immutable despite its MutableSet type, so
         * adding or removing throws UnsupportedOperationException.
         */
        public fun singletonSet(element: Any?): MutableSet<Any?> = Collections.singleton(element)

        /**
         * With no selector, every ID is kept in order. Otherwise findCameraIdByLensFacing may drop
         * one ID, the rest are wrapped as camera infos and run through the selector's filter, and
         * the surviving IDs are returned in filter order.
         */
        fun filterCameraIds(
            cameraManager: CameraManagerCompat, cameraSelector: CameraSelector?, ids: ArrayList<String>
        ): ArrayList<String> {
            try {
                val result = ArrayList<String>()
                if (cameraSelector == null) {
                    result.addAll(ids)
                } else {
                    var frontCameraIdToExclude: String? = null
                    try {
                        frontCameraIdToExclude = findCameraIdByLensFacing(
                            cameraManager,
                            cameraSelector.lensFacing,
                            ids
                        )
                    } catch (ignore: IllegalStateException) {
                        // No camera ID is excluded in this case.
                    }
                    val backCameraInfoList = ArrayList<CameraInfo>()
                    for (id in ids) {
                        if (id == frontCameraIdToExclude) {
                            continue
                        }
                        backCameraInfoList.add(Camera2CameraInfoImpl(id, cameraManager))
                    }
                    val freeBackCameraIds = cameraSelector.filter(backCameraInfoList)
                    for (freeBackCameraId in freeBackCameraIds) {
                        // The cast relies on the selector returning infos from the list built
                        // above, each a Camera2CameraInfoImpl.
                        result.add((freeBackCameraId as Camera2CameraInfoImpl).cameraId)
                    }
                }
                return result
            } catch (e: CameraAccessExceptionCompat) {
                // Both camera failure types are rethrown as InitializationException, so callers
                // handle a single type.
                throw InitializationException(androidx.camera.camera2.internal.CameraUnavailableExceptionHelper.createFrom(e))
            } catch (e: CameraUnavailableException) {
                throw InitializationException(e)
            }
        }

        /**
         * Acts only when a lens facing is given and both IDs 0 and 1 exist. Asking for back when
         * camera 0 faces back returns 1. Asking for front when camera 1 faces front returns 0.
         * Every other case returns null.
         */
        fun findCameraIdByLensFacing(
            cameraProvider: CameraManagerCompat,
            lensFacing: Int?,
            ids: ArrayList<String>
        ): String? {
            if (lensFacing != null && ids.contains("0") && ids.contains("1")) {
                if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    val firstLensFacing =
                        cameraProvider.getCameraCharacteristicsCompat("0").get(CameraCharacteristics.LENS_FACING) as Int
                    if (firstLensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                        return "1"
                    }
                } else if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT &&
                    cameraProvider.getCameraCharacteristicsCompat("1").get(CameraCharacteristics.LENS_FACING) as Int == CameraCharacteristics.LENS_FACING_FRONT
                ) {
                    return "0"
                }
            }
            return null
        }

        /** Releases the pooling-container listeners of this view and its children. */
        fun View.clearViewTagLists() {
            callPoolingContainerOnRelease()
        }


        fun emitCuesForSeek(
            cues: Subtitle,
            seek: SubtitleParser.OutputOptions,
            consumer: Consumer<CuesWithTiming>
        ) {
            val seekTimeUs = seek.startTimeUs
            // With the start time equal to this sentinel, stopIndex is 0, so groups are emitted
            // from the first event and no partial group is built.
            val stopIndex: Int = if (seekTimeUs == -9223372036854775807L) {
                0
            } else {
                var ceilingIndex = cues.getNextEventTimeIndex(seekTimeUs)
                // A -1 from getNextEventTimeIndex is replaced by the event count, so no group comes after the seek.
                if (ceilingIndex == -1) {
                    ceilingIndex = cues.eventTimeCount
                }
                // An event exactly at the seek time starts the output itself; for example, events
                // 0, 2000 and 5000 with a seek at 2000 give ceiling 2, then stopIndex 1.
                if (ceilingIndex > 0 && cues.getEventTime(ceilingIndex - 1) == seekTimeUs) {
                    ceilingIndex - 1
                } else {
                    ceilingIndex
                }
            }

            // With event times of 0, 2000 and 5000 and stopIndex 2 for a seek at 3000, the partial
            // group runs from 3000 for 2000.
            val isPartialStop =
                seekTimeUs != -9223372036854775807L && stopIndex < cues.eventTimeCount
            // A partial group is emitted only when cues are active at the seek time and the seek
            // is strictly before the next event; isPartial records this for the pass below.
            val isPartial = if (isPartialStop) {
                val partialCueText = cues.getCues(seekTimeUs)
                val nextCueStartUs = cues.getEventTime(stopIndex)
                if (partialCueText.isNotEmpty()) {
                    val partialStopTimeUs = seek.startTimeUs
                    if (partialStopTimeUs < nextCueStartUs) {
                        consumer.accept(CuesWithTiming(partialCueText, partialStopTimeUs, nextCueStartUs - partialStopTimeUs))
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
            // Groups from stopIndex to the end follow any partial group in order.
            for (cueIndex in stopIndex until cues.eventTimeCount) {
                emitCueGroupAt(cues, cueIndex, consumer)
            }

            val seekFlexible = seek.outputAllCues
            // When all cues are wanted, the groups before the seek come after the later ones, so
            // the output order is partial group, later groups, earlier groups, then the head of
            // the split group.
            if (seekFlexible) {
                // With a partial group, the loop stops before the group that the seek splits,
                // which is emitted separately below; for example, stopIndex 2 loops over index 0
                // only.
                val exclusiveEndIndex = if (isPartial) stopIndex - 1 else stopIndex
                for (cueIndex in 0 until exclusiveEndIndex) {
                    emitCueGroupAt(cues, cueIndex, consumer)
                }

                if (isPartial) {
                    // Covers the split group's part before the seek: with events 0, 2000 and 5000
                    // and a seek at 3000, it starts at 2000 and lasts 1000.
                    consumer.accept(
                        CuesWithTiming(
                            cues.getCues(seekTimeUs),
                            cues.getEventTime(exclusiveEndIndex),
                            seekTimeUs - cues.getEventTime(exclusiveEndIndex)
                        )
                    )
                }
            }
        }

        @JvmStatic
        fun logWarning(message: String) {
            // The message is written only when this tag is loggable at WARN level.
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                Log.w("InstallReferrerClient", message)
            }
        }
    }

}
