package app.views

/** The close-ad popup of the floating preview is held as a FloatingLayoutHolder. */
typealias Close = app.dispatch4.FloatingLayoutHolder
