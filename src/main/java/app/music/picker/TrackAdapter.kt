/*
 * Binds MusicTrack items to list rows that show the title, duration, trending badge, bookmark icon
 * and cover art. The sheet sets the click listeners, selectedTrackId, playing and savedIds on the
 * adapter, and TrackViewHolder reads them when it draws the selection state. Selection and
 * play-state changes go through selectTrackById, which sends a "payload_focus" partial update so
 * only the highlight and animation are redrawn, not the whole row.
 */
package app.music.picker

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import app.holder.BaseViewHolder
import app.remoteconfig.BaseListAdapter
import androidx.viewbinding.ViewBindings
import app.extensions.hideView
import app.extensions.showView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import app.music.MusicTrack
import app.util5.TimeFormatter

class TrackAdapter(context: Context, items: ArrayList<Any>) : BaseListAdapter(context, items) {

    var onTrackClick: PickerActionListener? = null
    var onBookmarkClick: PickerActionListener? = null
    /**
     * Rows compare their track against this id when bound; changing it does not by itself redraw
     * any row.
     */
    var selectedTrackId: String? = null
    var playing = false
    /**
     * Read only during a full bind, to choose the bookmark icon.
     */
    var savedIds: Set<String> = emptySet()

    val durationFormatter by lazy { TimeFormatter() }
    /**
     * Both shape models are built once and shared by every row: size 0f for unselected covers and
     * 24f for the selected one.
     */
    val unselectedShape by lazy { ShapeProvider.create(this, size = 0f) }
    val selectedShape by lazy { ShapeProvider.create(this, size = 24f) }

    /**
     * Items are compared by id alone, so a track whose other fields change still counts as the
     * same item.
     */
    override fun areItemsEqual(oldItem: Any, newItem: Any): Boolean {
        val oldTrack = oldItem as MusicTrack
        val newTrack = newItem as MusicTrack
        return oldTrack.id == newTrack.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = inflater.inflate(2131558602, parent, false)
        // Id of the child view that is checked next; reported if it is missing
        var missingId = 2131362637
        // Required children are looked up in turn, and missingId moves forward before each lookup,
        // so the exception names the first view that was not found.
        val bookmarkButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362637)
        if (bookmarkButton != null) {
            missingId = 2131362697
            val coverImage = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362697)
            if (coverImage != null) {
                missingId = 2131362832
                val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362832)
                if (animationView != null) {
                    missingId = 2131362872
                    // This child is checked for presence but not kept in the binding.
                    if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362872) != null) {
                        missingId = 2131363768
                        val durationText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363768)
                        if (durationText != null) {
                            missingId = 2131363835
                            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363835)
                            if (titleText != null) {
                                missingId = 2131363839
                                val trendingBadge = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363839)
                                if (trendingBadge != null) {
                                    val rootLayout = view as ConstraintLayout
                                    val binding = OverlayControls(
                                        rootLayout, bookmarkButton, coverImage, animationView,
                                        durationText, titleText, trendingBadge, 3
                                    )
                                    return TrackViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so an incomplete layout fails at row creation
        // rather than later during binding.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val vh = holder as TrackViewHolder
        val track = items[position] as MusicTrack
        val b = vh.binding
        val coverImage = b.coverImage as ShapeableImageView
        val trendingBadge = b.trendingBadge as AppCompatTextView

        (b.titleText as AppCompatTextView).text = track.title
        (b.durationText as AppCompatTextView).text = TimeFormatter.formatDuration(track.durationMs.toInt())

        if (track.isTopTrending) trendingBadge.showView() else trendingBadge.hideView()

        (b.bookmarkButton as AppCompatImageView).setImageResource(
            if (track.id in savedIds) R.drawable.ic_bookmark_lv
            else R.drawable.ic_bookmark
        )

        // Glide is used only for non-empty URLs, and a failed load shows the same placeholder as
        // the empty case; setting the placeholder directly keeps a recycled row from showing its
        // previous cover.
        if (track.thumbnailUrl.isNotEmpty()) {
            Glide.with(context)
                .load(track.thumbnailUrl)
                .placeholder(R.drawable.ic_music_placeholder)
                .error(R.drawable.ic_music_placeholder)
                .into(coverImage)
        } else {
            coverImage.setImageResource(R.drawable.ic_music_placeholder)
        }

        // Selection state is applied last, so the highlight and animation match the current
        // selectedTrackId and playing values.
        vh.updateSelectionState(track)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: List<Any>) {
        val vh = holder as TrackViewHolder
        // A focus payload redraws only the selection state and skips text and image reloads; any
        // other payload list, including an empty one, falls back to a full bind.
        if (payloads.contains("payload_focus")) {
            val track = items[position] as MusicTrack
            vh.updateSelectionState(track)
            return
        }
        onBindViewHolder(vh, position)
    }

    fun selectTrackById(trackId: String?) {
        if (trackId == null) return
        // Linear scan by id; a null or unknown id leaves every row unchanged.
        val index = items.indexOfFirst { (it as MusicTrack).id == trackId }
        if (index >= 0) {
            // A range of one row with a payload, so the payload overload above handles it.
            notifyItemRangeChanged(index, 1, "payload_focus")
        }
    }
}
