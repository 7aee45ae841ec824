package app.common

/** A value computed on first use (the notification id the capture controller keeps). */
typealias LazyValue = Lazy<*>
