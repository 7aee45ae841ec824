package control

import androidx.activity.OnBackPressedCallback
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start.StartActivity

/** Back is ignored while the splash loads, so the start cannot be left half done. */
class ActivityBackCallback(@JvmField val activity: StartActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
    }
}
