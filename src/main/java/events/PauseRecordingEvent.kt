package events

/** Posted by the recording notification's buttons (HandleNotifyListenerActivity); RecorderService acts on it. */
class PauseRecordingEvent
