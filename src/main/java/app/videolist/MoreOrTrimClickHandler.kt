/*
 * Click handler for a video row's two buttons, with the button chosen by type. Any nonzero type
 * opens the trim editor with the video's path and title as extras. Type 0 builds the options popup
 * from an inflated layout. It checks that every required child exists, wires rename, compress,
 * share and delete to their handlers with this position, and shows the popup under the row's cover
 * image. A missing child ends in a NullPointerException naming it.
 */
package app.videolist

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import app.analytics.Analytics
import androidx.viewbinding.ViewBindings
import app.model.VideoInfo
import app.voice.ui.ActionClickListener
import app.purchase.PurchaseHelper
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity

class MoreOrTrimClickHandler(val holder: ItemHolder, val type: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // A position of -1 is taken as the row having no position, and the click is dropped.
        val position: Int = holder.position()
        if (position == -1) return

        if (type != 0) {
            Analytics.logEvent("VideoScr_EditButton_Clicked")
            val owner: VideoListAdapter = holder.adapter
            // An out-of-range position shows a toast instead of opening the editor.
            if (position < 0 || position >= owner.items.size) {
                Toast.makeText(owner.context, 2131952005, Toast.LENGTH_SHORT).show()
            } else {
                // Assumes the item at this position is a VideoInfo; any other item type fails the
                // cast.
                val videoInfo: VideoInfo = owner.items[position] as VideoInfo
                val context: Context = owner.context
                val intent = Intent(context, SellaZoVideoActivity::class.java)
                intent.putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", videoInfo.localImagePath)
                intent.putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", videoInfo.title)
                context.startActivity(intent)
            }
            return
        }

        Analytics.logEvent("VideoScr_OptButton_Clicked")
        val appCompatImageView: AppCompatImageView = holder.binding.coverView
        // -2 is WRAP_CONTENT for both width and height, so the popup sizes itself to its layout.
        val popupWindow = PopupWindow(-2, -2)
        val owner: VideoListAdapter = holder.adapter
        val layout: View = owner.inflater.inflate(2131558787, null, false)

        // Look up the popup's views
        var missingId = 2131362836
        // missingId is advanced before each lookup. If the chain breaks, the throw after the block
        // names exactly the view that was absent.
        if ((ViewBindings.findChildViewById(layout, 2131362836) as LinearLayoutCompat?) != null) {
            missingId = 2131363162
            val compressLayout = ViewBindings.findChildViewById(layout, 2131363162) as LinearLayout?
            if (compressLayout != null) {
                missingId = 2131363163
                val deleteLayout = ViewBindings.findChildViewById(layout, 2131363163) as LinearLayout?
                if (deleteLayout != null) {
                    missingId = 2131363171
                    val renameLayout = ViewBindings.findChildViewById(layout, 2131363171) as LinearLayout?
                    if (renameLayout != null) {
                        missingId = 2131363172
                        val shareLayout = ViewBindings.findChildViewById(layout, 2131363172) as LinearLayout?
                        if (shareLayout != null) {
                            missingId = 2131363596
                            // This TextView and the first LinearLayoutCompat are only checked for
                            // presence; neither is wired up afterwards.
                            if ((ViewBindings.findChildViewById(layout, 2131363596) as TextView?) != null) {
                                val root = layout as FrameLayout

                                // Setup click handlers
                                PurchaseHelper.bindSecondaryClick(renameLayout, ActionClickListener(popupWindow, holder, position, 1))
                                PurchaseHelper.bindSecondaryClick(compressLayout, PopupActionHandler(popupWindow, owner, position))
                                PurchaseHelper.bindSecondaryClick(shareLayout, PopupActionHandler(popupWindow, position, owner, 1))
                                PurchaseHelper.bindSecondaryClick(deleteLayout, PopupActionHandler(popupWindow, position, owner, 2))

                                // Show popup
                                popupWindow.contentView = root
                                // Outside touches and focus let a tap elsewhere close the popup.
                                // ColorDrawable(0) gives it a fully transparent background.
                                popupWindow.isOutsideTouchable = true
                                popupWindow.isFocusable = true
                                popupWindow.setBackgroundDrawable(ColorDrawable(0))
                                popupWindow.showAsDropDown(appCompatImageView)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; missingId then holds the id of the first view not
        // found.
        throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(missingId))
    }
}
