package app.model2

/** Posted when the system-sound warning dialog is shown after the capture request was cancelled. */
class WarningShownEvent
