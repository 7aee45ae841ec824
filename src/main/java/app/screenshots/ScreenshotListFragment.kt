/*
 * Shows images from the screenshot folder in a three-column grid. Files are read on the IO
 * dispatcher and shown in pages of thirty. requestPermissionAndLoad reads up to sixty images and
 * shows the first page grouped by date, keeping the rest in pendingItems. When it finds sixty, it
 * reads the whole folder again and adds the unseen images to pendingItems. moveNextPage moves the
 * next page from pendingItems into displayItems and swaps a trailing loading row in and out.
 * EventBus events and the delete result all lead back to a reload, either directly or through
 * postRefresh.
 */
package app.screenshots

import app.extensions.showView
import app.extensions.hideView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.videolist.ItemClickListener
import app.videolist.MediaListAdapter
import app.remoteconfig.BaseFragment
import app.ui.binding.ListScreenBinding
import app.event.PermissionRequestEvent
import event.ScreenShotEvent
import app.permission.DependencyFactory
import app.ui.state.StateListener
import app.util5.ImageLoader
import app.util5.ScreenshotUtilsKt as MediaGroupingHelper
import app.util5.VideoFileHelper
import app.model.ImageItem
import app.permissions.PermissionManager
import app.dispatch.SwitchComparator
import app.recording.StoragePaths
import app.view.setOnTouchAction
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.CustomGridLayout
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import android.media.MediaScannerConnection
import android.os.Build
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import kotlin.math.min

class ScreenshotListFragment : BaseFragment<ListScreenBinding>(), ItemClickListener {
    //--------------------------------------------------
    // Adapter & Data
    //--------------------------------------------------

    var adapter: MediaListAdapter? = null
    /**
     * Both lazies come from DependencyFactory and are cast by the getters below. A value of
     * another type throws ClassCastException at first access.
     */
    private val screenshotListLazy = lazy(DependencyFactory(3))
    private val viewModelLazy = lazy(DependencyFactory(4))

    @Suppress("UNCHECKED_CAST")
    private val screenshotList: MutableList<ImageItem>
        get() = screenshotListLazy.value as MutableList<ImageItem>

    private val viewModel: MediaGroupingHelper
        get() = viewModelLazy.value as MediaGroupingHelper

    /**
     * Rows handed to the adapter: the output of groupByDate, followed by one ITEM_LOADING_TYPE row
     * while pendingItems still holds images.
     */
    var displayItems = ArrayList<ImageItem>()
    /**
     * Images read from disk but not yet shown; each page is taken from its front.
     */
    private var pendingItems = ArrayList<ImageItem>()
    private var loadedCount = 0
    //--------------------------------------------------
    // Dependencies
    //--------------------------------------------------
    val permissionChecker by inject<PermissionManager>()
    private val themeProvider by inject<StoragePaths>()
    private val screenshotRepository by inject<VideoFileHelper>()

    //--------------------------------------------------
    // State & Lifecycle
    //--------------------------------------------------

    var isLoading = false
    /**
     * Set by showContentOrPermission and never reset here; while it is false, the permission event
     * triggers a reload.
     */
    private var isResumed = false
    /**
     * True from setupObservers until onDestroyView; showContentOrPermission and postRefresh touch
     * the binding only while it holds.
     */
    private var isViewReady = false

    override fun getLayoutResId(): Int = R.layout.list_screen
    /**
     * Touching the placeholder title starts a load, so the user can retry after granting access.
     */
    override fun setupViews() {
        updatePermissionUi()
        binding.placeholder.titleText.setOnTouchAction { requestPermissionAndLoad() }
        binding.recyclerView.addOnScrollListener(ScreenshotScrollListener(this))
    }

    /**
     * Marks the view as ready; postRefresh ignores calls made before this runs.
     */
    override fun setupObservers() {
        with(binding) {
            isViewReady = true
        }
    }

    /**
     * These navigation calls do nothing when the host activity is not MainActivity.
     */
    override fun openHome() {
        (activity as? MainActivity)?.openHome()
    }

    override fun openRecordings() {
        (activity as? MainActivity)?.openRecordings()
    }

