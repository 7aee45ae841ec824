package app.model2

/** Posted by the system-sound warning: [enabled] tells whether recording goes on with system sound. */
class SoundStateEvent(val enabled: Boolean)
