/*
 * Binds a list of VideoInfo items to card rows in a RecyclerView, showing a thumbnail, a formatted
 * date, a cleaned title, the size, the length, a selection mark and an optional flag badge.
 * BaseListAdapter holds the items; onCreateViewHolder inflates a card and onBindViewHolder hands
 * each item to VideoViewHolder.bind. The two mode flags are fixed at construction. They choose
 * between a numbered counter and a check image, and they decide whether a row click first tests
 * the file for an audio track. Clicks change the item's isHidden or isEnabled and call
 * notifyItemChanged so that bind redraws the row; otherwise they pass the position to onItemClick.
 */
package app.adapter

import app.extensions.showView
import app.extensions.hideView
import app.extensions.bindClick
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.helpers.ActivityHelpers
import app.model.VideoInfo
import app.prefs.AppPreferences
import app.holder.BaseViewHolder
import app.remoteconfig.BaseListAdapter
import app.ui.binding.ItemCardBinding
import app.util5.ImageLoader
import app.util5.TimeFormatter
import app.util5.VideoFileHelper
import app.util5.formatFileSize
import app.util5.hasAudioTrack
import app.video.VideoThumbnail
import com.bumptech.glide.Glide
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class VideoListAdapter(
    val context3: Context,
    val isExtractMode: Boolean,
    val isSelectMode: Boolean,
    items: ArrayList<VideoInfo>,
    val prefs: AppPreferences
) : BaseListAdapter(
    context3,
    items
) {
    /**
     * Parses the stored dateText, which must be year-month-day followed by 24-hour time with
     * seconds. It is created on first use and reused by every bind.
     */
    private val dateParser by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US) }
    /**
     * Renders the parsed date as the full weekday name, a two-digit day, a short month and a
     * four-digit year, in US English whatever the device locale.
     */
    private val dateFormatter by lazy { SimpleDateFormat("EEEE, dd MMM yyyy", Locale.US) }
    private val fileHelper by lazy { VideoFileHelper(context3) }
    /**
     * Casts context3 to Activity on first use, which happens only when a flagged item binds; a
     * context that is not an Activity makes that cast throw.
     */
    private val iconLoader by lazy { ImageLoader(context3 as Activity) }
    private val durationFormatter by lazy { TimeFormatter() }

    /**
     * Called with the clicked position and isSelectMode when a row click passes the checks in
     * bind. It stays null until the owner sets it, and while it is null those clicks go no
     * further.
     */
    var onItemClick: ((Int, Boolean) -> Any?)? = null


    /**
     * Each rebind resets the views from the current item and registers both click listeners again.
     */
    inner class VideoViewHolder(val binding: ItemCardBinding) :
        BaseViewHolder(binding.root) {
        fun bind(videoInfo: VideoInfo) {
            val reqManager = Glide.with(context3)
            // A null or blank fileName passes a null model to Glide instead of a VideoThumbnail.
            val reqBuilder = reqManager.load(
                videoInfo.fileName?.takeIf { !it.isBlank() }?.let { VideoThumbnail(it) }
            )
            reqBuilder.into(binding.divider as ImageView)
            try {
                val date = dateParser.parse(videoInfo.dateText)
                binding.subtitle.text = dateFormatter.format(date)
            } catch (e: ParseException) {
                // An unparsable date clears the text.
                binding.subtitle.text = ""
            }
            videoInfo.title?.let {
                // Removes ".mp4" wherever it appears in the title, then removes the
                // "eRecord_item_" text, so "eRecord_item_clip1.mp4" becomes "clip1".
                val clean = it.replace(".mp4", "")
                binding.label.text = clean.replace("eRecord_item_", "")
            }
            val value = binding.value
            val card = binding.card
            val counter = binding.counter
            val check = binding.check as ImageView
            val selectMode = isSelectMode
            val duration = videoInfo.duration
            // duration carries the file size in KB here, the same field that VideoInfo.size reads.
            value.text = formatFileSize(duration)
            // timestamp is divided by 1000 with integer division before formatting, so 90500 shows
            // as 90 seconds.
            binding.duration.text = TimeFormatter.formatSeconds(videoInfo.timestamp / 1000)
            check.showView()
            // Select mode shows the numbered counter and hides the check image, and other modes do
            // the reverse; either way this overrides the showView call above.
            if (selectMode) {
                check.visibility = View.GONE
                counter.visibility = View.VISIBLE
            } else {
                check.visibility = View.VISIBLE
                counter.visibility = View.GONE
            }
            // The overlay shows when the item is hidden, or in extract mode when the item is
            // disabled. For example, an item that is not hidden and has isEnabled false gives
            // VISIBLE in extract mode, while outside extract mode isEnabled is ignored.
            binding.thumbnail.visibility = if (!videoInfo.isHidden && (!isExtractMode || videoInfo.isEnabled)) View.GONE else View.VISIBLE
            // Selected rows get the active background. In select mode the counter shows count, the
            // item's selection number, and unselected rows clear that number.
            if (videoInfo.isSelected) {
                card.setBackgroundResource(R.color.bg_item_active)
                if (selectMode) {
                    counter.setBackgroundResource(R.drawable.ic_tag_checked_normal)
                    counter.text = videoInfo.count.toString()
                }
                else check.setImageResource(R.drawable.radio3_active)
            } else {
                card.setBackgroundResource(R.color.bg_item)
                if (selectMode) {
                    counter.setBackgroundResource(R.drawable.ic_item_checked)
                    counter.text = ""
                }
                else check.setImageResource(R.drawable.ic_item_normal)
            }
            val mediaId = fileHelper.getIdFileNew(
                context3,
                videoInfo.fileName
            )
            // The badge shows only when the preference flag for this file's media id is set.
            if (prefs.getFlag(mediaId)) {
                iconLoader.loadImage(binding.image, R.drawable.ic_item_th_black)
                binding.image.showView()
            } else binding.image.hideView()

            itemView.bindClick {
                // The position is read when the click happens, not at bind time, because rows can
                // move or be removed after binding. NO_POSITION or an index past the end of items
                // ends the click.
                val adapterPosition = adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < items.size) {
                    val info = items[adapterPosition] as VideoInfo
                    val name = info.fileName
                    // File names containing '#' or '%' are rejected.
                    if ((name != null && name.contains("#")) || (name != null && name.contains(
                            "%"
                        ))
                    ) {
                        // Logs which character matched; "#" takes precedence when both are
                        // present.
                        ActivityHelpers.logEvent(
                            "VideoTextFailed",
                            if (name.contains("#")) {
                                "#"
                            } else {
                                "%"
                            },
                            "LibraryScr_AddVideo_TextFailed_String"
                        )
                        // Marking the item hidden and calling notifyItemChanged reruns bind, which
                        // then makes this row's thumbnail overlay visible.
                        info.isHidden = true
                        notifyItemChanged(adapterPosition)
                        Analytics.logEvent("LibraryScr_AddVideo_Failed")
                        Toast.makeText(context3, context3.getString(R.string.error_video_not_have_audio), Toast.LENGTH_SHORT).show()
                    } else if (isExtractMode) {
                        Analytics.logEvent("ExtractLibraryScr_ClickVideo_Clicked")
                        // A null fileName is checked as an empty path.
                        if (hasAudioTrack(info.fileName ?: "")) {
                            onItemClick?.invoke(adapterPosition, isSelectMode)
                        } else {
                            // Disabling the item makes the overlay show when the row is rebound in
                            // extract mode, and later clicks on the overlay show the no-audio
                            // message.
                            info.isEnabled = false
                            notifyItemChanged(adapterPosition)
                            Toast.makeText(
                                context3,
                                context3.getString(R.string.text_no_audio),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        onItemClick?.invoke(adapterPosition, isSelectMode)
                    }
                }
            }
            // The overlay's click only explains why the row is blocked: extract mode with a
            // disabled item gets the no-audio text, and every other case gets the other error
            // text.
            binding.thumbnail.bindClick {
                val adapterPosition = adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < items.size) {
                    val info = items[adapterPosition] as VideoInfo
                    if (isExtractMode && !info.isEnabled) {
                        Toast.makeText(
                            context3,
                            context3.getString(R.string.text_no_audio),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            context3,
                            context3.getString(R.string.error_video_not_have_audio),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Assumes every holder came from onCreateViewHolder and every item is a VideoInfo; otherwise
     * the casts throw.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as VideoViewHolder).bind(items[position] as VideoInfo)
    }

    public override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(context3)
        // attachToRoot is false because RecyclerView adds the view to its parent itself.
        return VideoViewHolder(ItemCardBinding.inflate(inflater, group, false))
    }
    override fun areItemsEqual(oldItem: Any, newItem: Any): Boolean {
        // Items with the same fileName count as the same entry, so two items whose fileName is
        // null also match.
        return (oldItem as VideoInfo).fileName == (newItem as VideoInfo).fileName
    }
}
