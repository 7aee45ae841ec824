package app.coroutine2

import W2.u_2
import android.os.Build
import android.os.Trace
import androidx.work.impl.WorkerStoppedException
import camera.extension.ImageViewHelper
import app.tracing.TraceApi29

// Not built (listed in build-excludes.txt). androidx.tracing's own API-level switch as R8 merged it into WorkTraceEnd,
// moved here unchanged from WorkTraceEnd.kt, which now calls androidx.tracing.Trace.
internal class WorkTraceEndLibraryRoles {
    override fun invoke(throwable: Throwable?) {
        // The stop reason is forwarded before the sync check, so it runs even when no trace is
        // ended.
        if (throwable is WorkerStoppedException) {
            worker.stop(throwable.reason)
        }
        if (!sync) {
            return
        }
        if (traceTag != null) {
            // The async section is matched by this hash of work.id together with the section name.
            val id = work.id.hashCode()
            if (Build.VERSION.SDK_INT >= 29) {
                TraceApi29.endAsync(id, ImageViewHelper.toSectionName(traceTag))
            } else {
                val sectionName = ImageViewHelper.toSectionName(traceTag)
                try {
                    // Trace.asyncTraceEnd is hidden below API 29, so it is looked up once by reflection.
                    if (ImageViewHelper.asyncTraceEndMethod == null) {
                        val parameterTypes = arrayOf(
                            java.lang.Long.TYPE,
                            String::class.java,
                            Integer.TYPE
                        )
                        ImageViewHelper.asyncTraceEndMethod = Trace::class.java.getMethod("asyncTraceEnd", *parameterTypes)
                    }
                    // Lookup or call failures are logged, not rethrown, so they do not escape this
                    // completion callback.
                    ImageViewHelper.asyncTraceEndMethod.invoke(null, ImageViewHelper.appTraceTag, sectionName, id)
                } catch (e: Exception) {
                    ImageViewHelper.logError(e)
                }
            }
        }
    }
}
