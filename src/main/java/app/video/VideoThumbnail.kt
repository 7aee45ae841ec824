/*
 * Wraps a video path or content uri string as a thumbnail model whose equality and hash depend
 * only on that path.
 */
package app.video

class VideoThumbnail(val path: String) {
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is VideoThumbnail) return false
        if(path != other.path) return false
        return true
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    override fun toString(): String {
        return "VideoThumbnail(path=$path)"
    }
}
