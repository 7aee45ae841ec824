package app.model

/** The floating card's close-ad popup, as the card's slide-out hands it on (f3.l elsewhere). */
typealias OverlayEntry = app.dispatch4.FloatingLayoutHolder