    //--------------------------------------------------
    // UI Setup
    //--------------------------------------------------


    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            //only for android 13+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The home toolbar's delete request (the contract the first commit names, V_2(4), is the
                // intent-sender one in every other screen): agreed, the list reloads.
                val isGranted = result.resultCode == android.app.Activity.RESULT_OK
                // On RESULT_OK the recording tab is shown and the list reloads; any other result
                // code only shows a toast.
                if (isGranted) {
                    (activity as? MainActivity)?.showRecordingTab()
                    requestPermissionAndLoad()
                }
                else Toast.makeText(context, R.string.msg_permission_not_granted, Toast.LENGTH_SHORT)
                    .show()
            }
        }

    /**
     * Clears the rows first. With any media access it reloads and hides the placeholder; without
     * access it shows the placeholder. It does nothing when the fragment has no activity.
     */
    fun reloadAfterResult() {
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            Toast.makeText(fragmentActivity, 2131952190, Toast.LENGTH_SHORT).show()
            displayItems.clear()
            if (permissionChecker.hasAnyMediaAccess()) {
                requestPermissionAndLoad()
                binding.placeholder.rootView.hideView()
                return
            }
            binding.placeholder.rootView.showView()
        }
    }

    /**
     * Pull-to-refresh is always disabled here. The placeholder shows only without media access,
     * and its subtitle asks for read-media permission on Android 13+ or storage permission below
     * that.
     */
    fun updatePermissionUi() {
        if (activity == null) return
        binding.refreshLayout.setEnabled(false)
        with(binding.placeholder) {
            if (permissionChecker.hasAnyMediaAccess()) {
                rootView.hideView()
            } else {
                rootView.showView()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                binding.placeholder.subtitleText.setText(R.string.msg_permission_readmedia)
                return
            }
            binding.placeholder.subtitleText.setText(R.string.msg_permission_readstorage)

        }
    }


    /**
     * Marks the fragment resumed even before the view is ready. When rows already exist, the
     * current list stays on screen; otherwise the list hides and linearLayout shows while loading.
     */
    fun showContentOrPermission() {
        isResumed = true
        if (!isViewReady) return
        if (displayItems.isNotEmpty()) return
        with(binding) {
            recyclerView.hideView()
            linearLayout.showView()
            placeholder.rootView.hideView()
        }
    }

    /**
     * Files are read on Dispatchers.IO, and views are touched only inside
     * withContext(Dispatchers.Main). isFragmentAttached is checked again after each switch, since
     * the view may be gone by then.
     */
    fun requestPermissionAndLoad() {
        showContentOrPermission()

        val scope = lifecycleScope
        scope.launch(Dispatchers.IO) {
            if (!isFragmentAttached) return@launch
            val context = this@ScreenshotListFragment.activity ?: context ?: return@launch
            val screenshotPath = themeProvider.getScreenshotPath(context)

            // The first read is capped at 60 images so the first page appears quickly; reaching
            // that cap triggers the full read further down.
            val videos = screenshotRepository.listImagesInFolder(60, screenshotPath)
            // The full read below uses the same comparator, so both lists share one order and the
            // dedup keeps that order.
            videos.sortWith(SwitchComparator(14))

            withContext(Dispatchers.Main) {
                if (!isFragmentAttached) return@withContext
                // When the read returns nothing, pendingItems keeps its earlier content, and the
                // status view appears only if that is empty too.
                if (videos.isNotEmpty()) {
                    pendingItems.clear()
                    loadedCount = 0
                    pendingItems = videos
                }
                binding.run {
                    recyclerView.showView()
                    linearLayout.hideView()

                    if (pendingItems.isEmpty()) {
                        status.showView()
                        recyclerView.hideView()
                        return@withContext
                    }
                }
                if (activity != null) {
                    screenshotList.clear()
                    // Worked case: 45 pending images put 30 into screenshotList and leave 15
                    // pending; 20 pending images all move and pendingItems ends empty.
                    if (pendingItems.size > 30) {
                        for (i in 0 until 30) {
                            screenshotList.add(pendingItems[i])
                        }
                        for (i in 0 until 30) {
                            // Removing index 0 thirty times drops exactly the thirty images just
                            // copied.
                            pendingItems.removeAt(0)
                        }
                    } else {
                        screenshotList.addAll(pendingItems)
                        pendingItems.clear()
                    }
                    displayItems.clear()
                    // groupByDate returns a new list, so the clear above empties only the list
                    // being replaced.
                    displayItems =
                        viewModel.groupByDate(
                            this@ScreenshotListFragment.context ?: requireActivity(),
                            screenshotList
                        )

                    // The loading row is added only after a full page when images remain. If
                    // exactly 30 images were found, pendingItems is empty and no row is added.
                    if (screenshotList.size == 30 && pendingItems.isNotEmpty()) {
                        displayItems.add(ImageItem(ITEM_LOADING_TYPE))
                    }
                    val fragmentActivity = activity
                    if (fragmentActivity != null) {
                        // A new adapter is built on each load. It receives screenshotList and
                        // displayItems by reference, so moveNextPage's later changes reach it
                        // through the notify calls.
                        adapter = MediaListAdapter(
                            fragmentActivity,
                            screenshotList,
                            displayItems,
                            this@ScreenshotListFragment,
                            this@ScreenshotListFragment,
                            permissionLauncher,
                            prefs,
                            themeProvider,
                            screenshotRepository,
                            ImageLoader(fragmentActivity),
                            viewModel
                        )
                    }
                    activity
                    val layoutManager =
                        CustomGridLayout(3).apply {
                            // Headers, ads and the loading row take the full width
                            spanSizeLookup =
                                object : GridLayoutManager.SpanSizeLookup() {
                                    // Rows of null, ads or loading type take all 3 spans; other
                                    // rows take 1. A position past the end of displayItems gets 1.
                                    override fun getSpanSize(pos: Int): Int =
                                        when (displayItems.size > pos && (displayItems[pos].type == null || displayItems[pos].type == ITEM_ADS_TYPE || displayItems[pos].type == ITEM_LOADING_TYPE)) {
                                            true -> 3
                                            else -> 1
                                        }
                                }
                        }
                    binding.recyclerView.run {
                        setLayoutManager(layoutManager)
                        adapter = this@ScreenshotListFragment.adapter
                        val animator = itemAnimator
                        // With change animations off and every duration at zero, the bulk notify
                        // calls redraw the grid without fades or moves.
                        if (animator is DefaultItemAnimator) {
                            animator.supportsChangeAnimations = false
                            animator.addDuration = 0L
                            animator.removeDuration = 0L
                            animator.moveDuration = 0L
                            animator.changeDuration = 0L
                        }
                    }
                    adapter?.notifyDataSetChanged()
                }
                binding.status.hideView()
            }

            // Reaching the cap of 60 means files may have been missed, so the whole folder is read
            // again on the IO dispatcher.
            if (videos.size >= 60 && isFragmentAttached) {
                val allImageItems =
                    screenshotRepository.listImagesInFolder(Int.MAX_VALUE, screenshotPath)
                allImageItems.sortWith(SwitchComparator(14))
                withContext(Dispatchers.Main) {
                    if (!isFragmentAttached) return@withContext
                    // Keep only items that are neither shown nor pending yet
                    val hashSet: HashSet<String?> = HashSet()
                    displayItems.forEach { hashSet.add(it.path) }
                    pendingItems.forEach { hashSet.add(it.path) }
                    val listMedia1 = ArrayList<ImageItem>()
                    allImageItems.forEach {
                        if (!hashSet.contains(it.path)) listMedia1.add(it)
                    }
                    if (listMedia1.isNotEmpty()) {
                        pendingItems.addAll(listMedia1)
                        // A trailing loading row already stands for the next page; without one,
                        // moveNextPage shows the new images at once.
                        if (displayItems.lastOrNull()?.type != ITEM_LOADING_TYPE) moveNextPage()
                    }
                }
            }
        }
    }


    //--------------------------------------------------
    // Pagination
    //--------------------------------------------------

    fun moveNextPage() {
        // Does nothing when no images are pending.
        if (pendingItems.isEmpty()) return
        // Worked case: 45 pending images give a page of 30 and leave 15; 10 pending images give a
        // page of 10 and leave none.
        val sublist =
            pendingItems.subList(0, min(MORE_MEDIA_PAGE_SIZE, pendingItems.size))
        // screenshotList now holds only this page, not everything shown so far.
        screenshotList.clear()
        screenshotList.addAll(sublist)
        // The subList is a view backed by pendingItems, so clearing it removes the page from
        // pendingItems.
        sublist.clear()


        val last = displayItems.lastOrNull()
        // The loading row is removed and notified first, so the range inserted below starts right
        // after the last real row.
        if (last?.type == ITEM_LOADING_TYPE) {
            val position = displayItems.size - 1
            displayItems.removeAt(position)
            adapter?.notifyItemRemoved(position)
        }

        // tim vi tri cuoi cung
        val lastMedia = displayItems.lastOrNull { it.type == null }?.path

        // The last null-type row already shown is matched by path in the new grouping and dropped
        // there, so that row is not added twice.
        val itemsWithDate = viewModel.groupByDate(context ?: requireActivity(), screenshotList)
        itemsWithDate.firstOrNull { it is ImageItem && it.type == null && it.path == lastMedia }
            ?.let { itemsWithDate.remove(it) }


        val lastCount = displayItems.size
        displayItems.addAll(itemsWithDate)
        // A fresh loading row is added while images remain, and it counts in the inserted range.
        if (pendingItems.isNotEmpty()) displayItems.add(ImageItem(ITEM_LOADING_TYPE))

        adapter?.notifyItemRangeInserted(lastCount, displayItems.size - lastCount)

    }

    //--------------------------------------------------
    // Item Actions
    //--------------------------------------------------


    fun postRefresh() {
        // The reload is posted to the RecyclerView's queue and runs on the main thread after the
        // current work. Calls made while isViewReady is false are dropped.
        if (isViewReady)
            binding.recyclerView.post { requestPermissionAndLoad() }
    }

    /**
     * Sticky, so an event posted before onStart registers this fragment is still delivered. It
     * reloads only when nothing is shown or the fragment was never resumed, then removes the event
     * so it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun eventListenerRequestPermission(event: PermissionRequestEvent?) {
        if (displayItems.isEmpty() || !isResumed) {
            postRefresh()
        }
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * The adapter's pendingItem, if any, is cast to StateListener and refreshed, then cleared.
     * isViewReady turns false after super, so later postRefresh calls do nothing.
     */
    override fun onDestroyView() {
        adapter?.also {
            val job = it.pendingItem
            if (job != null) (job as StateListener).refresh()
            it.pendingItem = null
        }
        super.onDestroyView()
        isViewReady = false
    }

    override fun onStart() {
        super.onStart()
        // The fragment receives events only between onStart and onStop; sticky events posted while
        // it is stopped arrive at the next register.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Asks the scanner to index the new file; the scan callback calls postRefresh, which hands the
     * reload to the view's queue.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subscribeScreenShotEvent(screenShotEvent: ScreenShotEvent) {
        // Asks the media scanner to index the new file; the list reloads when the scan completes.
        MediaScannerConnection.scanFile(
            context,
            arrayOf<String?>(screenShotEvent.path),
            null as Array<String?>?
        ) { _, _ -> postRefresh() }
        // Removing the sticky copy keeps a later register from scanning the same file again.
        EventBus.getDefault().removeStickyEvent(screenShotEvent)
    }

    override fun openSettings() {
        (activity as? MainActivity)?.openSettings()
    }

    /** Every row is selected by hand: the home toolbar's select item offers to clear them all. */
    fun onAllSelected() = setSelectIcon(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.drawable.ic_cancel_all)

    /** A row was deselected: the home toolbar's select item offers to select all again. */
    fun onSelectionCleared() = setSelectIcon(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.drawable.ic_select_all)

    /** A long press started select mode: the home toolbar shows its select items. */
    fun notifyChanged() {
        (activity as? MainActivity)?.showSelectToolbar()
    }

    /**
     * Does nothing unless the activity is MainActivity with a BaseToolBinding whose toolbar menu
     * contains action_select.
     */
    private fun setSelectIcon(icon: Int) {
        ((activity as? MainActivity)?.binding as? app.ui.binding.BaseToolBinding)?.subPanel?.toolbar?.menu
            ?.findItem(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.action_select)?.setIcon(icon)
    }

    companion object {
        const val INITIAL_POSITION = 0
        /**
         * Page size for moveNextPage; the initial load uses its own literal 30, so the two values
         * must change together.
         */
        private const val MORE_MEDIA_PAGE_SIZE = 30
        private const val ITEM_ADS_TYPE = "TYPE_ADS"
        private const val ITEM_LOADING_TYPE = "TYPE_LOADING"
    }
}
