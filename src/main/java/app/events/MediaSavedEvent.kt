package app.events

/** A saved screenshot, as RecordingNameTask posts it: the screenshots tab's event (path, two flags, uri). */
typealias MediaSavedEvent = event.ScreenShotEvent
