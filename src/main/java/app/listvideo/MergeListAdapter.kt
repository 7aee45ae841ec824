/*
 * RecyclerView adapter that lists video folders, one row per ItemFolderGallery, showing a Glide
 * thumbnail of the folder's first video, the folder name and the video count. The screen type
 * given at construction fixes the holder class (RelativeViewHolder for 0, FolderViewHolder
 * otherwise), how a missing context or video is handled, and the mode passed to each row's
 * ClickHandler. Callers must assign items and context before the list is laid out, because the
 * count and holder creation read them without null handling.
 */
package app.listvideo

import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.adapter.FolderViewHolder
import app.dispatch4.RecyclerPanelBinding
import app.model.ItemFolderGallery
import app.model.VideoInfo
import app.listvideo.listener.ListVideoClickAction
import app.ui.ClickHandler
import app.video.VideoThumbnail
import com.bumptech.glide.Glide
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity

class MergeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each element is cast to ItemFolderGallery on bind, and reading the list before it is
     * assigned throws.
     */
    lateinit var items : ArrayList<Any>
    /**
     * Type 0 casts it to ListVideoActivity, and other types need it to be non-null in order to
     * inflate rows.
     */
    var context : Context? = null
    var extra : Any? = null
    val viewType : Int

    /**
     * The screen type is fixed for every row. It decides the holder, binding and click mode. The
     * viewType passed to onCreateViewHolder is ignored.
     */
    constructor(screenType : Int) {
        this.viewType = screenType
    }

    override fun getItemCount(): Int {
        when(viewType) {
            0 -> return items.size
            else -> return items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType) {
            0 -> {
                val viewHolder = holder as RelativeViewHolder
                val item = items[position] as ItemFolderGallery
                val binding = viewHolder.binding
                val context = (viewHolder.adapter.context as ListVideoActivity)
                // Type 0 expects at least one video, since listVideo[0] is read without a size
                // check.
                val image = (item.listVideo[0] as VideoInfo).path
                val managerRequestBuilder = Glide.with(context)
                // Blank paths load nothing
                val builder = managerRequestBuilder.load(image?.takeUnless { it.isBlank() }?.let { VideoThumbnail(it) })
                // A null or blank path gives Glide a null model, so the recycled view's earlier
                // thumbnail request is replaced rather than left showing.
                builder.into(binding!!.thumbnailView as AppCompatImageView)
                (binding!!.nameView as AppCompatTextView).setText(item.nameFolder)
                (binding!!.countView as AppCompatTextView).setText("" + item.listVideo.size)
                // Each bind sets a fresh listener, so a row never keeps the handler of its
                // previous item. Type 0 uses mode 1 and the other type uses mode 2.
                viewHolder.itemView.setOnClickListener(ClickHandler(1, this, viewHolder))
            }
            else -> {
                val viewHolder = holder as FolderViewHolder
                val item = items[position] as ItemFolderGallery
                val folder = item.listVideo
                // With no context the whole bind is skipped, and a recycled row keeps its old
                // name, count and thumbnail.
                viewHolder.adapter.context?.let { context ->
                    val binding = viewHolder.binding
                    val firstVideo = folder.firstOrNull() as VideoInfo?
                    firstVideo?.let { video ->
                        val path = video.path
                        // Unlike type 0, a null path makes no Glide call at all and leaves the old
                        // image in place; only a blank path clears it.
                        if(path != null) {
                            Glide.with(context).load(
                                path.takeUnless { it.isBlank() }?.let { VideoThumbnail(it) }
                            ).into(binding.thumbnailView as AppCompatImageView)
                        }
                    }
                    val tvName = binding.nameView as AppCompatTextView
                    tvName.setText(item.nameFolder)
                    (binding.countView as AppCompatTextView).setText(folder.size.toString())
                }

                viewHolder.itemView.setOnClickListener(ClickHandler(2, this, viewHolder))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when(this.viewType) {
            0 -> {
                val activity = context as ListVideoActivity
                return RelativeViewHolder(this, RecyclerPanelBinding.inflate(LayoutInflater.from(activity), parent))
            }
            else -> return FolderViewHolder(this, RecyclerPanelBinding.inflate(LayoutInflater.from(context!!), parent))
        }
    }

    /** Gets the index of the tapped folder; ClickHandler reads it, or else the list screen in extra, as callback. */
    var selectedCallback: ListVideoClickAction? = null
    /**
     * selectedCallback wins when both are set, and with neither set callback is null.
     */
    val callback: Any? get() = selectedCallback ?: extra
}
