package app.recorder2

import android.content.Context
import android.os.Build
import kotlinx.coroutines.sync.withLock

/** Resumes the gallery publish journal under the publisher's lock; only on Android 10 and later. */
internal suspend fun sdkGatedSuspendTask(context: Context) {
    // Below API 29 this returns without taking the publisher's lock.
    if (Build.VERSION.SDK_INT < 29) return
    GalleryPublisher.dispatcher.withLock {
        GalleryPublisher.resumeJournal(context)
    }
}
