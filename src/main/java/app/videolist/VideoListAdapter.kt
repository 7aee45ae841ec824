/*
 * Backs a list of recordings held as VideoInfo items, giving each item one of two row layouts and
 * binding its thumbnail, name, size, time, favourite and repaired markers and click handlers.
 * Selection state lives in selectMode, selectAllActive and a lazily built selected list;
 * onBindViewHolder reads them to swap the action icons for a badge, and clearItems resets them.
 * Deletion runs three ways: a confirm dialog, batch file deletion followed by a media rescan, and
 * on API 30 and later a MediaStore delete request handed to the launcher. While isRecording
 * returns true, both batch deletes skip the file named under PREFS_FILE_NAME_RECORDING.
 */
package app.videolist

import app.extensions.showView
import app.extensions.hideViewInvisible
import app.extensions.hideView
import android.app.AlertDialog
import android.content.Context
import android.content.IntentSender
import android.os.Build
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.capture.ServiceFactory
import app.holder.BaseViewHolder
import app.holder.TimeFormat
import app.prefs.AppPreferences
import app.purchase.PurchaseHelper
import app.recorder.ui.VideoListFragment
import app.recording.StoragePaths
import app.remoteconfig.BaseListAdapter
import app.repair.RepairManager
import app.helpers.ActivityHelpers
import app.model.VideoInfo
import app.dispatch3.DialogDismissListener
import app.dispatch3.DispatchCallback
import app.sellazo.ActionDispatcher
import app.ui.binding.MediaItemBaseBinding
import app.ui.binding.OptionRowBinding
import app.ui.state.StateListener
import app.util5.ActionHelper
import app.util5.ScreenshotUtilsKt
import app.util5.ImageLoader
import app.util5.TimeFormatter
import app.util5.VideoFileHelper
import app.util5.formatFileSize
import app.util5.getMediaId
import app.video.VideoThumbnail
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import java.io.File
import java.util.LinkedHashSet

