package app.layout

import R.TaskRunnable
import app.ads.BannerAdController
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2

/** Loads the tool picker's banner into its ads layout once that is laid out; a buyer gets none. */
object LayoutRefresher {
    @JvmStatic
    fun refresh(activity: ListVideoToolActivity2) {
        if (activity.isPurchased()) return
        val binding = activity.binding
        binding.layoutAds.post(TaskRunnable(4, BannerAdController(activity), binding))
    }
}
