/*
 * Adapter for a screenshot grid built over resultScreenshotList, with each row's kind derived from
 * the item's type string. getItemViewType maps that string to a view type. onCreateViewHolder
 * inflates a matching holder, and onBindViewHolder fills it: a media row gets a Glide-loaded
 * thumbnail, a selection icon and a GIF badge, and a header row gets its label. Selection state
 * lives in selectionMode, allSelected and selectedItems. The long-press listener turns this state
 * on, binding reads it to choose icons, and clearSelection resets the per-item flags.
 */
package app.videolist

import app.extensions.showView
import app.extensions.hideView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as CrossFadeOptions
import app.databinding.ScreenshotHeaderBinding
import app.holder.BaseViewHolder
import app.model.ImageItem
import app.prefs.AppPreferences
import app.recording.StoragePaths
import app.remoteconfig.BaseListAdapter
import app.screenshots.ScreenshotListFragment as CoroutineScopeHolder
import app.screenshots.ScreenshotListFragment as SupportResult
import app.util5.ImageLoader
import app.util5.ScreenshotUtilsKt as ListUtil
import app.util5.VideoFileHelper
import app.views.ItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class MediaListAdapter(
    context: FragmentActivity,
    val screenshotInfoList: List<ImageItem>,
    val resultScreenshotList: ArrayList<ImageItem>,
    val scope: CoroutineScopeHolder,
    val listener: SupportResult,
    val launcher: ActivityResultLauncher<*>,
    val prefs: AppPreferences,
    val fileHelper: StoragePaths,
    val fileUtils: VideoFileHelper,
    val imageLoader: ImageLoader,
    val util: ListUtil
) : BaseListAdapter(context, resultScreenshotList) {

    /**
     * Set to true by the long-press listener. While it is true and allSelected is false, each
     * bound media row shows a checked or unchecked icon that follows its own isSelected flag.
     */
    var selectionMode = false
    /**
     * Takes precedence over selectionMode during binding: every media row shows the checked icon
     * whatever its own flag says.
     */
    var allSelected = false
    var pendingItem: Any? = null
    /** When a row was last tapped (ActionHandler kind 9 drops taps within 500 ms of it). */
    var lastClickTime = 0L
    /**
     * The items the user has picked. The long-press listener adds to it without duplicates, and
     * clearSelection empties it.
     */
    val selectedItems: ArrayList<ImageItem> = ArrayList()

    /**
     * Clears allSelected, every item's isSelected flag and selectedItems, but leaves selectionMode
     * as it is and does not rebind any row.
     */
    fun clearSelection() {
        this.allSelected = false
        resultScreenshotList.forEach { imageItem -> imageItem.isSelected = false }
        selectedItems.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Only view types 1 to 4 get holders; the ad row (2) takes the header row's. Any other
        // type throws IllegalArgumentException.
        return when (viewType) {
            1 -> {
                // The required children are looked up one after another. The first one missing
                // throws NullPointerException with that resource's name, so the order of the
                // lookups decides which id is reported.
                val inflate = this.inflater.inflate(2131558605, parent, false)
                val thumbnail = ViewBindings.findChildViewById(inflate, 2131362760) as ImageView?
                if (thumbnail != null) {
                    val gifIcon = ViewBindings.findChildViewById(inflate, 2131362762) as AppCompatImageView?
                    if (gifIcon != null) {
                        val money = ViewBindings.findChildViewById(inflate, 2131362696) as AppCompatImageView?
                        if (money != null) {
                            val selectIcon = ViewBindings.findChildViewById(inflate, 2131362771) as AppCompatImageView?
                            if (selectIcon != null) {
                                val sizeFrame = ViewBindings.findChildViewById(inflate, 2131363078) as LinearLayout?
                                if (sizeFrame != null) {
                                    val relativeLayout = inflate as RelativeLayout
                                    // The root view is cast to RelativeLayout, so the layout's
                                    // root must be that type.
                                    val binding = ItemBinding(relativeLayout, thumbnail, gifIcon, money, selectIcon, sizeFrame, 4)
                                    ViewHolder(this, binding)
                                } else
                                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131363078))
                            } else
                                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362771))
                        } else
                            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362696))
                    } else
                        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362762))
                } else
                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362760))
            }
            2, 3 -> ScreenshotViewHolder(this, ScreenshotHeaderBinding.inflate(this.inflater, parent))
            4 -> {
                // The loading row only checks that its ProgressBar exists; the holder keeps
                // nothing but the FrameLayout root.
                val inflate = this.inflater.inflate(2131558652, parent, false)
                if ((ViewBindings.findChildViewById(inflate, 2131363320) as ProgressBar?) == null) {
                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131363320))
                }
                LoadingViewHolder(inflate as FrameLayout)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Dispatches on the same view type used at creation, so each cast matches the holder
     * onCreateViewHolder made. Type 2 rows fall through with no binding.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val viewHolder = holder as ViewHolder
                val adapter = viewHolder.adapter
                val imageItem = adapter.resultScreenshotList[position]

                // For a media row the type string is both the Glide load source and the value
                // checked for .gif. Every thumbnail gets AUTOMATIC disk caching and a cross-fade.
                val request = Glide.with(adapter.context).load(imageItem.type)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                val transitionOptions = CrossFadeOptions()
                transitionOptions.crossFade()
                val requestWithTransition = request.transition(transitionOptions)

                val binding = viewHolder.binding
                val imageView = binding.thumbnail as ImageView
                val gifBadge = binding.gifBadge as AppCompatImageView
                val selectIcon = binding.selectIcon as AppCompatImageView
                requestWithTransition.into(imageView)

                val checkedIcon = 2131231999
                // Example: with allSelected true every row shows the checked icon. Otherwise, in
                // selection mode, an item whose isSelected is false gets the unchecked icon.
                // Outside selection mode the icon is hidden.
                if (adapter.allSelected) {
                    selectIcon.showView()
                    selectIcon.setImageResource(2131231999)
                } else if (adapter.selectionMode) {
                    selectIcon.showView()
                    selectIcon.setImageResource(if (!imageItem.isSelected) 2131232042 else checkedIcon)
                } else {
                    selectIcon.hideView()
                }

                val itemType = imageItem.type
                // A type ending in .gif loads the GIF icon, shows the badge and returns early. Any
                // other row hides the badge, so a holder rebound from a GIF row does not keep it.
                if (itemType != null && itemType.endsWith(".gif")) {
                    adapter.imageLoader.loadImage(binding.gifIcon as AppCompatImageView, 2131231910)
                    gifBadge.showView()
                    return
                }
                gifBadge.hideView()
            }
            3 -> {
                val screenshotHolder = holder as ScreenshotViewHolder
                val txtScreenshotTitle = screenshotHolder.binding.title as TextView
                // A header row's title comes from the label of the item at this position.
                txtScreenshotTitle.text = screenshotHolder.adapter.resultScreenshotList[position].label
            }
            4 -> {
                holder as LoadingViewHolder
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The mapping is "TYPE_LOADING" → 4, "TYPE_ADS" → 2, a null type → 3 (header), and
        // anything else → 1 (media row). Only a null type produces a header.
        return when (this.resultScreenshotList[position].type) {
            "TYPE_LOADING" -> 4
            "TYPE_ADS" -> 2
            null -> 3
            else -> 1
        }
    }

    /** The home screen's delete confirmation (ActionDispatcher kind 28, MainDialogClickListener). */
    val selected: ArrayList<ImageItem> get() = selectedItems
    /**
     * This returns the same list object that backs the rows, so changes made through it change
     * what the adapter shows.
     */
    val files: ArrayList<ImageItem> get() = resultScreenshotList
    val library: VideoFileHelper get() = fileUtils
    var disposable: io.reactivex.disposables.Disposable? = null
}
