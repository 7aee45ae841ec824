package events

/** Posted when the user refuses screen capture. */
class ProjectionDeniedEvent
