/*
 * Sets adsDisabled from the billing state first, because loadSaveAds reads that flag before
 * anything else, then loads the save ads on the main dispatcher.
 */
package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun launchSaveAds(service: RecorderService) {
    service.adsDisabled = !service.billing().isAdsEnabled()
    withContext(Dispatchers.Main) { loadSaveAds(service) }
}
