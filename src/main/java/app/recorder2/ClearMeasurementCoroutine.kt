/*
 * Lists the AVC encoders, then loads the entries of the object that AttemptStore.gate returns for
 * the application context. Any Throwable from either step is sent to Crashlytics and not rethrown,
 * so the coroutine returns normally.
 */
package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

import app.video2.AttemptStore
import app.video2.EncoderProbe
import com.google.firebase.crashlytics.FirebaseCrashlytics

suspend fun clearMeasurementCoroutine(service: RecorderService) {
    try {
        EncoderProbe.listAvcEncoders()
        val d = AttemptStore.gate.e(service.applicationContext)
        // Holding d.lock keeps loadEntries from running at the same time as other code that locks
        // on the same object.
        synchronized(d.lock) {
            d.loadEntries()
        }
    } catch (th: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(th)
    }
}
