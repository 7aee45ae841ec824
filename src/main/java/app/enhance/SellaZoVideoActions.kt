/*
 * Runs one editor-screen action per instance, chosen by the fixed caseId, so each instance can be
 * handed out as a no-argument callback. invoke either builds and returns an object (dialogs, ad
 * and purchase managers, a preference flag) or changes the activity's views and fields and returns
 * Unit. Several cases share activity state: 11 opens the voice panel, 12 rolls back to the
 * committed voice, and 13 commits it, all through purchaseState, pendingAction, voicePitch and
 * appliedPitch. Case 15 wires case 21 as the save dialog's confirm action, and other steps are
 * passed on to SellaZoVideoHandler instances.
 */
package app.enhance

import app.remoteconfig.getAppStateHolder
import app.extensions.showView
import app.extensions.hideViewInvisible
import app.extensions.hideView
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ads.AdManagerBannerLoader
import app.ads.InterstitialAdManager
import app.analytics.Analytics
import app.util5.PaywallConfigs
import app.util5.PurchaseManager
import app.callback.BannerLoadCallback
import app.editor.dialog.BackDialog
import app.editor.dialog.CancelDialog
import app.editor.dialog.ConfirmDialog
import app.editor.dialog.NotSupportedDialog
import app.editor.dialog.PaywallDialog
import app.editor.dialog.RenameDialog
import app.purchase.PurchaseHelper
import app.sellazo.animateEnhanceDropDown
import app.sellazo.animateQualityPanel
import app.sellazo.refreshEditorViews
import app.sellazo.setLoading
import app.sellazo.setMusicBarFocus
import app.sellazo.startEnhanceRender
import app.sellazo.updateMusicLoadingUi
import app.voice.ui.VoiceListAdapter
import app.model.CustomVoice
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.CustomGridLayout
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import kotlinx.coroutines.launch

