/*
 * Dispatches many unrelated small callbacks through one function object: the integer action picks
 * a branch, target is cast to the type that branch expects, and the single argument to invoke
 * carries whatever the branch needs, such as an index, a permission result or a Koin application.
 * Both handle and onResult forward to invoke and drop its return value. Most branches act on
 * dialogs or activities and return Unit, while the descriptor, collection, permission and audio
 * capture branches return a value. If the target type does not match the chosen action, the cast
 * throws a ClassCastException.
 */
package app.serial

import android.content.Intent
import android.media.AudioRecord
import android.media.projection.MediaProjection
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.media3.common.PlaybackParameters
import app.analytics.Analytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import app.audiocapture.AudioRecorder
import app.ui.binding.PlayerControlsBaseBinding
import app.ui.binding.VideoToGifBindingBase
import app.databinding.LayoutQuickDialogBinding
import app.di.appModules
import app.editor.dialog.ConfirmDialog
import app.editor.dialog.ExportProgressDialog
import app.editor.dialog.RenameDialog
import app.guide.GuideDialog
import app.model.ImageItem as ScreenshotItem
import app.model.Voice
import app.overlay.OverlayController
import app.permission.AudioPermissionDialog
import app.permission.AudioSettingDialog
import app.permission.CameraPermissionDialog
import app.permission.GotoPermissionDialog
import app.permission.SettingCamDialog
import app.permission.PermissionAction
import app.permission.StoragePermissionDialog
import app.videolist.ViewHolder as ScreenshotViewHolder
import app.warning.SystemSoundWarningDialog
import app.state.ValueEmitter
import app.stream.StreamHandle
import ui.dialog.OptionDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.about_us.AboutUsActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/** Runs one of several small callbacks, chosen by [action], against [target]. */
class ActionHandler(val target: Any?, val action: Int) : (Any?) -> Any? {

    /**
     * Builds the audio capture handler, action 28, with the projection as target; the factory
     * argument is neither stored nor used.
     */
    constructor(factory: AudioRecorder, projection: MediaProjection?) : this(projection, 28)

    /** The name the dialog, pager and trim callers run the action by. */
    fun handle(e: Any?) {
        invoke(e)
    }

    /**
     * Also forwards to invoke and discards whatever it returns.
     */
    fun onResult(e: Any?) {
        invoke(e)
    }

