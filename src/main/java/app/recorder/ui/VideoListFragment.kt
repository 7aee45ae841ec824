/*
 * A pull-to-refresh page that lists the recordings stored in the recording folder, with access to
 * media as its gate. setupViews leads to refreshUI. With access, refreshUI shows the spinner and
 * calls setupAdapter. setupAdapter builds the adapter once around the shared videoItems list, or
 * clears the existing one, and then starts loadVideoInfoJob on the IO dispatcher. EventBus
 * subscribers react to deletes, saves, renames, status changes and permission grants. They are
 * registered only between onStart and onStop, and sticky events are removed after use so they do
 * not replay. Jobs and the adapter's running task are dropped in onDestroyView.
 */
package app.recorder.ui

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import events.VideoDeleteEvent
import app.dialog2.CompressDialog
import app.event.PermissionRequestEvent
import app.events.VideoListChangedEvent
import app.events.VideoRenamedEvent as RenameVideoEvent
import app.events.VideoSavedEvent as SaveVideoEvent
import app.view.setOnTouchAction
import app.model.VideoInfo
import app.permission.DependencyFactory
import app.permissions.PermissionManager
import app.recording.StoragePaths
import app.remoteconfig.BaseFragment
import app.sellazo.ActionDispatcher
import app.ui.binding.RefreshListBinding
import app.ui.state.StateListener
import app.extensions.hideView as hide
import app.extensions.showView as show
import app.util5.ActionHelper
import app.util5.ImageLoader
import app.util5.ScreenshotUtilsKt
import app.util5.TimeFormatter
import app.util5.VideoFileHelper
import app.videolist.VideoListAdapter
import app.viewvideo.TextHolder
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import java.io.File

