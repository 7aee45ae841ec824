package f3

/** R8 name of the floating card's close-ad popup: app.dispatch4.FloatingLayoutHolder. */
typealias l = app.dispatch4.FloatingLayoutHolder
