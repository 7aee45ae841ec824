package events

/** Posted by SaveActivity when the save screen is destroyed. */
class ScreenClosedEvent
