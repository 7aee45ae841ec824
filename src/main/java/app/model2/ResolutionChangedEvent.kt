package app.model2

/** Posted on the event bus when the recording quality was chosen or its screen closed. */
class ResolutionChangedEvent
