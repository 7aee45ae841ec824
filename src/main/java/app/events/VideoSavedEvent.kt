package app.events

/** Posted once a saved recording at [path] is on disk (bigger than 1 KB). */
class VideoSavedEvent(val path: String)
