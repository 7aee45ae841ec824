package callbacks

/** Sticky: the hide-floating-while-recording switch changed ([enabled] is its new state). */
class AudioToggleEvent(val enabled: Boolean)
