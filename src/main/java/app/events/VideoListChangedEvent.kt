package app.events

/** Posted on the EventBus when a video was added to, renamed in or copied into the gallery. */
open class VideoListChangedEvent
