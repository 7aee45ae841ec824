/*
 * Builds a compress dialog for one video from its duration and file name, with this fragment as
 * its fragment manager. The dialog is shown only while the fragment is attached and the dialog is
 * not already showing. Afterwards the main activity's loading panel is hidden.
 */
package app.recorder.ui

import app.dialog2.CompressDialog
import app.model.VideoInfo
import app.extensions.hideView
import app.ui.binding.BaseToolBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity

internal fun VideoListFragment.loadingDialogCoroutine(videoInfo: VideoInfo) {
    // Stays null when the fragment has no context, and then nothing is shown.
    loadingDialog = context?.let {
        CompressDialog(
            context = it,
            fileUtils = fileUtils,
            fileSize = videoInfo.duration,
            filePath = videoInfo.fileName,
            fragmentManager = this
        )
    }
    if(isFragmentAttached()){
        if (loadingDialog != null && !loadingDialog!!.isShowing)  loadingDialog?.show()
    }
    (getActivity() as MainActivity?)?.let {
        (it.binding as BaseToolBinding).subPanel.layoutLoadingMain.hideView()
    }
}
