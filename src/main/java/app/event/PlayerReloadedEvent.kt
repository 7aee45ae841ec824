package app.event

/** Posted once the quick editor's player has been reloaded with the current video. */
class PlayerReloadedEvent
