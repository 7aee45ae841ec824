package app.preview2

/** Share destinations offered on the preview screen, in SocialAppRegistry's order. */
enum class ShareTarget {
    YOUTUBE,
    INSTAGRAM,
    TIKTOK,
    X,
    FACEBOOK,
    MORE
}
