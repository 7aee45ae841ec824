/*
 * Groups the video Uri, thumbnail Uri and file path of one recording in a single holder with final
 * fields.
 */
package app.recorder2;

import android.net.Uri;

public final class RecordingUris {

    public final Uri videoUri;
    public final Uri thumbnailUri;
    public final String path;

    public RecordingUris(Uri videoUri, Uri thumbnailUri, String path) {
        this.videoUri = videoUri;
        this.thumbnailUri = thumbnailUri;
        this.path = path;
    }
}
