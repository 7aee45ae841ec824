/*
 * Routes clicks from many screens, dialogs, fragments, list rows and ad views through one
 * View.OnClickListener, picking the branch by the integer actionId given at construction. Each
 * branch casts the untyped target to the one class it expects, so pairing an actionId with the
 * wrong target throws ClassCastException on the first click. Several branches also split on the
 * clicked view's id, which lets one listener instance serve every button on a screen. Many
 * branches log an analytics event first, then dismiss a dialog, start or share through another
 * activity, update list state or flip visibility. The dispatcher keeps no state of its own:
 * debounce times, dialog references and counters live on the target, its adapter or its
 * preferences.
 */
package app.compress.dialog

import app.extensions.hideView
import android.app.AlertDialog
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.actions.DialogActionHandler
import app.analytics.Analytics
import app.screen.compress.CompressCallbacks
import app.crosspromo.CompressSuggestionDialog
import ui.dialog.OptionDialog
import app.enhance.MediaScanCallback
import app.dispatch3.DialogDismissListener
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq.FaqGeneralFragment
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq.FaqDetailFragment
import app.listvideo.CardViewHolder
import app.recorder.ui.VideoListFragment
import app.repair.RepairManager
import app.ui.binding.CropBinding
import app.ui.binding.BannerAdBinding
import app.util5.VideoOpener
import app.viewvideo.ViewVideoAction
import auth.AuthSession
import com.obrinex.ads.appopen.EcoAppOpenAdActivity
import com.obrinex.ads.listapplite.EcoListAppLiteView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.EditVideoPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq.FaqActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_music_extract.MusicPreview
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.SSTransparentActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.VideoCropActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity
import kotlinx.coroutines.launch
import java.io.File
import app.remoteconfig.isActivityAlive

/**
 * Both properties are read-only, so one instance always runs the same branch on the same object. A
 * screen that needs several behaviours creates one dispatcher per actionId.
 */
