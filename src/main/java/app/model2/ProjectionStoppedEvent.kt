package app.model2

/** Posted when the system stops the recorder's MediaProjection. */
class ProjectionStoppedEvent
