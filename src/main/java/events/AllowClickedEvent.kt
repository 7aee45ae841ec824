package events

/** Posted by the settings screen when the overlay permission prompt is allowed. */
class AllowClickedEvent
