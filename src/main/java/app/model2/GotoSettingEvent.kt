package app.model2

/** Posted (sticky) to have the home screen open the settings. */
class GotoSettingEvent
