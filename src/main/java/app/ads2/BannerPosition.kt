package app.ads2

/** Where a collapsible banner folds from: the top, the bottom, or not collapsible. */
enum class BannerPosition {
    TOP,
    BOTTOM,
    NONE
}
