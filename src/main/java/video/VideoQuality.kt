package video

/**
 * A video's resolution class, picked by its longer edge: its rank (level), the label the quality
 * bar shows, and its place on that bar (kind: 0 up to 480P, 1 for 720P, 2 for 1080P, 3 above).
 */
enum class VideoQuality(val level: Int, val label: String, val kind: Int) {
    P240(0, "240P", 0),
    P360(1, "360P", 0),
    P480(2, "480P", 0),
    P720(3, "720P", 1),
    P1080(4, "1080P", 2),
    P2K(5, "2K", 3),
    P4K(6, "4K", 3),
}
