package app.model2

/** Posted on the event bus when a screen of the recording flow closes; value tells which way. */
class SessionCleaner(val value: Boolean)
