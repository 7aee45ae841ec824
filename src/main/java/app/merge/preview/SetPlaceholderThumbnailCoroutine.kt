package app.merge.preview

import app.ui.binding.PreviewBinding
import app.video.VideoThumbnail
import camera.extension.loadInto
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity

/** Fallback when no frame could be extracted: loads the thumbnail from the output path. */
fun setPlaceholderThumbnailCoroutine(activity: EvveNiaPreviewActivity) {
    (activity.binding as PreviewBinding).thumbnail.loadInto(VideoThumbnail(activity.outputPath))
}
