package app.model

/** The floating button's look as the settings screen stores it: size, opacity, style (1 = custom image) and the image path. */
class FloatingButtonValue {
    var size = 0
    var opacity = 0
    var style = 0
    var imagePath = ""
}