class ClickDispatcher(val target: Any, val actionId: Int) : View.OnClickListener {
    /**
     * Every branch runs on the click thread. Only the numbers listed have their own branch, and
     * every other actionId falls through to the final else.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // The dialog's lazyLayout must be a CompressCallbacks, because the activity it
                // carries holds the single previewDialog reference checked below.
                val dialog = target as ActionDialog
                Analytics.logEvent("CompressRender_Cancel_Clicked")
                val activity = (dialog.lazyLayout as CompressCallbacks).activity
                val previewDialog = activity.previewDialog
                // A new confirmation dialog is built only when none exists or the stored one is
                // hidden. Repeated taps on Cancel therefore never stack several dialogs.
                if (previewDialog == null || !previewDialog.isShowing) {
                    // The new dialog replaces the stored reference before it is shown, so the next
                    // click sees it as showing and does nothing.
                    val newDialog = ActionDialog(activity, CompressCallbacks(activity, 1) as app.dialog2.CancelListener)
                    activity.previewDialog = newDialog
                    newDialog.show()
                }
            }
            1 -> {
                (target as ResolutionSizeDialog).dismiss()
            }
            2 -> {
                (target as ResolutionDialog).dismiss()
            }
            3 -> {
                (target as SSTransparentActivity).slideOutButton()
            }
            4 -> {
                val activity = target as EditVideoPreviewActivity
                // Each button below is handled only while isActivityAlive reports false. Otherwise
                // the click is ignored.
                if (!activity.isActivityAlive) {
                    when (v.id) {
                        R.id.action_home_little -> {
                            // successSource only chooses which analytics event is logged. The
                            // navigation that follows is the same for every source.
                            if (activity.successSource == "SCREEN_COMPRESS_SUCCESS") {
                                Analytics.logEvent("CompressCongrat_HomeLittle_Clicked")
                            }
                            activity.goToMainActivity()
                        }
                        R.id.play_video -> {
                            // The permission check applies only below API 34 (UPSIDE_DOWN_CAKE).
                            // On newer devices a missing media permission does not block playback
                            // and control goes on to the file check.
                            if (!activity.permissionManager.hasMediaPermissions() && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                Toast.makeText(activity, R.string.need_permission, Toast.LENGTH_SHORT).show()
                                Analytics.logEvent("PlayVideoPreview_NoPermis_Show")
                            } else if (!File(activity.outputPath).exists()) {
                                val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                                builder.setMessage(R.string.video_is_being_made)
                                    .setPositiveButton(android.R.string.yes, DialogActionHandler(activity, 0))
                                    .setIcon(android.R.drawable.ic_dialog_alert).show()
                                // The recording settings are attached to the error event so failed
                                // outputs can be grouped by configuration. A setting that was
                                // never saved is reported as "0" because getInt falls back to 0.
                                val orientation = activity.prefs.getString("PREFS_ORIENTATION")
                                val frameRate = activity.prefs.getPreferences().getInt("PREFS_VIDEO_FRAME_RATE", 0)
                                val quality = activity.prefs.getPreferences().getInt("PREFS_VIDEO_QUALITY_NEW", 0)
                                val frameRateStr = frameRate.toString() + ""
                                val qualityStr = quality.toString() + ""
                                val bundle = Bundle()
                                bundle.putString("FrameRate", frameRateStr)
                                bundle.putString("Quality", qualityStr)
                                bundle.putString("Orientation", orientation)
                                Analytics.logEventWithParams(bundle, "ErrorVideo_InfoVideo")
                            } else {
                                // Reached only when the permission rule passes and the file exists
                                // on disk.
                                VideoOpener(activity).open(activity.outputPath)
                            }
                        }
                        R.id.share_video -> {
                            if (activity.successSource == "SCREEN_COMPRESS_SUCCESS") {
                                Analytics.logEvent("CompressCongrat_Share_Clicked")
                            } else if (activity.successSource == "SCREEN_ADD_MUSIC_SUCCESS") {
                                Analytics.logEvent("MusicCongrat_Share_Clicked")
                            } else {
                                Analytics.logEvent("PreviewScr_ShareButton_Clicked")
                            }
                            // The authority must match the FileProvider declared as packageName
                            // plus ".provider", or getUriForFile throws. outputPath is
                            // force-unwrapped, so a null path throws here before any chooser
                            // opens.
                            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(activity.outputPath!!))
                            androidx.core.app.ShareCompat.IntentBuilder(activity)
                                .addStream(uri)
                                .setType("video/*")
                                .setChooserTitle(activity.resources.getString(R.string.action_share))
                                .startChooser()
                        }
                        R.id.action_home -> {
                            if (activity.successSource == "SCREEN_COMPRESS_SUCCESS") {
                                Analytics.logEvent("CompressCongrat_Home_Clicked")
                            } else if (activity.successSource == "SCREEN_ADD_MUSIC_SUCCESS") {
                                Analytics.logEvent("MusicCongrat_Home_Clicked")
                            } else {
                                Analytics.logEvent("PreviewScr_HomeButton_Clicked")
                            }
                            activity.goToMainActivity()
                        }
                    }
                }
            }
            5 -> {
                // Despite the crop activity type, the logged event name is the one used for the
                // voice changer OK button.
                val activity = target as VideoCropActivity
                Analytics.logEvent("VoiceChangerScr_OK_Clicked")
                // The progress dialog is dismissed on every path, whether or not an ad follows.
                activity.progressDialog?.dismiss()
                // When shouldSkipAd is true, the ad checks are bypassed and the next step starts
                // at once.
                if (activity.shouldSkipAd()) {
                    activity.proceedToNextStep()
                } else {
                    (activity.getBinding() as CropBinding).controlsLayout.visibility = View.VISIBLE
                    val mediaPlayerView = activity.interstitialAd
                    // An ad is tried only when it exists, reports loaded and ads are not disabled.
                    // In every other case control moves straight on.
                    if (mediaPlayerView != null && mediaPlayerView.isLoaded() && !activity.adsDisabled) {
                        val interstitialAd = activity.interstitialAd
                        // go on directly when the ad could not be shown
                        if (interstitialAd == null || !interstitialAd.showIfReady()) {
                            // proceedToNextStep runs here only when the ad could not be shown.
                            // When the ad does show, this branch does not advance the flow itself.
                            activity.proceedToNextStep()
                        }
                    } else {
                        activity.proceedToNextStep()
                    }
                }
            }
            6 -> {
                val fragment = target as FaqDetailFragment
                // A detached fragment has a null activity and the click is ignored. An attached
                // one must be hosted by FaqActivity, or the cast throws.
                if (fragment.activity != null) {
                    (fragment.activity as FaqActivity).showFaqFragment()
                }
            }
            7 -> {
                (target as FaqGeneralFragment).activity!!.finish()
            }
            8 -> {
                // All per-list state comes from the holder's adapter. clickDebouncer and context
                // are aliases of the adapter and its activity, kept under separate names.
                val holder = target as CardViewHolder
                val adapter = holder.adapter
                val clickDebouncer = adapter
                val activity = adapter.activity
                // selectionMode decides whether a click is treated as picking a video for
                // extraction, which needs an audio track, or as a plain open.
                val isExtractMode = adapter.selectionMode
                val context = adapter.activity
                @Suppress("UNCHECKED_CAST")
                val videos = adapter.items as ArrayList<app.model.VideoInfo>
                // ignore clicks that follow the previous one within 500 ms
                if (SystemClock.elapsedRealtime() - clickDebouncer.lastClickTime >= 500L) {
                    // The timestamp is stored before the view id is checked, so a click on any id,
                    // even one with no branch, restarts the 500 ms window for the whole list. For
                    // example, a click at 10000 ms is accepted, a click at 10300 ms is dropped,
                    // and one at 10500 ms is accepted again, because dropped clicks do not move
                    // the stored time.
                    clickDebouncer.lastClickTime = SystemClock.elapsedRealtime()
                    val id = v.id
                    // The two ids compared here lead to the open path in the else branch. Only the
                    // third id checked below produces the failure message, and any other id does
                    // nothing.
                    if (id != 2131363077 && id != 2131362710) {
                        if (id == 2131361936) {
                            if (isExtractMode) {
                                // In extract mode the message depends on the item's isEnabled (has audio) flag.
                                // Outside extract mode, the failure event and message are always
                                // used.
                                if (videos[holder.itemIndex].isEnabled) {
                                    Analytics.logEvent("LibraryScr_AddVideo_Failed")
                                    val string = context.getString(2131952952)
                                    Toast.makeText(adapter.activity, string, Toast.LENGTH_SHORT).show()
                                } else {
                                    val string = context.getString(2131953010)
                                    Toast.makeText(adapter.activity, string, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Analytics.logEvent("LibraryScr_AddVideo_Failed")
                                val string = context.getString(2131952952)
                                Toast.makeText(adapter.activity, string, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {
                        Analytics.logEvent("LibraryScr_ClickVideo_Clicked")
                        // A null fileName becomes an empty string, which contains neither
                        // character and so passes the check below.
                        val path = videos[holder.itemIndex].fileName.orEmpty()
                        // A path containing '#' or '%' is refused. The item is flagged
                        // isHidden and redrawn. When both characters are present, only "#"
                        // is logged.
                        if (!path.contains("#") && !path.contains("%")) {
                            if (isExtractMode) {
                                Analytics.logEvent("ExtractLibraryScr_ClickVideo_Clicked")
                                val videoPath = videos[holder.itemIndex].fileName.orEmpty()
                                // Audio is checked on the file at each click rather than taken
                                // from the cached flag. When no track is found, isEnabled is
                                // cleared and the row is redrawn so it matches.
                                if (app.util5.hasAudioTrack(videoPath)) {
                                    // The list index is passed with the item so the activity can
                                    // relate the choice back to its row.
                                    activity.onVideoClick(videos[holder.itemIndex], holder.itemIndex)
                                } else {
                                    // The cached flag is cleared, so the message on a later click
                                    // of the third id matches what was found here.
                                    videos[holder.itemIndex].isEnabled = false
                                    adapter.notifyItemChanged(holder.itemIndex)
                                    val string = context.getString(2131953010)
                                    Toast.makeText(adapter.activity, string, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                activity.onVideoClick(videos[holder.itemIndex], holder.itemIndex)
                            }
                        } else {
                            if (path.contains("#")) {
                                Analytics.logEvent("VideoTextFailed", "#", "LibraryScr_AddVideo_TextFailed_String")
                            } else {
                                Analytics.logEvent("VideoTextFailed", "%", "LibraryScr_AddVideo_TextFailed_String")
                            }
                            // Hiding and redrawing the row keeps the refused file from being
                            // offered again in this list.
                            videos[holder.itemIndex].isHidden = true
                            adapter.notifyItemChanged(holder.itemIndex)
                            Analytics.logEvent("LibraryScr_AddVideo_Failed")
                            val string = context.getString(2131952952)
                            Toast.makeText(adapter.activity, string, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            9 -> {
                val activity = target as ViewScreenshotActivity
                // As on the preview screen, buttons respond only while isActivityAlive reports
                // false.
                if (!activity.isActivityAlive) {
                    val id = v.id
                    if (id == 2131362760) {
                        // Tapping this id alternates the menu between VISIBLE and GONE. A menu in
                        // INVISIBLE state counts as not visible and is shown.
                        val menuLayout = activity.binding.menuLayout as LinearLayout
                        if (menuLayout.visibility == View.VISIBLE) {
                            menuLayout.visibility = View.GONE
                        } else {
                            menuLayout.visibility = View.VISIBLE
                        }
                    } else if (id == 2131362703) {
                        // isGif only chooses the event name. Back, delete and share act the same
                        // for GIFs and screenshots.
                        if (activity.isGif) {
                            Analytics.logEvent("GIFView_Back_Clicked")
                        } else {
                            Analytics.logEvent("ViewScreenShoot_Back_Clicked")
                        }
                        activity.finish()
                    } else if (id == 2131362720) {
                        if (activity.isGif) {
                            Analytics.logEvent("GIFView_Delete_Clicked")
                        } else {
                            Analytics.logEvent("ViewScreenShoot_Delete_Clicked")
                        }
                        val builder = androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                            .setTitle(2131951941)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage(2131951730)
                        // The actual deletion is left to DialogActionHandler with code 1 on the
                        // positive button. The negative button is wired to
                        // DialogDismissListener(3).
                        builder.setPositiveButton(2131953197, DialogActionHandler(activity, 1))
                            .setNegativeButton(2131952479, DialogDismissListener(3)).create().show()
                    } else if (id == 2131362766) {
                        if (activity.isGif) {
                            Analytics.logEvent("GIFView_Share_Clicked")
                        } else {
                            Analytics.logEvent("ViewScreenShoot_Share_Clicked")
                        }
                        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(activity.screenshotPath))
                        androidx.core.app.ShareCompat.IntentBuilder(activity)
                            .addStream(uri)
                            .setType("image/*")
                            .setChooserTitle(activity.resources.getString(R.string.action_share))
                            .startChooser()
                    } else if (id == 2131362722) {
                        Analytics.logEvent("ViewScreenShoot_Edit_Clicked")
                        val intent = Intent(activity, EditScreenShotActivity::class.java)
                        intent.putExtra("IMAGE_PATH", activity.screenshotPath)
                        intent.putExtra("URI_IMAGE", activity.screenshotUri)
                        // The path and the URI are both passed, together with a flag that sends
                        // the editor to its main edit step.
                        intent.putExtra("GOTO_EDIT_MAIN", true)
                        activity.startActivity(intent)
                    }
                }
            }
            10 -> {
                val activity = target as ViewVideoPortraitActivity
                if (!activity.isActivityAlive) {
                    val id = v.id
                    if (id == 2131362722) {
                        Analytics.logEvent("FullScr_Edit_Clicked")
                        // Editing is offered only once a player exists. Without one a toast is
                        // shown and no activity starts.
                        if (activity.player != null) {
                            val intent = Intent(activity, SellaZoVideoActivity::class.java)
                            intent.putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", activity.videoPath)
                            intent.putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", app.util5.getFileNameWithoutExtension(activity.videoPath))
                            intent.putExtra("EXTRA_FROM_VIDEO_VIEW", true)
                            // The request code 123454 has to match the one the activity checks
                            // when the result comes back. The player is paused after the launch so
                            // playback stops behind the editor.
                            activity.startActivityForResult(intent, 123454)
                            activity.player.pause()
                        } else {
                            Toast.makeText(activity, activity.getString(2131952005), Toast.LENGTH_SHORT).show()
                        }
                    } else if (id == 2131362703) {
                        Analytics.logEvent("ExpandScr_Back_Clicked")
                        // Purchased users and sessions opened from outside the app skip the
                        // suggestion and go straight back.
                        if (!activity.isPurchased() && !activity.fromOutside) {
                            val player = activity.player
                            // The duration comes in milliseconds from the player when one exists.
                            // Otherwise it is read from the file path through languageHelper.
                            val duration: Int = if (player != null) {
                                player.getDuration().toInt()
                            } else {
                                activity.languageHelper.getVideoDuration(activity.videoPath)
                            }
                            // A zero duration, such as an unreadable file, goes straight back so
                            // the dialog never shows for it.
                            if (duration == 0) {
                                activity.onBackPressed()
                            } else {
                                val minSeconds = activity.prefs.getPreferences().getInt("time_duration_show_cross_compress", 0)
                                val shownCount = activity.prefs.getPreferences().getInt("PREFS_COUNT_TIME_SHOW_CROSS_FULL", 0)
                                // the suggestion is shown at most three times, and only for long enough videos
                                if (duration / 1000 >= minSeconds && shownCount < 3) {
                                    val dialog = activity.crossDialog
                                    // An already visible dialog makes the click do nothing,
                                    // neither a second show nor going back.
                                    if (dialog == null || !dialog.isShowing) {
                                        if (activity.crossDialog == null) {
                                            // The dialog is created once per activity and reused
                                            // afterwards. The two actions are reassigned on every
                                            // show so they always point at this activity.
                                            activity.crossDialog = CompressSuggestionDialog(activity, 0)
                                        }
                                        val suggestionDialog = activity.crossDialog!!
                                        suggestionDialog.onPositiveAction = ViewVideoAction(activity, 0)
                                        suggestionDialog.onNegativeAction = ViewVideoAction(activity, 1)
                                        // On a finishing or destroyed activity nothing happens at
                                        // all: no dialog, no count change and no back navigation.
                                        if (!activity.isFinishing && !activity.isDestroyed) {
                                            activity.crossDialog!!.show()
                                            if (!activity.isSaving) {
                                                // The count grows only after a real show and only
                                                // while isSaving is false. The value is passed
                                                // before the key in this putInt call.
                                                activity.prefs.putInt(shownCount + 1, "PREFS_COUNT_TIME_SHOW_CROSS_FULL")
                                            }
                                        }
                                    }
                                } else {
                                    activity.onBackPressed()
                                }
                            }
                        } else {
                            activity.onBackPressed()
                        }
                    } else if (id == 2131362765) {
                        Analytics.logEvent("FullScr_Share_Clicked")
                        // Sharing is delegated to analyticsHelper with only the path, unlike the
                        // FileProvider chooser used on the other screens.
                        activity.analyticsHelper.shareVideo(activity.videoPath)
                    } else if (id == 2131362719) {
                        Analytics.logEvent("FullScr_Delete_Clicked")
                        // From API 30 (R) the file is first run through MediaScannerConnection,
                        // and MediaScanCallback with code 1 continues once the scan reports back.
                        // Below that, a confirmation dialog is shown.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (File(activity.videoPath).exists()) {
                                MediaScannerConnection.scanFile(activity, arrayOf(activity.videoPath), null,
                                    MediaScanCallback(activity, 1))
                            } else {
                                // The existence check applies only on API 30 and up. The older
                                // path opens the dialog without checking the file.
                                Toast.makeText(activity, 2131951945, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            val builder = androidx.appcompat.app.AlertDialog.Builder(activity)
                                .setTitle(2131951944)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setMessage(2131951731)
                            builder.setPositiveButton(2131953197, DialogActionHandler(activity, 2))
                            builder.setNegativeButton(2131952479, DialogDismissListener(4))
                            val deleteDialog = builder.create()
                            // The dialog is kept on the activity so code outside this listener can
                            // reach or dismiss it.
                            activity.deleteDialog = deleteDialog
                            deleteDialog.show()
                        }
                    }
                }
            }
            15 -> {
                val fragment = target as VideoListFragment
                // The safe cast ignores the click when the fragment is detached or hosted by
                // another activity, instead of throwing.
                val activity = fragment.activity as? MainActivity
                if (activity != null) {
                    Analytics.logEvent("Errorvideo_Video_Repairing_Clicked")
                    // The dialog follows the running repair in the fragment's view lifecycle scope.
                    RepairManager.showLoading(activity, fragment.viewLifecycleOwner.lifecycleScope, false, "library")
                }
            }
            16 -> {
                val dialog = target as OptionDialog
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another dialog does not sit on top of this one. A callback that is not a
                // no-argument function is ignored.
                dialog.dismiss()
                (dialog.callback as? Function0<*>)?.invoke()
            }
            17 -> {
                // This cancel path logs the same event as branch 0 but hands control to the
                // LambdaDispatcher held in the dialog's binding instead of opening a confirmation
                // dialog.
                val dialog = target as ActionDialog
                Analytics.logEvent("CompressRender_Cancel_Clicked")
                (dialog.binding as app.layout.LambdaDispatcher).invoke()
            }
            18 -> {
                (target as EvveNiaPreviewActivity).showCancelDialog()
            }
            19 -> {
                val activity = target as EcoAppOpenAdActivity
                // The close button works only once the countdown has reached zero or below.
                // Earlier taps are ignored.
                if (activity.countdownSeconds <= 0) {
                    // Safe calls make the dismissal notice optional when the ad or its preferences
                    // are missing. The activity finishes either way.
                    activity.ecoAppOpenAd?.preferences?.onDismissed()
                    activity.finish()
                }
            }
            22 -> {
                val preview = target as MusicPreview
                val player = preview.mediaPlayer
                // A player that is null or paused falls to the else branch. There the icon still
                // changes but start is skipped when the player is null.
                if (player != null && player.isPlaying) {
                    (preview.getBinding() as BannerAdBinding).iconEnd.setImageResource(2131231745)
                    preview.mediaPlayer?.pause()
                } else {
                    (preview.getBinding() as BannerAdBinding).iconEnd.setImageResource(2131231796)
                    preview.mediaPlayer?.start()
                }
            }
            28 -> {
                EcoListAppLiteView.showDialogInfoAds(target as EcoListAppLiteView)
            }
            else -> {
                // Every actionId without its own branch ends here, so the target must be an
                // AuthSession whose adId holds an EvveNiaActivity, or the casts throw.
                val session = target as AuthSession
                val activity = session.adId as EvveNiaActivity
                if (!activity.isActivityAlive) {
                    Analytics.logEvent("SelectMusicScr_Xbutton_Clicked")
                    Analytics.logEvent("SelectMusicScr_Backbutton_Clicked")
                    // The pending flag is cleared before the root view is hidden and the track
                    // preview stops, so the panel is closed and no request stays marked as
                    // waiting.
                    session.requestPending = false
                    val root = session.getConfig().root
                    root.hideView()
                    activity.stopTrackPreview()
                }
            }
        }
    }
}
