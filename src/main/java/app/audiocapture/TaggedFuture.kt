/*
 * An OpenOutcome holding only a kind string and a timestamp, with no value.
 */
package app.audiocapture


class TaggedFuture<T> internal constructor(val kind: String, val timestamp: Long) : OpenOutcome<T>()