class VideoListFragment : BaseFragment<RefreshListBinding>(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * The coroutine started by loadVideos. It is cancelled before a replacement starts and again
     * in onDestroyView, so at most one reload runs at a time.
     */
    var reloadJob: Job? = null
    /**
     * The Koin lookups below run on first access only, and the same instance is reused for the
     * fragment's lifetime.
     */
    val permissionHelper: PermissionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PermissionManager>() }
    val adHelper: StoragePaths by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<StoragePaths>() }
    var videoAdapter: VideoListAdapter? = null
    val fileUtils: VideoFileHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<VideoFileHelper>() }
    val instanceRegistry: Lazy<ScreenshotUtilsKt> = lazy { get<ScreenshotUtilsKt>() }
    /**
     * It calls requireContext, so its first read must happen while the fragment is attached.
     * setupAdapter reads it only after checking activity.
     */
    val actionHelper: Lazy<ActionHelper> = lazy { ActionHelper(requireContext()) }
    val timeFormatter: Lazy<TimeFormatter> = lazy { get<TimeFormatter>() }
    /**
     * The IO job that fills the list. It is started in setupAdapter and cancelled in
     * onDestroyView.
     */
    var refreshJob: Job? = null
    var loadingDialog: CompressDialog? = null

    /**
     * Set once a system delete request has been handed to the launcher.
     */
    var pendingDelete = false
    /**
     * Set to true by every setupAdapter call. deleteSelectedVideos deletes only while this is
     * false, and otherwise defers.
     */
    var listLoaded = false
    /**
     * Set when a delete was deferred and the loading overlay was shown instead.
     */
    var refreshPending = false
    /**
     * Set by setupAdapter, so a later sticky permission event does not build the adapter a second
     * time.
     */
    var permissionHandled = false
    /**
     * The same list is passed to the adapter as videoInfoList. Rename and status handlers use
     * indexes from it with notifyItemChanged, so its order must match the adapter rows. It is
     * cleared only when a new adapter is built.
     */
    val videoItems = ArrayList<VideoInfo>()
    // Đăng ký launcher bên ngoài callback lifecycle
    val deleteLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ActivityResultHandler(this, 0)
        )

    // Đăng ký launcher bên ngoài callback lifecycle
    val secondLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ActivityResultHandler(this, 1)
        )

    override fun getLayoutResId(): Int = R.layout.refresh_list

    /**
     * All view setup is skipped when the fragment has no activity. The collector below still
     * starts.
     */
    override fun setupViews() {
        if (activity != null) {
            refreshUI()
            setupRefresh()
        }
        initViewPager()
    }

    private fun initViewPager() {
        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            collectWithViewLifecycle()
        }
    }

    override fun setupObservers() {
        setupRefresh()
    }

    /**
     * Also called from setupObservers. Setting the refresh listener again replaces the earlier
     * one.
     */
    fun setupRefresh() {
        binding.refreshLayout.setOnRefreshListener(this)

        binding.toolbarBinding.btnRequestPermission.setOnTouchAction {
            requestPermission()
        }

    }

    /**
     * A swipe gesture reloads the list through the same path as a delete refresh.
     */
    override fun onRefresh() {
        refreshVideos()
    }

    fun refreshUI() {
        // Detached fragments do nothing.
        activity?: return
        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.purple_500
            )
        )
        // The permission check decides between loading the list and showing the request prompt.
        if (permissionHelper.hasAnyMediaAccess()) {
            // Permission granted, load content and hide permission UI
            showLoading()
            setupAdapter()
        } else {
            // Permission denied, show permission request UI
            binding.toolbarBinding.llRequestPermission.show()
        }
        // Android 13 and later use the video-specific prompt text, and older versions use the
        // storage text.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
            binding.toolbarBinding.txtRequestPermission.setText(R.string.request_video_title)
        } else {
            binding.toolbarBinding.txtRequestPermission.setText(R.string.request_storage_title)
        }
    }

    fun loadVideos() {
        // Cancelling first means a burst of save events leaves only the last resetAfterDelay
        // running.
        reloadJob?.cancel()
        reloadJob = viewLifecycleOwner.lifecycleScope.launch {
           resetAfterDelay()
        }
    }

    /**
     * Works like refreshUI, but the spinner shows even without access. It also asks the recording
     * view model to update its thumbnail when that model has a binding.
     */
    fun refreshVideos() {
        getActivity() ?:return
        showLoading()
        if (permissionHelper.hasAnyMediaAccess()) {
            setupAdapter()
        } else {
            binding.toolbarBinding.llRequestPermission.show()
        }
        val mainActivity = activity as? MainActivity
        // Stops here when the host is not a MainActivity or has no view model.
        val recordingViewModel = mainActivity?.recordingViewModel ?: return
        if (recordingViewModel.binding != null) {
            recordingViewModel.updateThumbnail()
        }
    }

    fun showNoVideo() {
        // Shows only the empty text. The progress view is not touched here.
        binding.recyclerView.visibility = View.GONE
        binding.txtNoVideo.visibility = View.VISIBLE
    }

    fun showVideoList() {
        binding.recyclerView.show()
        // The progress indicator is hidden at the same moment the list appears.
        binding.llProgress.hide()
    }

    fun showLoading() {
        binding.recyclerView.isVisible = false
        binding.llProgress.isVisible = true
    }

    /**
     * The first call builds the adapter, the listener and the RecyclerView wiring. Later calls
     * reuse the adapter and just clear its items. Every call starts a fresh load and marks the
     * permission as handled.
     */
    fun setupAdapter() {
        val activity = activity ?: return
        if (videoAdapter == null) {
            // Stale rows from an earlier view are dropped before the list is handed to a new
            // adapter.
            videoItems.clear()
            videoAdapter = VideoListAdapter(
                host = activity,
                videoInfoList = videoItems,
                repository = this,
                activity = (activity as MainActivity),
                prefs = prefs,
                launcher = deleteLauncher,
                launcherRename = secondLauncher,
                fileUtils = fileUtils,
                fileHelper = adHelper,
                iconSetter = ImageLoader(getActivity()),
                timeUtils = timeFormatter.value,
                util = instanceRegistry.value,
                actionViewUtils = actionHelper.value
            )
            videoAdapter?.listener =
                ActionDispatcher(11, activity, this)
            binding.recyclerView.apply {
                adapter = videoAdapter
                (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            }
        } else {
            // Clear existing items
            videoAdapter?.clearItems()
            // A recreated view has a new RecyclerView without an adapter, so the kept adapter is
            // attached again.
            if (binding.recyclerView.adapter !== videoAdapter) binding.recyclerView.adapter = videoAdapter
        }
        listLoaded = true
        // The load runs on the IO dispatcher. The folder path is resolved inside the coroutine
        // through requireContext.
        refreshJob = viewLifecycleOwner.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            loadVideoInfoJob(context, this@VideoListFragment, adHelper.getRecordingPath(requireContext()))
        }
        // Reaching here means access was granted, so the request prompt is hidden.
        binding.toolbarBinding.llRequestPermission.hide()

        permissionHandled = true
    }

    /**
     * The adapter outlives the view. Its running task is notified and released before the view
     * goes away, and both jobs are cancelled after super.
     */
    override fun onDestroyView() {
        videoAdapter?.apply {
            (runningTask as StateListener?)?.refresh()
            runningTask = null
        }
        super.onDestroyView()
        reloadJob?.cancel()
        refreshJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The check runs only while the permission prompt is still on screen.
        if (binding.toolbarBinding.llRequestPermission.isVisible) {
            viewLifecycleOwner.lifecycleScope.launch {
                startAfterDelay()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only while the fragment is started. Sticky events posted while it was
        // stopped are delivered when it registers again.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault()
            .unregister(this)
        super.onStop()
    }

    /**
     * Deletes the chosen videos right away unless the list is still loading;
     * in that case the request is remembered and the loading overlay is shown.
     */
    fun deleteSelectedVideos() {
        // This branch runs while listLoaded is false. Otherwise the delete is postponed and
        // refreshPending is set.
        if (!listLoaded) {
            // Gọi xóa file
            videoAdapter?.apply {
                // MediaStore.createDeleteRequest needs Android 11 or later. On older versions
                // nothing is deleted here, but pendingDelete is still set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        val contentResolver = context.contentResolver
                        val uris = ArrayList<Uri>()
                        // In select mode every row is collected, and otherwise only the rows in
                        // getSelected.
                        if (selectMode) {
                            for (item in items as List<VideoInfo>) {
                                // Only files that still exist and have a MediaStore uri are part
                                // of the request.
                                if (File(item.fileName).exists()) {
                                    val uri = item.uri
                                    if (uri != null) {
                                        uris.add(uri)
                                    }
                                }
                            }
                        } else {
                            for (item in getSelected()) {
                                if (File(item.fileName).exists()) {
                                    val uri = item.uri
                                    if (uri != null) {
                                        uris.add(uri)
                                    }
                                }
                            }
                        }
                        // The system shows its own confirmation, and the result returns through
                        // deleteLauncher's handler.
                        val pendingIntent = MediaStore.createDeleteRequest(contentResolver, uris)
                        val intentSender = pendingIntent.intentSender
                        deleteLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                    } catch (e: Exception) {
                        Toast.makeText(context, 2131951945, Toast.LENGTH_SHORT).show()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            pendingDelete = true
            return
        }
        refreshPending = true
        binding.layoutLoading.visibility = View.VISIBLE
    }

    /**
     * Refreshes the row of the video whose status changed
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun changeStatusVideoNew(holder: TextHolder) {
        // Only the first row whose file name matches holder.text is refreshed. return@apply leaves
        // just the apply block, so the sticky event is still removed.
        videoAdapter?.apply {
            videoItems.forEach { item ->
                if (item.fileName == holder.text) {
                    notifyItemChanged(videoItems.indexOf(item))  // Gọi adapter để cập nhật UI
                    return@apply
                }
            }
        }

        EventBus.getDefault().removeStickyEvent(holder)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun eventListenerRequestPermission(event: PermissionRequestEvent) {
        // The adapter is built only once and only if access is now present. The sticky event is
        // removed either way.
        if (!permissionHandled && getActivity() != null) {
            if (permissionHelper.hasAnyMediaAccess()) {
                // Permission granted, load content and hide permission UI
                setupAdapter()
            }
        }
        EventBus.getDefault()
            .removeStickyEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshDeleteVideo(event: VideoDeleteEvent?) {
        // Reloads the list and then switches the host screen to its home tab.
        refreshVideos()
        (activity as? MainActivity)?.showHomeTab()
        EventBus.getDefault().removeStickyEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshSaveNewSVideo(event: SaveVideoEvent?) {
        getActivity() ?: return
        // loadVideos cancels the job again. The null also clears the field if the fragment is
        // stopped before the new job is set.
        reloadJob?.cancel()
        reloadJob = null
        loadVideos()
        // onVideoListChanged passes null, so a non-sticky change has nothing to remove.
        event?.let { EventBus.getDefault().removeStickyEvent(it) }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun renameVideoItem(event: RenameVideoEvent) {
        // The row is changed in place and only that row is rebound. If no row has the old name,
        // the function returns at once.
        videoAdapter?.apply {
            val index = videoItems.indexOfFirst { it.fileName == event.oldFileName }
            if (index < 0) return

            videoItems[index].apply {
                fileName = event.newFileName
                title = event.newTitle
            }
            notifyItemChanged(index)
        }
    }

    /** Shows the empty text once no recording is left in the list, the list otherwise. */
    fun updateEmptyState() {
        if (videoItems.isEmpty()) showNoVideo() else showVideoList()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /** A video was added, renamed, copied into the gallery or repaired: the list reloads. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoListChanged(event: VideoListChangedEvent) = refreshSaveNewSVideo(null)

    /** The home screen that holds this page (set when the pager is built). */
    @JvmField
    var hostActivity: MainActivity? = null
    /** Asks for access to the videos; the grant comes back as a PermissionRequestEvent. */
    fun requestPermission() {
        // Nothing happens while the fragment is detached.
        activity?.let { permissionHelper.requestStoragePermissions(it, 100, true) }
    }

    /** After a multi-delete: the deleted rows leave the list and select mode ends. */
    fun exitSelectionMode() {
        videoAdapter?.apply {
            @Suppress("UNCHECKED_CAST")
            val rows = items as MutableList<Any?>
            // In select mode every row is removed, and a copy is passed so the list is not read
            // while it shrinks. Otherwise only the selected rows are removed.
            rows.removeAll(if (selectMode) ArrayList(rows) else getSelected().toSet())
            getSelected().clear()
            selectMode = false
            // The removals can be scattered, so the whole list is rebound rather than single rows.
            notifyDataSetChanged()
        }
        // Once the last row is gone, the empty text replaces the list.
        updateEmptyState()
    }

    /** The recordings grid's adapter, which the home screen's delete confirmation empties. */
    val gridItems: VideoListAdapter? get() = videoAdapter
}
