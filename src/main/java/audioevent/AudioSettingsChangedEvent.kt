package audioevent

/** Posted when audio recording is switched on or off (PREFS_ENABLE_RECORD_AUDIO). */
class AudioSettingsChangedEvent {
    var enabled: Boolean = false
}
