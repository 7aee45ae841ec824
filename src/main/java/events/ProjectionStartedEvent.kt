package events

/** Posted when the user grants screen capture; [fromRecorder] tells whether the recorder asked for it. */
class ProjectionStartedEvent(val fromRecorder: Boolean)
