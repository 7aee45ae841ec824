package app.ui

import app.bind.BindingResult
import app.ui.binding.AdListBaseBinding
import app.faq.FaqItem
import app.dispatch4.MultiRoleHandler
import app.helper.FaqListHelper
import app.util5.TimeFormatter
import app.holder.BaseViewHolder
import app.holder.LayoutParamsCompat
import app.holder.RecyclerAdapter
import app.holder.TimeText
import app.media.PlayerBase
import app.evvenia.ListItemClick
import app.evvenia.EvveNiaHolder
import app.model.VideoInfo
import app.player.ControllerView
import app.player.SettingViewHolder
import app.util.StringUtils
import app.video.VideoThumbnail
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import android.graphics.drawable.Drawable
import android.util.Pair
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

    /** FAQ list; each entry is paired with its index */
    constructor(e        : ArrayList<*>,
           h: FaqListFragment) : super() {
        viewType   = 0
        items      = e
        owner      = FaqListHelper()
        var list = ArrayList<Pair<Any?, Int>>()
        val size = e.size
        for (i1 in 0 until size) {
            e[i1]
        }
        // The list is always empty at this point, so images gets every entry paired with its
        // index. [a, b] becomes [(a,0), (b,1)].
        if (list.isEmpty()) {
            val faqDataList = items as ArrayList<*>
            list = ArrayList()
            for (i in 0 until faqDataList.size) {
                val pair = Pair.create(faqDataList[i], i)
                list.add(pair)
            }
        }
        images     = list
        parent     = h
    }

    /** player settings rows */
    constructor(settingsView : ControllerView,
           titles: Array<String>,
           icons : Array<Drawable>) : super() {
        viewType   = 2
        parent     = settingsView
        owner      = titles
        // Every detail starts null, so detail views stay hidden until an entry is filled in.
        items      = arrayOfNulls<String>(titles.size)
        images     = icons
    }

    /**
     * Row 0 needs command 13, row 1 needs both 30 and 29, and other rows are always shown. Without
     * a player every row is hidden.
     */
    fun isItemVisible(index: Int): Boolean {
        val item = parent as ControllerView
        return if (item.player == null) false
        else {
            if (index == 0) {
                (item.player as PlayerBase).isCommandAvailable(13)
            } else if (index != 1) {
                true
            } else {
                (item.player as PlayerBase).isCommandAvailable(30) && (item.player as PlayerBase).isCommandAvailable(29)
            }
        }
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            // The FAQ count comes from the paired list, and a null list counts 0.
            0    -> (images as ArrayList<*>?)?.size ?: 0
            1    -> (items as ArrayList<*>).size
            else -> (owner as Array<*>).size
        }
    }

    override fun getItemId(position: Int): Long {
        return when (viewType) {
            // Settings rows never move, so the position serves as a stable id.
            2    -> position.toLong()
            else -> super.getItemId(position)
        }
    }

    /**
     * Every FAQ row reports type 1, which is the question layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            0    -> {
                val first = ((images as ArrayList<*>)[position] as Pair<*, *>).first
                1
            }
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The viewType parameter is the row type. this.viewType is the kind of list.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder {
        return when (this.viewType) {
            0 -> {
                val inflater = LayoutInflater.from(group.context)
                when (viewType) {
                    0 -> {
                        /* FAQ header row */
                        val view = inflater.inflate(2131558597, group, false)
                        val root = view as ConstraintLayout
                        // A layout without this view fails at once, and the message names the
                        // missing resource.
                        val textView = ViewBindings.findChildViewById(view, 2131363732) as AppCompatTextView?
                            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363732)}")
                        val multiRoleHandler = MultiRoleHandler(10, root, root, textView)
                        RelativeViewHolder(this, multiRoleHandler)
                    }
                    else -> {
                        /* FAQ question row */
                        val view = inflater.inflate(2131558595, group, false)
                        val root = view as ConstraintLayout
                        val textView = ViewBindings.findChildViewById(view, 2131363735) as AppCompatTextView?
                            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363735)}")
                        val adListBaseBinding = AdListBaseBinding(root, root, textView, 19, false)
                        QuestionViewHolder(this, adListBaseBinding)
                    }
                }
            }

            1 -> {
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

            else -> {
                /* settings row */
                val host = parent as ControllerView
                val view = LayoutInflater.from(host.context)
                    .inflate(2131558546, group, false)
                SettingViewHolder(host, view)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (viewType) {

            0 -> {
                // Question rows get their text and a listener that opens the answer. Other holders
                // that are not headers are left untouched.
                if (holder !is RelativeViewHolder) {
                    /* FAQ question row */
                    if (holder is QuestionViewHolder) {
                        val faqItem = (holder.adapter.items as ArrayList<*>)[position] as FaqItem
                        val binding = holder.binding
                        (binding.label as AppCompatTextView).text = faqItem.question
                        (binding.root as ConstraintLayout).setOnClickListener(
                            ClickHandler(0, holder, faqItem)
                        )
                    }
                    return
                }

                /* header rows cannot be bound */
                if (((holder.adapter.images as ArrayList<*>)[position] as Pair<*, *>).first == null) {
                    val root = holder.binding.root
                    throw NullPointerException()
                }
                throw ClassCastException()
            }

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
                        videoInfo.height - videoInfo.width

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

            else -> {
                /* settings row */
                val settingsHolder = holder as SettingViewHolder
                val root = settingsHolder.itemView
                // Hidden rows shrink to 0x0 instead of being removed, so the count and positions
                // stay fixed. -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                root.layoutParams = if (isItemVisible(position)) LayoutParamsCompat(-1, -2)
                else LayoutParamsCompat(0, 0)

                val tvTitle   = settingsHolder.titleView
                val ivIcon    = settingsHolder.iconView
                val tvContent = settingsHolder.detailView
                tvTitle.text  = (owner as Array<String>)[position]

                (items as Array<String?>)[position]?.let { tvContent.text = it }
                    ?: run { tvContent.visibility = View.GONE }

                (images as Array<Drawable?>)[position]?.let { ivIcon.setImageDrawable(it) }
                    ?: run { ivIcon.visibility = View.GONE }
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