class VideoListAdapter(
    host: FragmentActivity,
    videoInfoList: ArrayList<VideoInfo>,
    val repository: VideoListFragment,
    val activity: MainActivity?,
    val prefs: AppPreferences,
    val launcher: ActivityResultLauncher<IntentSenderRequest>,
    val launcherRename: ActivityResultLauncher<IntentSenderRequest>,
    val fileUtils: VideoFileHelper,
    val fileHelper: StoragePaths,
    val iconSetter: ImageLoader,
    val timeUtils: TimeFormatter,
    val util: ScreenshotUtilsKt,
    val actionViewUtils: ActionHelper
) : BaseListAdapter(host, videoInfoList) {

    /**
     * When true and selectMode is false, each row shows a badge chosen by that item's isSelected
     * flag.
     */
    var selectAllActive: Boolean = false
    /**
     * Checked before selectAllActive in onBindViewHolder, so while it is true every row shows the
     * ic_modify badge whatever isSelected holds.
     */
    var selectMode: Boolean = false
    var listener: ActionDispatcher? = null
    /**
     * Holds the row of the last delete request; it is set before the file check, so it changes
     * even when the file is missing and no request is launched.
     */
    var pendingDeletePosition = 0
    /**
     * Typed as Any, but clearItems casts it to StateListener, so anything stored here other than a
     * StateListener or null makes clearItems throw ClassCastException.
     */
    var runningTask: Any? = null

    var savedPosition: Int = 0
    /**
     * Insertion-ordered paths already logged by the corrupt-row tracker; add returns false for a
     * duplicate, which blocks a second event for the same path.
     */
    val addedPaths: MutableSet<String> = LinkedHashSet()
    /**
     * Built on the first getSelected call; the unchecked cast means a list holding other element
     * types fails only when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    val selectedItems: Lazy<MutableList<VideoInfo>> = lazy { ServiceFactory(28).invoke() as MutableList<VideoInfo> }
    var searchText: String? = ""

    /** The row and new name of a rename waiting for the user's write permission. */
    var pendingRenamePosition = 0
    var pendingRenameName: String? = null

    /**
     * Builds a cancelable dialog whose positive button gets a ConfirmClickListener carrying the
     * row position and whose negative button gets DialogDismissListener(2).
     */
    fun showDeleteDialog(position: Int) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(2131951731)
        builder.setCancelable(true)
        builder.setPositiveButton(2131953197, ConfirmClickListener(this, position))
        builder.setNegativeButton(2131952479, DialogDismissListener(2))
        builder.create().show()
    }

    override fun getItemViewType(position: Int): Int {
        // Processing items use view type 1, which onCreateViewHolder turns into the header layout
        // and a CorruptItemHolder. All other items use type 0 and get an ItemHolder.
        return if ((items[position] as VideoInfo).isProcessing) 1 else 0
    }

    /**
     * Every value is read through holder.adapter rather than this, so a holder always binds
     * against the adapter that created it.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is ItemHolder) {
            val adapter = holder.adapter
            val ctx: Context = adapter.context
            val fileHelper2 = adapter.fileUtils
            val videoInfo = adapter.items[position] as VideoInfo

            // A null or blank fileName loads a null model; with DiskCacheStrategy.NONE each bind
            // decodes the frame again instead of reading Glide's disk cache, and override sets the
            // decode size to 248 by 154.
            Glide.with(ctx)
                .load(
                    videoInfo.fileName?.takeIf { !it.isBlank() }?.let { VideoThumbnail(it) }
                )
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(248, 154)
                .into(holder.binding.avatarView)

            holder.binding.durationView.text = videoInfo.dateText ?: "unknown"

            // replace removes every occurrence, not just a suffix or prefix, so
            // "eRecord_item_clip.mp4" shows as "clip".
            videoInfo.title?.let { title ->
                val clean = title.replace(".mp4", "")
                holder.binding.dateView.text =
                    clean.replace("eRecord_item_", "")
            }

            holder.binding.extraView.text = TimeFormat.format(
                videoInfo.timestamp + 500,
                1000,
                adapter.timeUtils
            )

            // Spaces are stripped from the formatted size, so "12 MB" would show as "12MB".
            holder.binding.subtitleView.text =
                formatFileSize(videoInfo.duration).replace(" ", "")

            PurchaseHelper.bindSecondaryClick(
                holder.binding.iconView,
                { view -> ActionDispatcher(7, holder, adapter)(view) }
            )

            // coverView and thumbnailView share one handler class, told apart only by the 0 or 1
            // passed here.
            PurchaseHelper.bindSecondaryClick(holder.binding.coverView, MoreOrTrimClickHandler(holder, 0))

            PurchaseHelper.bindSecondaryClick(holder.binding.thumbnailView, MoreOrTrimClickHandler(holder, 1))

            PurchaseHelper.bindSecondaryClick(
                holder.binding.contentLayout,
                { view -> DispatchCallback(1, holder, adapter, holder.binding)(view) }
            )

            holder.binding.contentLayout.setOnLongClickListener(SelectHoldListener(holder, adapter))

            // extra is preferred; otherwise the id is looked up by file name, with an empty name
            // when fileName is null. A null result from either source throws NullPointerException
            // at the !! below.
            val mediaId = if (videoInfo.extra != null) videoInfo.extra
                          else getMediaId(ctx, videoInfo.fileName ?: "")
            if (adapter.prefs.getFlag(mediaId!!)) {
                holder.binding.overlayView.setImageResource(R.drawable.image_fav_video)
                holder.binding.overlayView.showView()
            } else {
                holder.binding.overlayView.hideView()
            }

            val isRepaired = RepairManager.isRepaired(ctx, videoInfo.fileName)
            // 0 and 8 are View.VISIBLE and View.GONE.
            holder.binding.titleView.setVisibility(if (isRepaired) 0 else 8)

            // Each branch sets all four views because a recycled holder keeps whatever visibility
            // its previous bind left.
            when {
                adapter.selectMode -> {
                    holder.binding.coverView.hideViewInvisible()
                    holder.binding.iconView.hideView()
                    holder.binding.badgeView.showView()
                    holder.binding.thumbnailView.hideView()
                    adapter.iconSetter.loadImage(
                        holder.binding.badgeView,
                        R.drawable.ic_modify
                    )
                }

                adapter.selectAllActive -> {
                    holder.binding.coverView.hideViewInvisible()
                    holder.binding.iconView.hideView()
                    holder.binding.badgeView.showView()
                    holder.binding.thumbnailView.hideView()
                    adapter.iconSetter.loadImage(
                        holder.binding.badgeView,
                        if (videoInfo.isSelected) R.drawable.ic_modify
                        else R.drawable.ic_border_color
                    )
                }

                else -> {
                    holder.binding.coverView.showView()
                    holder.binding.iconView.showView()
                    holder.binding.badgeView.hideView()
                    holder.binding.thumbnailView.showView()
                }
            }
        } else if (holder is CorruptItemHolder) {
            val adapter = holder.adapter
            // Logs the error-video impression once per path
            fun track(key: String?) {
                // add is true only on the first sighting of a path. The pending trigger source is
                // used once and then cleared, so later events fall back to "library".
                key?.takeIf { adapter.addedPaths.add(it) }?.let {
                    val app = holder.binding.root.context.applicationContext
                            as? ERecordApplication
                    ActivityHelpers.logEvent(
                        "trigger_source",
                        app?.pendingMessage ?: "library",
                        "Errorvideo_Show"
                    )
                    app?.pendingMessage = null
                }
            }

            val videoInfo = adapter.items[position] as VideoInfo
            track(videoInfo.fileName)

            // The subtitle text is picked by whether RepairManager reports this file as failed.
            val isBad = RepairManager.isFailed(holder.binding.root.context, videoInfo.fileName)
            holder.binding.subtitleText.setText(if (isBad) 2131953149 else 2131953145)
            holder.binding.titleText.setVisibility(if (videoInfo.isConverted) 0 else 8)

            // titleText and iconImage share RepairDeleteClickHandler, told apart by 0 and 1.
            PurchaseHelper.bindSecondaryClick(
                holder.binding.titleText,
                RepairDeleteClickHandler(holder, adapter, 0)
            )
            PurchaseHelper.bindSecondaryClick(
                holder.binding.iconImage,
                RepairDeleteClickHandler(holder, adapter, 1)
            )

        }
    }

    /**
     * View type 1 must match the value getItemViewType returns for processing items, or those rows
     * would get the normal layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == 1) {
            val binding = DataBindingUtil.inflate<OptionRowBinding>(
                inflater,
                R.layout.item_video_corrupt,
                parent,
                false
            )
            CorruptItemHolder(this, binding)
        } else {
            val binding = DataBindingUtil.inflate<MediaItemBaseBinding>(
                inflater, R.layout.item_video_record,
                parent, false
            )
            ItemHolder(this, binding)
        }
    }

    /**
     * The task is refreshed before being dropped. The size is taken before clear so
     * notifyItemRangeRemoved gets the old count, and an empty list sends no notification.
     * getSelected also forces the lazy list into being.
     */
    fun clearItems() {
        val task = runningTask as StateListener?
        if (task != null) {
            task.refresh()
        }
        runningTask = null
        val size = items.size
        items.clear()
        getSelected().clear()
        selectAllActive = false
        selectMode = false
        if (size > 0) {
            notifyItemRangeRemoved(0, size)
        }
    }

    /**
     * Deletes every entry in the recording folder except the in-progress name. A media rescan runs
     * only when delete returns true, so a failed delete, such as a non-empty subfolder, is skipped
     * silently. A null from list() ends the method.
     */
    fun deleteUnusedFiles() {
        val recordingDir = File(fileHelper.getRecordingPath(context))
        if (!recordingDir.isDirectory) return

        // The file of a recording still in progress is kept
        val inProgress = if (isRecording()) {
            prefs.getString("PREFS_FILE_NAME_RECORDING")
        } else null

        val files = recordingDir.list() ?: return
        for (name in files) {
            if (name == inProgress) continue

            val target =
                File(recordingDir, name).takeIf { it.exists() }

            target?.takeIf {
                it.delete()
            }?.let {
                fileUtils.scanMediaFile(it.path)
            }
        }
    }

    /**
     * Only the bare file name is compared with the in-progress name. Items without a fileName are
     * skipped. Neither the item list nor the selection is changed here.
     */
    fun deleteSelectedFiles() {
        val inProgress = if (isRecording()) {
            prefs.getString("PREFS_FILE_NAME_RECORDING")
        } else null

        for (vi in getSelected()) {
            val path = vi.fileName ?: continue

            if (File(path).name == inProgress) continue

            val target = File(path).takeIf { it.exists() }
            target?.delete()?.takeIf { it }?.let {
                fileUtils.scanMediaFile(path)
            }
        }
    }

    /**
     * Does nothing below API 30, where MediaStore.createDeleteRequest does not exist. A missing
     * file shows a toast and launches nothing; otherwise the request is launched with no options.
     */
    fun requestDeleteItem(position: Int) {
        if (Build.VERSION.SDK_INT < 30) return

        pendingDeletePosition = position

        val vi = items[position] as VideoInfo
        val exists = File(vi.fileName).exists()

        if (!exists) {
            Toast.makeText(context, 2131951945, Toast.LENGTH_SHORT).show()
            return
        }

        val intentSender: IntentSender = MediaStore.createDeleteRequest(
            context.contentResolver,
            listOf(vi.uri)
        ).intentSender

        val request = IntentSenderRequest
            .Builder(intentSender)
            .build()

        launcher.launch(request, null)
    }

    /**
     * The first call creates the list; later calls return the same instance.
     */
    fun getSelected(): MutableList<VideoInfo> {
        return selectedItems.value
    }

    /**
     * True only when the context is a MainActivity whose application is an ERecordApplication with
     * isAppVisible set; any other case gives false, so the batch deletes then skip nothing.
     */
    fun isRecording(): Boolean {
        val ctx = context as? MainActivity
        val app = ctx?.application as? ERecordApplication
        return app != null && app.isAppVisible
    }

    /** Rebinds the first [count] rows, so each shows its selection state. */
    fun selectionChanged(count: Int) = notifyItemRangeChanged(0, count)

    /** Told of a file the list deleted or renamed: the media store rescans that path. */
    val fileListener = FileChangeListener { path ->
        if (path != null) android.media.MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    /**
     * Declared as a fun interface so fileListener above can be written as a lambda.
     */
    fun interface FileChangeListener {
        fun onFileChanged(path: String?)
    }

    /** The home screen's delete confirmation (ActionDispatcher kind 29, MainDialogClickListener). */
    val allSelected: Boolean get() = selectAllActive
    /**
     * Same work as deleteUnusedFiles: every entry in the recording folder except the in-progress
     * file.
     */
    fun deleteAllFiles() = deleteUnusedFiles()
    var disposable: io.reactivex.disposables.Disposable? = null
}
