package events

/** Sticky: the recording session's audio source changed; the settings screen refreshes its label. */
class SessionAudioChangedEvent
