/*
 * Lets the application object run its cross-promotion ad check for the main activity.
 */
package app.dispatch3

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity

fun appInitCoroutine(activity: MainActivity) {
    (activity.application as ERecordApplication).checkCrossAds()
}
