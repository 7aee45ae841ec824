/*
 * Binds a list of voices in one of two layouts, chosen once by the constructor's viewType rather
 * than per item. viewType 0 expects CustomVoice items and VoiceViewHolder, and uses per-item
 * colours. Any other value expects Voice items and VoiceItemHolder, and requires context2 to be a
 * VoiceChangeActivity. Both paths hide the icon and the normal title on row 0 and show firstTitle
 * instead. They also attach a click listener for each bound row: ActionClickListener for viewType
 * 0 and CloseClickListener otherwise. context2 is lateinit and must be set before the first view
 * holder is created.
 */
package app.voice.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.extensions.bindClickWithArg
import app.holder.BaseViewHolder
import app.listbinding.VoiceItemBinding
import app.model.CustomVoice
import app.model.Voice
import app.purchase2.CloseClickListener
import app.remoteconfig.BaseListAdapter
import app.voicechanger.VoiceItemHolder
import com.bumptech.glide.Glide
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity

class VoiceListAdapter(
    context: Context,
    items: MutableList<Any>,
    val viewType: Int,
) : BaseListAdapter(context, items) {

    /**
     * Starts at 0. ActionClickListener reads it and replaces it on each click, so it must stay a
     * valid index of a CustomVoice item.
     */
    var selectedIndex = 0

    /**
     * When true, every row except row 0 shows the badge icon.
     */
    var showIcons = false

    /**
     * Used for inflating rows, for resources and for Glide, separate from the context given to the
     * base adapter.
     */
    lateinit var context2: Context

    /**
     * Receives the clicked holder's adapter position; null means clicks only update the selection.
     */
    var itemClickListener: ((Int) -> Any?)? = null

    override fun onCreateViewHolder(
        group: ViewGroup,
        type: Int
    ): BaseViewHolder {
        return when (viewType) {
            0 -> VoiceViewHolder(this, VoiceItemBinding.inflate(LayoutInflater.from(context2), group))
            else -> VoiceItemHolder(this, VoiceItemBinding.inflate(LayoutInflater.from(context2 as VoiceChangeActivity), group))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val voiceHolder = holder as VoiceViewHolder
                val customVoice = items[position] as CustomVoice

                val adapter = voiceHolder.adapter
                val binding = voiceHolder.binding
                val voice = customVoice.voice
                // Row 0 is shown as a text-only entry without an icon.
                val isFirst = position == 0

                val context = adapter.context2
                val textColor = ContextCompat.getColor(context, customVoice.textColorRes)

                val badgeIcon = binding.badgeIcon as AppCompatImageView
                val title = binding.title as AppCompatTextView
                val icon = binding.voiceIcon as AppCompatImageView
                val firstTitle = binding.firstTitle as AppCompatTextView

                // For example, with showIcons true, row 3 shows the badge, icon and title, while
                // row 0 shows only firstTitle.
                badgeIcon.visibility = if (adapter.showIcons && !isFirst) View.VISIBLE else View.GONE
                firstTitle.visibility = if (isFirst) View.VISIBLE else View.GONE
                firstTitle.text = voice.name
                firstTitle.setTextColor(textColor)
                icon.visibility = if (!isFirst) View.VISIBLE else View.GONE
                title.visibility = if (isFirst) View.GONE else View.VISIBLE
                title.text = voice.name
                title.setTextColor(textColor)
                if (!isFirst) {
                    // The icon is loaded only for non-first rows and tinted with the same colour
                    // as the text.
                    Glide.with(context).load(voice.resId).into(icon)
                    icon.setColorFilter(textColor)
                }
                val drawable = ContextCompat.getDrawable(
                    context,
                    if (voice.isSelected) R.drawable.shape_selected_bg else R.drawable.shape_normal_bg
                )
                // mutate keeps the setColor below from changing other drawables loaded from the
                // same resource, such as the backgrounds of other rows.
                val background: Drawable? = drawable?.mutate()
                // Only a GradientDrawable gets the item's background colour; any other drawable is
                // used untinted, and a null result leaves no background.
                if (background is GradientDrawable) {
                    background.setColor(ContextCompat.getColor(context, customVoice.backgroundColorRes))
                }
                (binding.container as LinearLayoutCompat).background = background
                // A new listener is created on each bind and captures this row's position.
                voiceHolder.itemView.bindClickWithArg(ActionClickListener(this, position, voiceHolder))
            }

            else -> {
                val itemHolder = holder as VoiceItemHolder
                val voice = items[position] as Voice

                val adapter = itemHolder.adapter
                val binding = itemHolder.binding
                val name = voice.name
                val isFirst = position == 0

                val badgeIcon = binding.badgeIcon as AppCompatImageView
                val container = binding.container as LinearLayoutCompat
                val title = binding.title as AppCompatTextView
                val icon = binding.voiceIcon as AppCompatImageView
                val firstTitle = binding.firstTitle as AppCompatTextView
                val showIcons = adapter.showIcons
                // Throws a ClassCastException if context2 is not a VoiceChangeActivity.
                val activity = adapter.context2 as VoiceChangeActivity

                badgeIcon.visibility = if (showIcons && !isFirst) View.VISIBLE else View.GONE
                firstTitle.visibility = if (isFirst) View.VISIBLE else View.GONE
                firstTitle.text = name
                icon.visibility = if (!isFirst) View.VISIBLE else View.GONE
                title.visibility = if (isFirst) View.GONE else View.VISIBLE
                title.text = name
                if (!isFirst) {
                    Glide.with(activity as Context).load(voice.resId).into(icon)
                }
                // Unlike viewType 0, the text and icon keep their layout colours. A selected row
                // gets the selected shape, and any other row gets a transparent background.
                if (voice.isSelected) {
                    container.background = ContextCompat.getDrawable(activity, R.drawable.shape_selected_bg)
                } else {
                    container.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparentColor))
                }
                // CloseClickListener receives this adapter and the bound position.
                itemHolder.itemView.bindClickWithArg(CloseClickListener(this, position))
            }
        }
    }
}

/** A cell of the editor's voice panel (CustomVoice items). */
class VoiceViewHolder(val adapter: VoiceListAdapter, val binding: VoiceItemBinding) : BaseViewHolder(binding.root)
