package events

/** Posted by the settings screen with the floating button's custom image path (null: back to the stock icon). */
class FloatingImageEvent(val imagePath: String?)
