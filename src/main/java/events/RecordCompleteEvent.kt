package events

/** Posted (sticky) when a recording is complete; the merge picker then reloads its videos. */
class RecordCompleteEvent
