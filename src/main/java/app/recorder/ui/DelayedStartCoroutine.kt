/*
 * After a 100 ms pause, if the fragment is still attached and any media access is granted, it
 * shows loading, builds the adapter and restyles a MainActivity host's sub panel.
 */
package app.recorder.ui

import androidx.core.content.ContextCompat
import app.ui.binding.BaseToolBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity

suspend fun VideoListFragment.startAfterDelay() {
    kotlinx.coroutines.delay(100)
    if (!isFragmentAttached()) return
    val ctx = activity ?: return
    if (!permissionHelper.hasAnyMediaAccess()) return
    showLoading()
    setupAdapter()
    if (ctx is MainActivity) (ctx.binding as BaseToolBinding).subPanel.panelView.background =
        ContextCompat.getDrawable(ctx, R.drawable.bg_panel)
}
