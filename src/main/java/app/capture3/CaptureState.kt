package app.capture3

/** State of the screen capture: [RecordingState], [PausedState], or [INITIAL] before it starts. */
abstract class CaptureState {
    companion object {
        @JvmField
        val INITIAL: CaptureState = object : CaptureState() {
            override fun toString(): String = "Idle"
        }
    }
}