    override fun invoke(e: Any?): Any? {
        // Codes 5, 19 and 20, and any value below 0 or above 28, have no branch of their own and
        // fall to the final else, which treats the target as the about activity and triggers its
        // back handling.
        return when (action) {
            0 -> {
                // GeneratedSerialDescriptor.toString uses this as its per-index transform: e is an
                // element index, and the text is the element name, a colon and a space, then that
                // element descriptor's serial name. For example, index 1 of elements id and name
                // gives "name: " followed by the child's serial name.
                val descriptor = target as GeneratedSerialDescriptor
                val index = e as Int
                "${descriptor.elementNames[index]}: ${descriptor.getElementDescriptor(index).serialName}"
            }
            1 -> {
                val dialog = target as ExportProgressDialog
                // The stored text variant picks the label logged with the CTA event: 1, 2 and 3
                // each map to their own label, while 0 (the default when the preference is absent)
                // or any other value logs Default.
                val textType = dialog.appSettingManager.getPreferences().getInt("type_txt_export_video", 0)
                Analytics.logEvent(
                    "btnCTA_name",
                    when (textType) {
                        1 -> "Goviral"
                        2 -> "Continue1"
                        3 -> "Continue2"
                        else -> "Default"
                    },
                    "DialogSuccess_btnCTA_Clicked"
                )
                // The exit callback runs before the dialog is dismissed; a null callback is
                // skipped and the dialog still closes.
                dialog.exitCallback?.invoke()
                dialog.dismiss()
                Unit
            }
            2 -> {
                (target as RenameDialog).dismiss()
                Unit
            }
            3 -> {
                val dialog = target as ConfirmDialog
                dialog.confirmCallback?.invoke()
                dialog.dismiss()
                Unit
            }
            4 -> {
                (target as ValueEmitter).emit(e)
                Unit
            }
            6 -> {
                // Sets up a Koin application with the target's application context and the app
                // module list; e must be the KoinApplication being configured.
                val application = target as ERecordApplication
                val koinApplication = e as KoinApplication
                koinApplication.androidContext(application.applicationContext)
                koinApplication.modules(appModules)
                Unit
            }
            // Element-to-text transform for a collection's string form: an element that is the
            // collection itself prints as a fixed marker instead of recursing, and a null element
            // prints as null.
            7 -> if (e === target) "(this Collection)" else e.toString()
            8 -> {
                val activity = target as VideoToGifActivity
                // e is the permission outcome: true leads to the preview path, and false cancels
                // the conversion.
                val granted = e as Boolean
                if (granted) {
                    if (activity.isPurchased()) {
                        activity.openGifPreview()
                    } else {
                        (activity.getBinding() as VideoToGifBindingBase).overlayView.visibility = View.VISIBLE
                        val ad = activity.interstitialAd
                        if (ad != null && ad.isLoaded() && !activity.isPaused) {
                            // The ad is read again and showIfReady is tried. The preview opens
                            // here only when the ad is missing or reports that it could not show,
                            // so a shown ad leaves the preview unopened by this branch.
                            val currentAd = activity.interstitialAd
                            if (currentAd == null || !currentAd.showIfReady()) {
                                activity.openGifPreview()
                            }
                        } else {
                            activity.openGifPreview()
                        }
                    }
                } else {
                    activity.cancelConversion()
                }
                Unit
            }
            9 -> {
                val holder = target as ScreenshotViewHolder
                val adapter = holder.adapter
                val clickGuard = adapter
                val listener = adapter.listener
                val selected = adapter.selectedItems
                val items = adapter.items
                val context = adapter.context
                // Ignore clicks that come within 500 ms of the previous one.
                if (SystemClock.elapsedRealtime() - clickGuard.lastClickTime >= 500L) {
                    clickGuard.lastClickTime = SystemClock.elapsedRealtime()
                    // The position is checked against -1 and the list size because the holder can
                    // be unbound, or the list can have shrunk since binding.
                    val position = holder.bindingAdapterPosition
                    if (position != -1 && position < items.size) {
                        val item = items[position] as ScreenshotItem
                        // In selection mode a tap toggles the item's selected flag; otherwise it
                        // opens the screenshot viewer.
                        if (adapter.selectionMode) {
                            val wasSelected = item.isSelected
                            item.isSelected = !wasSelected
                            if (!wasSelected) {
                                // The contains check keeps the selected list free of duplicates.
                                if (!selected.contains(item)) {
                                    selected.add(item)
                                }
                                // When the selection now holds the same elements as the full
                                // screenshot list, the listener is told that everything is
                                // selected and the all-selected flag is set.
                                if (adapter.util.hasSameElements(selected, adapter.screenshotInfoList)) {
                                    listener.onAllSelected()
                                    adapter.allSelected = true
                                }
                            } else {
                                selected.remove(item)
                                // Any deselection clears the all-selected flag and notifies the
                                // listener, even when other items stay selected.
                                adapter.allSelected = false
                                listener.onSelectionCleared()
                            }
                            // Redraws only the tapped row so its selection state updates.
                            adapter.notifyItemChanged(position)
                        } else {
                            Analytics.logEvent("ScreenShootScr_ViewSS_Clicked")
                            val path = item.path
                            if (path != null) {
                                // When the item has a path, the preference entry for the file's id
                                // is set to false before the viewer opens. An item without a path
                                // skips this step but still opens, with a null path extra.
                                val tracker = adapter.prefs
                                val fileId = adapter.fileUtils.getIdFileNew(context, path)
                                tracker.putBoolean(fileId, false)
                            }
                            val intent = Intent(context, ViewScreenshotActivity::class.java)
                            intent.putExtra("EXTRA_PATH_SCREENSHOT", item.path)
                            intent.putExtra("URI_IMAGE", item.uri)
                            context.startActivity(intent)
                        }
                    }
                }
                Unit
            }
            10 -> {
                val dialog = target as SettingCamDialog
                try {
                    Analytics.logEvent("MicrophoneDlg_Setting_Clicked")
                    // Opens this app's detail page in system settings, addressed by a package URI
                    // built from the dialog context's package name.
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.fromParts("package", dialog.context?.packageName, null)
                    dialog.context?.startActivity(intent)
                } catch (ex: Exception) {
                    // If starting the detail page throws, general settings open instead and the
                    // exception is sent to Crashlytics. A null context makes both starts do
                    // nothing.
                    dialog.context?.startActivity(Intent("android.settings.SETTINGS"))
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
                // The dialog closes whether or not a settings screen opened.
                dialog.dismiss()
                Unit
            }
            11 -> {
                val dialog = target as AudioPermissionDialog
                // The requested flag is set before the confirm callback runs, so the callback
                // already sees it as true.
                dialog.isShowRequested = true
                dialog.onConfirmCallback?.invoke()
                dialog.dismiss()
                Unit
            }
            13 -> {
                val dialog = target as AudioSettingDialog
                // Unlike the camera settings branch, this one runs the confirm callback first; the
                // same settings launch and fallback then follow.
                dialog.onConfirmCallback?.invoke()
                try {
                    Analytics.logEvent("MicrophoneDlg_Setting_Clicked")
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.fromParts("package", dialog.context?.packageName, null)
                    dialog.context?.startActivity(intent)
                } catch (ex: Exception) {
                    dialog.context?.startActivity(Intent("android.settings.SETTINGS"))
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
                dialog.dismiss()
                Unit
            }
            12 -> {
                val dialog = target as GotoPermissionDialog
                dialog.onConfirmCallback?.invoke()
                dialog.dismiss()
                Unit
            }
            14 -> {
                val dialog = target as CameraPermissionDialog
                dialog.isShowRequested = true
                dialog.onConfirmCallback?.invoke()
                dialog.dismiss()
                Unit
            }
            15 -> {
                val dialog = target as StoragePermissionDialog
                if (dialog.isStorageMode) {
                    // The logged event depends on whether the dialog is in storage mode or in
                    // photo and video mode.
                    Analytics.logEvent("StoragePerDlg_Allow_Clicked")
                } else {
                    Analytics.logEvent("PhotoVideoPerDlg_Allow_Clicked")
                }
                dialog.isShowRequested = true
                dialog.onConfirmCallback?.invoke()
                dialog.dismiss()
                Unit
            }
            16 -> {
                (target as OptionDialog).dismiss()
                Unit
            }
            17 -> {
                (target as OptionDialog).dismiss()
                Unit
            }
            18 -> {
                (target as GuideDialog).dismiss()
                Unit
            }
            21 -> {
                val activity = target as VoiceChangeActivity
                val position = e as Int
                // e is the index of the chosen voice in the activity's voice list, and the same
                // index is stored in renderProgress.
                Analytics.logEvent("VoiceChoose", (activity.getVoiceList()[position] as Voice).name, "VoiceChangerScr_VoiceChoose")
                activity.mediaPlayer?.pause()
                activity.renderProgress = position
                // The voice's pitch is stored in the playbackSpeed field and passed as the pitch
                // of PlaybackParameters, while playback speed stays at 1.0. The player is paused,
                // updated, then resumed.
                activity.playbackSpeed = (activity.getVoiceList()[position] as Voice).pitch
                val parameters = PlaybackParameters(1.0f, activity.playbackSpeed)
                activity.mediaPlayer?.setPlaybackParameters(parameters)
                activity.mediaPlayer?.play()
                (activity.getBinding() as PlayerControlsBaseBinding).prevButton.setImageResource(2131231797)
                Unit
            }
            22 -> {
                // Same Koin setup as the application branch, except that the target itself serves
                // as the Android context.
                val koinApplication = e as KoinApplication
                koinApplication.androidContext(target as android.content.Context)
                koinApplication.modules(appModules)
                Unit
            }
            23 -> {
                val dialog = target as SystemSoundWarningDialog
                Analytics.logEvent("Sounddlg_Continue_Click")
                // The dismiss listener runs before the dialog closes.
                dialog.dismissListener?.invoke()
                dialog.dismiss()
                Unit
            }
            24 -> {
                // The overlay is hidden only when the Boolean argument is false; true leaves it as
                // it is.
                if (!(e as Boolean)) {
                    (target as OverlayController).hide()
                }
                Unit
            }
            25 -> {
                val binding = target as LayoutQuickDialogBinding
                Analytics.logEvent("QuickDlg_Exit")
                // Hides the quick dialog by setting its container to GONE, so it takes no layout
                // space.
                binding.quickDialogContainer.visibility = View.GONE
                Unit
            }
            26 -> {
                (target as StreamHandle).close()
                Unit
            }
            // Returns whatever the permission action returns, unlike the branches that return
            // Unit.
            27 -> (target as PermissionAction).invoke()
            28 -> {
                val projection = target as MediaProjection?
                @Suppress("UNCHECKED_CAST")
                val abandoned = e as () -> Boolean
                // The minimum buffer for 44100 Hz input with the given channel and encoding values
                // is doubled, then raised to at least 8192 bytes. For example, a minimum of 3584
                // doubles to 7168 and becomes 8192, while a minimum of 6000 gives 12000, which is
                // kept. A negative error result also ends at 8192.
                val bufferSize = AudioRecord.getMinBufferSize(44100, 16, 2) * 2
                AudioRecorder.openPlaybackCapture(projection, if (bufferSize < 8192) 8192 else bufferSize, abandoned)
            }
            else -> {
                (target as AboutUsActivity).onBackPressedDispatcher.onBackPressed()
                Unit
            }
        }
    }
}
