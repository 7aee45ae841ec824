/*
 * Handles one click in one of three ways, chosen by kind. With kind 0 it moves the selection in a
 * VoiceListAdapter, logs an analytics event named after the chosen voice and passes the holder's
 * position to the adapter's item listener. With kind 1 it closes the popup menu and opens a rename
 * dialog for the video at position. With any other kind it either starts the ad unlock for a
 * locked video quality or saves the choice and reports it. target and extra are untyped and are
 * cast inside invoke, so a caller must pair them with the matching kind, or the click fails with a
 * ClassCastException.
 */
package app.voice.ui

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.analytics.Analytics
import app.dialog2.VideoQualityDialog
import app.model.CustomVoice
import app.model.VideoInfo
import app.videolist.DialogCancelListener
import app.videolist.ItemHolder
import app.videolist.RenameDialogClickListener
import app.videolist.VideoListAdapter
import androidx.viewbinding.ViewBindings
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import kotlin.jvm.internal.Ref
import net.TaggedHandler

// Click handler shared by the voice list, the rename option and the quality picker; kind selects which.
class ActionClickListener : (View) -> Unit {

    /**
     * 0 means voice list, 1 means rename option, and any other value means quality picker.
     */
    val kind: Int
    val target: Any
    /**
     * Row index for kinds 0 and 1. For the quality picker it is passed to unlockWithAd or stored
     * in preferences.
     */
    val position: Int
    val extra: Any

    /**
     * Sets kind to 0; VoiceListAdapter uses it for each bound CustomVoice row.
     */
    constructor(adapter: VoiceListAdapter, position: Int, holder: VoiceViewHolder) {
        kind = 0
        target = adapter
        this.position = position
        extra = holder
    }

    /**
     * Parameters come in the order target, extra, position, kind, which differs from the order of
     * the fields.
     */
    constructor(target: Any, extra: Any, position: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.extra = extra
        this.position = position
    }

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val adapter = target as VoiceListAdapter
                val holder = extra as VoiceViewHolder
                (adapter.items[adapter.selectedIndex] as CustomVoice).voice.isSelected = false
                adapter.refreshItem(adapter.selectedIndex)
                adapter.selectedIndex = position
                val items = adapter.items
                (items[position] as CustomVoice).voice.isSelected = true
                adapter.refreshItem(position)

                // The name is compared with localized strings. A name equal to the voice_baby
                // string logs the BabyVoice event, and a name that matches none of them gives "",
                // so nothing is logged.
                val name = (items[position] as CustomVoice).voice.name
                val context = adapter.context2
                val eventName = when (name) {
                    context.getString(R.string.voice_normal) -> "EditVideo_Btmsheet_NormalVoice_Click"
                    context.getString(R.string.voice_baby) -> "EditVideo_Btmsheet_BabyVoice_Click"
                    context.getString(R.string.voice_man) -> "EditVideo_Btmsheet_ManVoice_Click"
                    context.getString(R.string.voice_old_man) -> "EditVideo_Btmsheet_OldmanVoice_Click"
                    context.getString(R.string.voice_girl) -> "EditVideo_Btmsheet_GirlVoice_Click"
                    context.getString(R.string.voice_monster) -> "EditVideo_Btmsheet_MonsterVoice_Click"
                    context.getString(R.string.voice_funny) -> "EditVideo_Btmsheet_FunnyVoice_Click"
                    context.getString(R.string.voice_chipmunk) -> "EditVideo_Btmsheet_ChipmunkVoice_Click"
                    else -> ""
                }
                if (eventName.isNotEmpty()) Analytics.logEvent(eventName)
                // Passes the holder's current adapter position rather than the position captured
                // when the row was bound.
                adapter.itemClickListener?.invoke(holder.adapterPosition)
            }

            1 -> {
                val window = target as PopupWindow
                val itemHolder = extra as ItemHolder
                Analytics.logEvent("OptButton_RenameButton_Clicked")
                // The popup is closed before the dialog is built, even when the position check
                // below skips the dialog.
                window.dismiss()
                val videoAdapter: VideoListAdapter = itemHolder.adapter
                val items = videoAdapter.items
                val context = videoAdapter.context
                // If position no longer fits the list, for example because an item was removed,
                // the click only closes the popup.
                if (position < items.size) {
                    val video = videoAdapter.items[position] as VideoInfo
                    val dialogView = videoAdapter.inflater.inflate(R.layout.dialog_rename_video, null, false)
                    val nameInput: EditText? = ViewBindings.findChildViewById(dialogView, R.id.edtName)
                    // A layout without edtName fails at once with an exception that names the
                    // missing view's resource.
                    if (nameInput == null) {
                        val resourceName = dialogView.resources.getResourceName(R.id.edtName)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    val layout = dialogView as LinearLayout
                    val binding = TaggedHandler(layout, nameInput)
                    nameInput.requestFocus()
                    val fileName = video.fileName
                    if (fileName != null) {
                        // Each replace removes every occurrence of its text. For example,
                        // "eRecord_item_42.mp4" becomes "42".
                        nameInput.setText(fileName.replace(".mp4", "").replace("eRecord_item_", ""))
                    } else {
                        nameInput.setText("")
                    }
                    // Places the cursor after the prefilled name.
                    nameInput.setSelection(nameInput.text.length)
                    val dialog = AlertDialog.Builder(context).create()
                    dialog.setTitle(context.getString(R.string.rename))
                    // The dialog cannot be cancelled by touching outside it, so only its two
                    // buttons close it.
                    dialog.setCancelable(false)
                    dialog.setView(layout)
                    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT)
                    // The OK listener gets the binding, the video, the adapter, the position and
                    // the input manager it needs to apply the new name.
                    dialog.setButton(
                        AlertDialog.BUTTON_POSITIVE,
                        "OK",
                        RenameDialogClickListener(binding, video, videoAdapter, position, manager)
                    )
                    dialog.setButton(
                        AlertDialog.BUTTON_NEGATIVE,
                        context.getString(R.string.cancel),
                        DialogCancelListener(manager, binding, dialog)
                    )
                    dialog.show()
                }
            }

            else -> {
                val dialog = target as VideoQualityDialog
                val quality = extra as Ref.IntRef
                val height = quality.element
                // Qualities that still have to be unlocked by watching an ad
                val locked = when (height) {
                    720 -> dialog.locked720
                    1080 -> dialog.locked1080
                    1440 -> dialog.locked1440
                    else -> false
                }
                if (locked) {
                    dialog.unlockWithAd(position, height)
                } else {
                    // Passes position together with the PREFS_QUALITY_BEFORE_WATCH_ADS key, then
                    // reports the height with false and closes the dialog.
                    dialog.preferences().putInt(position, "PREFS_QUALITY_BEFORE_WATCH_ADS")
                    dialog.qualityListener.onQualityChanged(false, quality.element)
                    dialog.dismiss()
                }
            }
        }
    }
}
