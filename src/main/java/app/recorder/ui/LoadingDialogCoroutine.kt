package app.recorder.ui

import app.dialog2.CompressDialog
import app.model.VideoInfo
import app.util.hide
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity

/**
 * Shows the dialog only while the fragment is attached and the dialog is not already showing. It
 * then hides the main loading overlay.
 */
internal fun VideoListFragment.loadingDialogCoroutine(videoInfo: VideoInfo) {
    loadingDialog = context?.let {
        CompressDialog(
            context = it,
            fileHelper = fileUtils,
            duration = videoInfo.duration,
            inputPath = videoInfo.fileName,
            dialogHandler = this
        )
    }
    if(isFragmentAttached()){
        if (loadingDialog != null && !loadingDialog!!.isShowing)  loadingDialog?.show()
    }
    (getActivity() as MainActivity?)?.let {
        it.binding.subPanel.layoutLoadingMain.hide()
    }
}
