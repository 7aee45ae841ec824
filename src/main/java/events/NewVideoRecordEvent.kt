package events

/** Posted (sticky) when a new recording was saved, so the screens listing recordings reload. */
class NewVideoRecordEvent
