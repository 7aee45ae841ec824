package app.recorder.pipeline

/** The recording engine as its helpers (lambdas, continuations, loggers) name it. */
typealias RecorderSession = ActionHolder
