package app.model2

/** Posted before SoundStateEvent(true) on Android 14 and later; [enabled] is the extra sound state. */
class ExtraSoundStateEvent(val enabled: Boolean)
