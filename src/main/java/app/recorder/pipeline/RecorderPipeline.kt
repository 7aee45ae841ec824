package app.recorder.pipeline

/** The engine as the watchdogs and audio-source steps name it: ActionHolder under another name. */
typealias RecorderPipeline = ActionHolder
