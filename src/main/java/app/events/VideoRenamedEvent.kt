package app.events

/** Posted when a recording is renamed: its old path, its new path and its new name. */
class VideoRenamedEvent(val oldFileName: String, val newFileName: String, val newTitle: String?)
