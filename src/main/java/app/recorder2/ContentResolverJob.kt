/*
 * Discards the store's pending recording; a null resolver throws NullPointerException.
 */
package app.recorder2

import android.content.ContentResolver

internal class ContentResolverJob(
    private val store: PendingRecording2,
    private val resolver: ContentResolver?,
) {
    fun run() {
        store.discardPending(resolver!!)
    }
}
