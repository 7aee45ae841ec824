package app.model2

/** Posted when a recording's result is handled and no saved result is shown for it (RecordingResultCallback). */
class RecordStartedEvent
