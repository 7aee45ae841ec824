package app.recorder2

/** A value the recorder hands around; [TextValue] wraps a plain string as one. */
interface RecorderValue