// Callbacks of the trim/crop editor screen; caseId selects the action to run.
class SellaZoVideoActions(private val activity: SellaZoVideoActivity, private val caseId: Int) : () -> Any {
    /**
     * Returns whatever the chosen case produces: a new object for the factory cases (0, 8, 14, 22,
     * 25, 26, 27), a Boolean for case 1, and Unit for every other case.
     */
    override fun invoke(): Any {
        when (caseId) {
            0 -> {
        return ConfirmDialog(activity)
            }
            1 -> {
        // Reads the stored flag on each call, so the result follows any later write to that
        // preference.
        return activity.getPrefs().getFlag("is_new_export_trim_crop")
            }
            2 -> {
        activity.getAdLoader().load("ca-app-pub-0000000000000000/0000000001")
            }
            3 -> {
        // Cases 3 and 7 run the same save entry point.
        activity.onSaveClicked()
            }
            4 -> {
        // Only switches the loading state on; case 28 and the else branch turn it off when an ad
        // is due.
        setLoading(activity, true)
            }
            5 -> {
        Analytics.logEvent("EditVideo_Rename_Click")
        val exitDialog = activity.exitDialog
        // A rename dialog opens only when no exit dialog exists yet or the current one is hidden,
        // so repeated taps never stack dialogs.
        if (exitDialog == null || !exitDialog.isShowing) {
            val nameText = activity.getBinding().nameText.text.toString()
            val renameDialog = RenameDialog(activity, nameText)
            // The dialog is stored in exitDialog before it is shown, so the guard above sees it on
            // the next tap even if it was never shown.
            activity.exitDialog = renameDialog
            // The name entered on save goes to SellaZoVideoHandler case 10.
            renameDialog.saveCallback = { SellaZoVideoHandler(activity, 10).invoke(it) }
            // The dialog is stored but not shown when the activity is no longer alive, and the
            // next tap will then build a new one.
            if (activity.isActivityAlive()) {
                val shownDialog = activity.exitDialog
                if (shownDialog != null) shownDialog.show()
            }
        }
            }
            6 -> {
        Analytics.logEvent("EditVideo_Back_Click")
        // Shows the shared discard dialog only if it is not already visible and the activity can
        // still host it.
        if (!activity.getDiscardDialog().isShowing && activity.isActivityAlive()) {
            activity.getDiscardDialog().show()
        }
            }
            7 -> {
        activity.onSaveClicked()
            }
            8 -> {
        return InterstitialAdManager(activity, activity.getPrefs())
            }
            9 -> {
        // Opening crop marks the edit as started before any crop is made.
        activity.isExportStarted = true
        Analytics.logEvent("EditVideo_Crop_Click")
        // Crop and trim (case 10) use the same two colours and two font resources, swapped, so the
        // highlighted tab always has the selected pair.
        val unselectedColor = ContextCompat.getColor(activity, 2131100327)
        val selectedColor = ContextCompat.getColor(activity, 2131101411)
        activity.getBinding().iconRedo.imageTintList = ColorStateList.valueOf(unselectedColor)
        activity.getBinding().txtTrim.setTextColor(unselectedColor)
        PurchaseHelper.setFontResource(activity.getBinding().txtTrim, activity, 2131296259)
        activity.getBinding().playButton.setColorFilter(selectedColor)
        activity.getBinding().txtCrop.setTextColor(selectedColor)
        PurchaseHelper.setFontResource(activity.getBinding().txtCrop, activity, 2131296263)
        activity.getBinding().cropView.showView()
        setMusicBarFocus(activity, false)
        refreshEditorViews(activity)
        activity.getBinding().timeViewTrim.hideViewInvisible()
        activity.getBinding().layoutTotal.hideViewInvisible()
        activity.getBinding().btnAddMusic.hideViewInvisible()
        activity.getBinding().videoSeekBarTrim.hideViewInvisible()
        // With music selected the music bar keeps its space but is invisible; without music it is
        // fully hidden, and case 10 reverses this.
        if (activity.selectedMusic != null) activity.getBinding().musicTrimBar.hideViewInvisible() else activity.getBinding().musicTrimBar.hideView()
        val overlayView = activity.getBinding().cropView.coverView
        // The cover view is nullable, and when present it is forced visible (0 is View.VISIBLE).
        if (overlayView != null) overlayView.visibility = 0
        Analytics.logEvent("CropVideo_Show")
            }
            10 -> {
        Analytics.logEvent("EditVideo_Trim_Click")
        Analytics.logEvent("CropVideo_Trim_Click")
        val unselectedColor = ContextCompat.getColor(activity, 2131100327)
        val selectedColor = ContextCompat.getColor(activity, 2131101411)
        activity.getBinding().iconRedo.imageTintList = ColorStateList.valueOf(selectedColor)
        activity.getBinding().txtTrim.setTextColor(selectedColor)
        PurchaseHelper.setFontResource(activity.getBinding().txtTrim, activity, 2131296263)
        activity.getBinding().playButton.setColorFilter(unselectedColor)
        activity.getBinding().txtCrop.setTextColor(unselectedColor)
        PurchaseHelper.setFontResource(activity.getBinding().txtCrop, activity, 2131296259)
        // Trim hides the crop view fully and brings back the timeline, seek bar and time labels
        // that case 9 made invisible.
        activity.getBinding().cropView.hideView()
        activity.getBinding().videoSeekBarTrim.showView()
        if (activity.selectedMusic != null) activity.getBinding().musicTrimBar.showView() else activity.getBinding().musicTrimBar.hideView()
        refreshEditorViews(activity)
        activity.getBinding().timeViewTrim.showView()
        activity.getBinding().layoutTotal.showView()
            }
            11 -> {
        Analytics.logEvent("EditVideo_Voice_Click")
        val voicePanel = activity.getBinding().layoutVoiceChanger
        // Does nothing if the panel is already visible (0), so a second tap does not restart the
        // show animation.
        if (voicePanel.visibility != 0) {
            activity.getBinding().layoutVoiceChanger.showView()
            val voiceShow = AnimationUtils.loadAnimation(activity, 2130772039)
            activity.getBinding().voiceChanger.voiceChangerPanel.startAnimation(voiceShow)
            // Marks as selected only the option whose index equals purchaseState, the index
            // currently previewed.
            activity.getEditOptions().forEachIndexed { index, voice ->
                (voice as CustomVoice).voice.isSelected = index == activity.purchaseState
            }

            val adController = activity.adController
            // Builds the adapter and a 4-column grid once. Later openings reuse them and refresh
            // only the icon flag and the items.
            if (adController == null) {
                activity.getEditOptions().size
                val newAdapter = VoiceListAdapter(activity, activity.getEditOptions(), 0)
                newAdapter.context2 = activity
                // Icons show only for users who have not purchased and when the EditUnlockPro
                // config is present.
                newAdapter.showIcons = !activity.isPurchased() && PaywallConfigs.hasEditConfig(activity, "EditUnlockPro")
                activity.adController = newAdapter
                activity.getBinding().voiceChanger.voiceRecycler.layoutManager = CustomGridLayout(4)
                activity.getBinding().voiceChanger.voiceRecycler.adapter = activity.adController
            } else {
                adController.showIcons = !activity.isPurchased() && PaywallConfigs.hasEditConfig(activity, "EditUnlockPro")
                val adapter = activity.adController
                if (adapter != null) adapter.updateItems(activity.getEditOptions().toList(), activity.getBinding().voiceChanger.voiceRecycler)
            }
            Analytics.logEvent("EditVideo_Btmsheet_Voice_Show")
            val adapter2 = activity.adController
            // The click listener is set again on every opening and sends item taps to
            // SellaZoVideoHandler case 12.
            if (adapter2 != null) adapter2.itemClickListener = SellaZoVideoHandler(activity, 12)
        }
            }
            12 -> {
        Analytics.logEvent("EditVideo_Btmsheet_Close_Click")
        val voiceHide = AnimationUtils.loadAnimation(activity, 2130772033)
        // The panel's hide work after the animation is left to AnimationCallbackListener case 0.
        voiceHide.setAnimationListener(AnimationCallbackListener(activity, 0))
        activity.getBinding().voiceChanger.voiceChangerPanel.startAnimation(voiceHide)
        val adapter = activity.adController
        if (adapter != null) {
            // Closing without confirming reverts to the committed choice. The highlight moves back
            // to pendingAction, purchaseState is reset to it, and voicePitch is restored from
            // appliedPitch. Case 13 commits in the opposite direction.
            val i = activity.pendingAction
            val items = adapter.items
            val h = adapter.selectedIndex
            // If the highlight already sits on the committed index, no items are redrawn.
            if (h != i) {
                (items[h] as CustomVoice).voice.isSelected = false
                adapter.refreshItem(adapter.selectedIndex)
                adapter.selectedIndex = i
                (items[i] as CustomVoice).voice.isSelected = true
                adapter.refreshItem(i)
            }
        }
        activity.voicePitch = activity.appliedPitch
        activity.purchaseState = activity.pendingAction
        val exoPlayer = activity.exoPlayer
        // Playback speed stays at 1.0, and only the pitch goes back to the committed value.
        if (exoPlayer != null) exoPlayer.setPlaybackParameters(androidx.media3.common.PlaybackParameters(1.0f, activity.voicePitch))
            }
            13 -> {
        Analytics.logEvent("EditVideo_Btmsheet_Check_Click")
        activity.isVoiceApplied = true
        // Case 13 commits the preview: purchaseState goes into pendingAction and voicePitch into
        // appliedPitch. Index 0 counts as "no effect", so only a nonzero choice marks an export as
        // started and shows the success toast.
        val pendingAction = activity.purchaseState
        if (pendingAction != 0) {
            activity.isExportStarted = true
        }
        activity.appliedPitch = activity.voicePitch
        activity.pendingAction = pendingAction
        // z is passed to the hide listener so it can act on whether a real effect was applied.
        val z = pendingAction != 0
        val voiceHide = AnimationUtils.loadAnimation(activity, 2130772033)
        voiceHide.setAnimationListener(VoiceChangerHideListener(activity, z))
        activity.getBinding().voiceChanger.voiceChangerPanel.startAnimation(voiceHide)
        if (z) {
            Analytics.logEvent("EditVideo_Toast_Success_Show")
            // The delayed follow-up runs in the activity's lifecycle scope, so it is cancelled
            // when that scope ends.
            activity.lifecycleScope.launch(block = VoiceApplyDelayCoroutine(activity))
        }
            }
            14 -> {
        return PurchaseManager(activity, activity)
            }
            15 -> {
        val currentTimeText = activity.getBinding().currentTimeText.text
        // Compares the on-screen progress label with five string resources to name the stage at
        // cancel time; any other label is reported as "analyzing video".
        val isAnalyzing = currentTimeText == activity.getString(2131951708)
        var cancelText = "analyzing video"
        if (!isAnalyzing) {
            if (currentTimeText == activity.getString(2131951998)) {
                cancelText = "enhancing details"
            } else if (currentTimeText == activity.getString(2131952855)) {
                cancelText = "restoring clarity"
            } else if (currentTimeText == activity.getString(2131953193)) {
                cancelText = "Looking goof already"
            } else if (currentTimeText == activity.getString(2131951771)) {
                cancelText = "Almost there"
            }
        }
        // Seconds since lastProgressPosition as a decimal string. For example, 12,500 ms elapsed
        // gives "12.5".
        val textValueOf = ((System.currentTimeMillis() - activity.lastProgressPosition) / 1000.0).toString()
        val bundle = Bundle()
        bundle.putString("cancel_text", cancelText)
        bundle.putString("genvid_time", textValueOf)
        Analytics.logEventWithParams(bundle, "EditVideo_Genvid_Cancel_Clicked")
        if (!activity.getSaveDialog().isShowing && activity.isActivityAlive()) {
            // Confirming the dialog runs case 21, which cancels the music render job and the
            // FFmpeg session but leaves renderJob running.
            activity.getSaveDialog().confirmCallback = SellaZoVideoActions(activity, 21)
            activity.getSaveDialog().show()
        }
            }
            16 -> {
        updateMusicLoadingUi(activity)
            }
            17 -> {
        Analytics.logEvent("PW_Btsheet_Quality_CTA_Clicked")
        activity.getPrefs().putBoolean("is_click_CTA_Paywall", true)
        // The subscription query result goes to SellaZoVideoHandler case 11; the CTA-click
        // preference is written first, whatever the query returns.
        activity.unlockLazy.value.querySubscriptions("sub_week_quality_edit_999", SellaZoVideoHandler(activity, 11))
            }
            18 -> {
        if (activity.isActivityAlive()) {
            // The banner may use the root width minus a margin dimension and 35% of the root
            // height. For example, a 2000 px tall root allows 700 px.
            val actualMaxWidth = activity.getBinding().rootLayout.width - activity.resources.getDimensionPixelSize(2131165627)
            val maxHeightDuringEdit = (activity.getBinding().rootLayout.height * 0.35).toInt()
            // Only the constructor is called here; BannerLoadCallback case 6 receives the load
            // result.
            val callback = BannerLoadCallback(activity, 6)
            AdManagerBannerLoader(activity, "ca-app-pub-0000000000000000/0000000002", actualMaxWidth, maxHeightDuringEdit, callback)
        }
            }
            19 -> {
        // The seek bar moves to proQualityLimit before the branch, whichever path is taken.
        val quality = activity.proQualityLimit
        activity.getBinding().uiState.seekBar.setProgress(quality, true)
        // Purchased users render at any quality. Others picking 2 or 3 get the quality panel
        // instead of a render, and any other value renders and closes the drop-down like a
        // purchase.
        if (activity.isPurchased()) {
            activity.videoPath?.let { path -> startEnhanceRender(activity, path, quality) }
            animateEnhanceDropDown(activity, false)
        } else if (quality == 2 || quality == 3) {
            animateQualityPanel(activity, true)
        } else {
            val videoPath = activity.videoPath
            if (videoPath != null) startEnhanceRender(activity, videoPath, quality)
            animateEnhanceDropDown(activity, false)
        }
            }
            20 -> {
        // Only moves the seek bar back to the free limit and starts no render.
        activity.getBinding().uiState.seekBar.setProgress(activity.freeQualityLimit, true)
            }
            21 -> {
        val musicRenderJob = activity.musicRenderJob
        if (musicRenderJob != null) musicRenderJob.cancel()
        val ffmpegSession = activity.ffmpegSession
        if (ffmpegSession != null) ffmpegSession.cancel()
            }
            22 -> {
        return NotSupportedDialog(activity)
            }
            23 -> {
        // Unlike case 21, this also cancels renderJob, then hides an edit handle. The start handle
        // is hidden in the new layout and the end handle otherwise.
        val renderJob = activity.renderJob
        if (renderJob != null) renderJob.cancel()
        val musicRenderJob = activity.musicRenderJob
        if (musicRenderJob != null) musicRenderJob.cancel()
        val ffmpegSession = activity.ffmpegSession
        if (ffmpegSession != null) ffmpegSession.cancel()
        if (activity.isNewLayout()) {
            // 8 is View.GONE.
            activity.getBinding().selectionStartHandle.container.visibility = 8
        } else {
            activity.getBinding().selectionEndHandle.container.visibility = 8
        }
        // Ads container comes back only for users who have not purchased.
        if (!activity.isPurchased()) activity.getBinding().layoutContainAllAds.showView()
            }
            24 -> {
        activity.startPlayback()
            }
            25 -> {
        return CancelDialog(activity)
            }
            26 -> {
        return PaywallDialog(activity)
            }
            27 -> {
        return BackDialog(activity)
            }
            28 -> {
        // The exported path is saved before the choice, so it is set whether the ad or the preview
        // follows.
        activity.getAppStateHolder().setExportedPath(activity.exportedPath)
        // When an ad is due, only the loading state is cleared and the preview is not opened here.
        if (activity.shouldShowAd()) setLoading(activity, false) else activity.openSavePreview()
            }
            else -> {
                // Any caseId outside 0–28 does the same as case 28.
                activity.getAppStateHolder().setExportedPath(activity.exportedPath)
                if (activity.shouldShowAd()) setLoading(activity, false) else activity.openSavePreview()
            }
        }
        // Reached by every case that does not return early, so those cases yield Unit.
        return Unit
    }
}
