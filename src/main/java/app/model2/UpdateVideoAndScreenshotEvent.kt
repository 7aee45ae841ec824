package app.model2

/** Posted (sticky) when recordings or screenshots changed, so the home screen reloads both lists. */
class UpdateVideoAndScreenshotEvent
