package app.overlay2

import android.content.Context
import android.view.WindowManager
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

/** The service's control overlay (ServiceComponentFactory code 0): an empty floating window; it binds no views. */
class ControlOverlay(
    context: Context,
    windowManager: WindowManager,
    recorderService: RecorderService,
) : BaseOverlay(context, windowManager, recorderService) {
    override fun getLayout(): Int = R.layout.control_overlay

    override fun bindViews() = Unit
}
