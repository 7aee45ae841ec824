/*
 * Hands the content resolver to the pending recording's own publish method.
 */
package app.recorder2

import android.content.ContentResolver

fun publishPendingRecording(target: PendingRecording2, resolver: ContentResolver) {
    target.publish(resolver)
}
