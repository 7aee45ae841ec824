package app.ui

import app.bind.BindingResult
import app.util5.TimeFormatter
import app.holder.BaseViewHolder
import app.holder.RecyclerAdapter
import app.holder.TimeFormat as TimeText
import app.evvenia.ListItemClick
import app.evvenia.EvveNiaHolder
import app.model.VideoInfo
import app.util.StringUtils
import app.video.VideoThumbnail
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * One adapter serves three lists, chosen by constructor. items, owner, images and parent mean
 * different things for each viewType.
 * Only the merge-edit list (viewType 1) is built: the FAQ rows are in ListAdapterUnusedRoles.kt and
 * the player's settings rows (the player library's own list) in ListAdapterLibraryRoles.kt (not built).
 */
class ListAdapter : RecyclerAdapter {

    /** which list this adapter serves:
     *  0  = FAQ list
     *  1  = merge-edit video list
     *  2  = player settings rows (title / detail / icon)
     */
    val viewType: Int

    var items     : Any? = null
    var owner     : Any? = null
    var images    : Any? = null
    var parent    : Any? = null

    /* -------------------------------------------------------------------------
     *                             constructors
     * ---------------------------------------------------------------------- */

    /** merge-edit video list */
    constructor() : super() {
        // items and owner are left null here. getItemCount needs items as a list and
        // onCreateViewHolder needs owner as EvveNiaActivity, so both must be set before the list
        // lays out.
        viewType   = 1
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            else    -> (items as ArrayList<*>).size
        }
    }

    override fun getItemId(position: Int): Long {
        return when (viewType) {
            else -> super.getItemId(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The viewType parameter is the row type. this.viewType is the kind of list.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder {
        return when (this.viewType) {
            else -> {
                /* merge-edit video row */
                val view = LayoutInflater
                    .from(owner as EvveNiaActivity)
                    .inflate(2131558611, group, false)

                val actionIcon = ViewBindings.findChildViewById(view, 2131362548) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362548)}")

                ViewBindings.findChildViewById(view, 2131362836) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362836)}")

                val frame = ViewBindings.findChildViewById(view, 2131363001) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363001)}")

                val thumbnail = ViewBindings.findChildViewById(view, 2131363612) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363612)}")

                val durationView = ViewBindings.findChildViewById(view, 2131363944) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363944)}")

                val dataBinding = BindingResult(
                    view as FrameLayout, actionIcon, frame, thumbnail, durationView, 6
                )
                EvveNiaHolder(this, dataBinding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (viewType) {
            1 -> {
                /* merge-edit video row */
                val mergeHolder  = holder as EvveNiaHolder
                val videoInfo    = (items as ArrayList<*>)[position] as VideoInfo
                val viewHolder   = mergeHolder.adapter
                val binding      = mergeHolder.binding

                // A row without fileName keeps its space but hides its content, because INVISIBLE
                // still takes up layout.
                if (videoInfo.fileName != null) {
                    val content    = binding.content as FrameLayout
                    val actionIcon = binding.actionIcon as AppCompatImageView
                    val frame      = binding.frame as ConstraintLayout
                    content.visibility = View.VISIBLE

                    // load thumbnail
                    Glide.with(viewHolder.owner as EvveNiaActivity)
                        .load(videoInfo.fileName
                            ?.takeIf { !StringUtils.isBlank(it) }
                            ?.let { VideoThumbnail(it) })
                        .into(binding.thumbnail as AppCompatImageView)

                    // convert duration to text
                    val duration = if (!videoInfo.isChecked)
                        // With timestamp 10000, height 7000 and width 3000 this gives 6000 when
                        // unchecked and 4000 when checked.
                        videoInfo.timestamp - (videoInfo.height - videoInfo.width)
                    else
                        (videoInfo.height - videoInfo.width).toLong()

                    (binding.duration as AppCompatTextView).text =
                        TimeText.format(duration, 1_000L, viewHolder.parent as TimeFormatter)

                    // Both branches set background and icon, so a recycled holder never keeps the
                    // previous row's state.
                    if (videoInfo.isSelected) {
                        frame.setBackgroundResource(2131231349)
                        actionIcon.visibility = View.INVISIBLE
                    } else {
                        frame.background = null
                        actionIcon.visibility = View.VISIBLE
                    }
                } else {
                    (binding.content as FrameLayout).visibility = View.INVISIBLE
                }

                // Listeners are rebound on every bind. Action 0 is a tap on the row and action 1 a
                // tap on the icon.
                mergeHolder.itemView.setOnClickListener(ListItemClick(this, mergeHolder, 0))
                (binding.actionIcon as AppCompatImageView).setOnClickListener(ListItemClick(this, mergeHolder, 1))
            }
        }
    }

    // The merge editor's names for its list's fields: the screen that gets the taps (owner), the
    // duration formatter (parent), and the screen that gets trim requests.
    var clickListener: Any?
        get() = owner
        set(value) {
            owner = value
        }
    var timeFormatter: Any?
        get() = parent
        set(value) {
            parent = value
        }
    var trimListener: Any? = null
}
