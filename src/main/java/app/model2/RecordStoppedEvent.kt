package app.model2

/** Posted when an encoder error ended the recording (RecorderErrorHandler). */
class RecordStoppedEvent
