/*
 * Handles callbacks into MainActivity with one argument, chosen by kind. Kind 0 receives a
 * permission dialog answer as a Boolean. Kinds 1 to 3 receive a clicked View: settings, or hiding
 * the tutorial. Any other kind sets the purchased flag when given true. Kind 1 also schedules
 * MainActivityAction kind 9 after 800 ms.
 */
package app.dispatch3

import app.analytics.Analytics
import android.content.Intent
import android.view.View
import app.event.PermissionRequestEvent
import app.ui.binding.BaseToolBinding
import app.util5.ActionHelper
import org.greenrobot.eventbus.EventBus
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity

class MainActivityHandler(activity: MainActivity, val kind: Int) : (Any?) -> Unit {
    val activity: MainActivity

    init {
        this.activity = activity
    }

    override fun invoke(`object`: Any?): Unit{
       if(kind == 0) {
           // The argument must be a non-null Boolean; anything else throws on the cast.
           if (`object` as Boolean) {
               activity.isMicEnabled = true
               Analytics.logEvent("PermissionScr_AllowButton_Clicked")
               activity.isCountdownRunning = true
               // The allow path stores PREFS_USE_NOTIFY false and marks ads as not to be shown.
               // The deny path stores PREFS_USE_NOTIFY true and clears isAdLoaded.
               activity.prefs.putBoolean("PREFS_USE_NOTIFY", false)
               (activity.application as ERecordApplication).shouldShowAds  = false
               (activity.application as ERecordApplication).isAdLoaded = true
               ActionHelper.fadeIn((activity.binding as BaseToolBinding).contentView)
               activity.permissionManager.requestOverlayPermission(activity)
               EventBus.getDefault().post(PermissionRequestEvent())
               activity.isCountdownRunning = true
           } else {
               activity.isCountdownRunning = false
               activity.prefs.putBoolean("PREFS_USE_NOTIFY", true)
               (activity.application as ERecordApplication).isAdLoaded = false
           }
       } else if(kind == 1) {
           var view: View = `object` as View
           Analytics.logEvent("MainScr_Settings_Click")
           activity.startActivity(Intent(activity, SettingActivity::class.java))
           // After 800 ms, action kind 9 reopens the audio panel if the activity is still alive
           // and the fragment is added.
           activity.runInBackground(800L, MainActivityAction(activity, 9))
       } else if(kind == 2){
           var view: View = `object` as View
           Analytics.logEvent("Mainscr_Tooltip_Background_Clicked")
           activity.recordingViewModel.hideTutorial()
       } else if(kind == 3){
           var view: View = `object` as View
           Analytics.logEvent("Mainscr_Tooltip_Background_Clicked")
           activity.recordingViewModel.hideTutorial()
       } else{
           // A false argument leaves PREFS_PURCHASED unchanged; this handler never clears it.
           if(`object` as Boolean){
               activity.prefs.putBoolean("PREFS_PURCHASED", true)
           }
       }
    }


}
