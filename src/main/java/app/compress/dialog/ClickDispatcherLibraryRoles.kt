/*
 * Routes a click to one of several text-field, date-picker and media player control behaviours,
 * chosen by an integer action id. run casts target to the type that id expects and acts on it. Ids
 * 11 to 13 work on a text field's end icons, 14 on a date picker, and 23 to 27 on player controls,
 * their track options, settings rows and show/hide animators. An id not listed does nothing, and a
 * target of the wrong type for its id ends in a ClassCastException.
 */
package app.compress.dialog

import app.extensions.hideView
import android.app.AlertDialog
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.method.PasswordTransformationMethod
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
import app.faq.FaqMainFragment
import app.faq.FaqPageFragment
import app.listvideo.CardViewHolder
import app.overlay2.BaseOverlay
import app.overlay2.OutOfMemoryDialog
import app.player.VideoPlayer
import app.playercore.AbstractPlayback
import app.playerui.ControlsAnimator
import app.playerui.PlayerControlsView
import app.playerui.SettingsViewHolder
import app.playerui.TrackOptionsAdapter
import app.recorder.ui.VideoListFragment
import app.recorder2.handleOverlayAction
import app.recorder2.runDelayedRecordingUpdate
import app.repair.RepairManager
import app.textfield.ClearTextIconHandler
import app.textfield.DropdownIconHandler
import app.textfield.PasswordIconHandler
import app.trackselection.TrackSelectorParameters
import app.trackselection.TrackSelectorParametersBuilder
import app.ui.binding.CropBinding
import app.ui.binding.BannerAdBinding
import app.util5.VideoOpener
import app.viewvideo.ViewVideoAction
import auth.AuthSession
import com.obrinex.ads.appopen.EcoAppOpenAdActivity
import com.obrinex.ads.listapplite.EcoListAppLiteView
import com.google.android.material.datepicker.MaterialDatePicker
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.EditVideoPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq.FaqActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_music_extract.MusicPreview
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.SSTransparentActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.VideoCropActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity
import kotlinx.coroutines.launch
import java.io.File
import app.remoteconfig.isActivityAlive

// Not built (listed in build-excludes.txt). The roles R8 merged into ClickDispatcher from Material's text-field end icons and date picker and media3's PlayerControlView (settings, track selection, controls animation), moved here unchanged from ClickDispatcher.kt. They run inside those libraries.
internal object ClickDispatcherLibraryRoles {
    fun run(target: Any, actionId: Int) {
        when (actionId) {
            11 -> {
                val clearHandler = target as ClearTextIconHandler
                val editText = clearHandler.editText
                // A handler with no attached text field turns the click into a no-op. Otherwise
                // the text is emptied in place and the icon state is refreshed to match the now
                // empty field.
                if (editText != null) {
                    val text: Editable? = editText.text
                    text?.clear()
                    clearHandler.updateIconState()
                }
            }
            12 -> {
                (target as DropdownIconHandler).onIconClicked()
            }
            13 -> {
                val passwordHandler = target as PasswordIconHandler
                val editText = passwordHandler.editText
                if (editText != null) {
                    // The caret is read before the transformation swap and put back afterwards, so
                    // showing or hiding the password keeps the cursor where it was. A negative
                    // value means no selection and is not restored, since setSelection would
                    // reject it.
                    val selectionEnd = editText.selectionEnd
                    // This check makes a toggle: a masked field becomes plain text, and any other
                    // state, including a custom transformation, becomes masked.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    passwordHandler.refreshIconState()
                }
            }
            14 -> {
                (target as MaterialDatePicker<*>).t()
                throw NullPointerException()
            }
            23 -> {
                val controls = target as PlayerControlsView
                // Flips the expanded flag, so two clicks return the controls to their starting
                // state.
                controls.setExpandedState(!controls.expanded)
            }
            24 -> {
                val controls = (target as TrackOptionsAdapter).controls
                val player = controls.player
                // 29: command for changing the track selection parameters
                if (player != null && (player as AbstractPlayback).supportsCommand(29)) {
                    // Rebuilds the player's current parameters with track type 1 re-enabled and
                    // its overrides cleared, keeping every other setting, then writes the result
                    // back to the player.
                    val parameters = (controls.player as VideoPlayer).getTrackParameters()
                    val currentPlayer = controls.player
                    val builder = TrackSelectorParametersBuilder(parameters as TrackSelectorParameters)
                    builder.clearOverrides(1)
                    builder.setTypeDisabled(1, false)
                    val updated = builder.build()
                    (currentPlayer as VideoPlayer).setTrackParameters(updated)
                    val settingsAdapter = controls.settingsAdapter
                    // Entry 1 of the settings adapter's descriptions is replaced with a resource
                    // string before the popup is dismissed. A player without the command leaves
                    // the parameters, the descriptions and the popup untouched.
                    val string = controls.resources.getString(2131952073)
                    (settingsAdapter.descriptions as Array<String>)[1] = string
                    controls.settingsWindow.dismiss()
                }
            }
            25 -> {
                val holder = target as SettingsViewHolder
                val controls = holder.controls
                // Row 0 opens the options list and row 1 the track list, each in the popup
                // anchored on the settings button; any other row just closes the popup. The anchor
                // is asserted non-null, so a missing settings button throws here for rows 0 and 1.
                val position = holder.currentPosition()
                val anchor = controls.settingsButton
                if (position == 0) {
                    controls.showSettingsPopup(controls.optionsAdapter, anchor!!)
                } else if (position == 1) {
                    controls.showSettingsPopup(controls.trackAdapter, anchor!!)
                } else {
                    controls.settingsWindow.dismiss()
                }
            }
            26 -> {
                val controls = (target as TrackOptionsAdapter).controls
                val player = controls.player
                // Same guard as id 24: without the command nothing changes and the popup stays
                // open.
                if (player != null && (player as AbstractPlayback).supportsCommand(29)) {
                    val parameters = (controls.player as VideoPlayer).getTrackParameters()
                    val currentPlayer = controls.player
                    // For track type 3 the overrides are cleared, and text is disabled with its
                    // flags and language reset, so an earlier text choice does not remain in the
                    // parameters written back.
                    val builder = TrackSelectorParametersBuilder(parameters as TrackSelectorParameters)
                    builder.clearOverrides(3)
                    builder.disableText()
                    builder.resetTextFlags()
                    builder.resetTextLanguage()
                    val updated = builder.build()
                    (currentPlayer as VideoPlayer).setTrackParameters(updated)
                    controls.settingsWindow.dismiss()
                }
            }
            27 -> {
                val animatorHolder = target as ControlsAnimator
                // The timeout is reset before either animator starts, so it restarts whichever
                // view was pressed. A view matching neither id only resets the timeout.
                animatorHolder.resetTimeout()
                if (v.id == 2131362323) {
                    animatorHolder.showAnimator.start()
                } else if (v.id == 2131362322) {
                    animatorHolder.hideAnimator.start()
                }
            }
        }
    }
}
