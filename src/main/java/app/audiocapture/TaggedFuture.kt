package app.audiocapture

import com.google.common.util.concurrent.D_2

/**
 * A future that carries a kind label and a timestamp.
 */
class TaggedFuture<T> internal constructor(val kind: String, val timestamp: Long) : D_2<T>()
