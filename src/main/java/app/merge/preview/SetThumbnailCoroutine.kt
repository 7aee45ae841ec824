package app.merge.preview

import android.graphics.Bitmap
import app.ui.binding.PreviewBinding
import app.video.VideoThumbnail
import camera.extension.loadInto
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity

/** Shows the extracted frame as thumbnail, or loads one from the output path when there is no frame. */
fun setThumbnailCoroutine(thumbnail: Bitmap?, activity: EvveNiaPreviewActivity) {
    // A null frame falls back to loading from outputPath, the same as
    // setPlaceholderThumbnailCoroutine.
    if (thumbnail != null) {
        (activity.binding as PreviewBinding).thumbnail.loadInto(thumbnail)
    } else {
        (activity.binding as PreviewBinding).thumbnail.loadInto(VideoThumbnail(activity.outputPath))
    }
}
