package capture

/** Posted by RequestPermissionActivity before it opens the screenshot screen. */
class RecordingStartEvent
