package app.actions

/** What a dialog's button runs: its caller's action, its result unused. */
typealias DialogCallback = () -> Any?
