package events

/** Posted when a recording is deleted from its viewer, so the library list reloads. */
class VideoDeleteEvent
