/*
 * Runs further kinds of the same first/second/third dispatch, and each kind casts its operands
 * before acting. Kind 18 adds a screenshot entry to a fragment's list. Kind 20 hides a preview and
 * restarts a service's overlay job, and kind 22 passes two audio sources to a listener. Kind 26
 * sets up a texture-backed Surface on a renderer and then releases a latch. Kind 27 builds and
 * starts a player for a PlayerView, and kind 28 forwards a purchase result.
 */
package app.tasks

import android.graphics.SurfaceTexture
import android.net.Uri
import android.opengl.GLES20
import android.view.Surface
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity as K_2
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import app.recorder.pipeline.ActionHolder
import coroutine.closeable.CoroutineBuilders
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.gl.FrameListener
import app.gl.TextureRenderer
import app.billing.IncludedLayouts
import androidx.media3.common.MediaItem as MediaItemFactory
import app.model.OverlayEntry
import app.recorder2.OverlayExitTask
import app.util6.ExoPlayerBuilder
import app.screenshot.AdapterRefresh
import app.screenshots.ScreenshotListFragment
import app.screenshot.ScreenshotLoader
import app.model.ImageItem as ScreenshotItem
import app.ui.binding.ImageBindingBase
import app.ui.binding.ListScreenBinding
import app.view.ViewExtensions
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

// Not built (listed in build-excludes.txt). Kinds of TaskDispatcher that nothing in the program constructs and whose operand classes exist in no version of the tree (ScreenshotLoader, AdapterRefresh, OverlayExitTask, TextureRenderer, FrameListener, ExoPlayerBuilder, ActionHolder.sourceListener, PurchaseActivity.player); moved here unchanged from TaskDispatcher.kt.
internal class TaskDispatcherUnusedRoles {
            /**
             * The message is hidden and the list shown first. An adapter refresh is posted to the
             * UI thread only when both the adapter and the fragment's activity are non-null.
             */
            18 -> {
                val change = first as ScreenshotListFragment
                val ctx = second as K_2
                val gridEntry = third as ScreenshotItem
                ScreenshotListFragment.STATE
                val item = (change.binding() as ListScreenBinding).messageText
                ViewExtensions.hide(item)
                val sm = (change.binding() as ListScreenBinding).recyclerView
                ViewExtensions.show(sm)
                if (change.adapter != null) {
                    val result = change.activity
                    if (result != null) result.runOnUiThread(AdapterRefresh(change, 0))
                }
                // Three cases follow. An empty list is reset and refilled by launching
                // ScreenshotLoader in the fragment's lifecycleScope, and the item is not inserted
                // here. A list whose first title matches the header string gets the item at index
                // 1. Otherwise the item and then a new header are both added at index 0, so [X]
                // becomes [header, item, X] and positions 0 and 1 are reported inserted.
                if (change.items.isEmpty()) {
                    change.resetList()
                    CoroutineBuilders.launch(change.lifecycleScope, null, null, ScreenshotLoader(change, null), 3)
                } else if ((change.items[0] as ScreenshotItem).title == ctx.resources.getString(2131953019)) {
                    // A header for this section already exists: insert right below it
                    change.items.add(1, gridEntry)
                    val id = change.adapter
                    if (id != null) id.notifyInserted(1)
                } else {
                    change.items.add(0, gridEntry)
                    change.items.add(0, ScreenshotItem(ctx.resources.getString(2131953019)))
                    val progress = change.adapter
                    if (progress != null) {
                        progress.observable.notifyRangeInserted(0, 2)
                    }
                }
            }
            /**
             * Any running overlay job is cancelled before the field is cleared and a new
             * OverlayExitTask job is launched in the service's lifecycleScope, so overlayJob holds
             * only the newest job. The action button is made clickable again at the end.
             */
            20 -> {
                val viewBinding = first as ImageBindingBase
                val recorderService = second as RecorderService
                val title = third as String
                val view = RecorderService.STATE
                viewBinding.previewLayout.visibility = 4
                val bootstrap = recorderService.overlayJob
                if (bootstrap != null) bootstrap.cancel(null)
                recorderService.overlayJob = null
                val age = recorderService.lifecycleScope
                recorderService.overlayJob = CoroutineBuilders.launch(age, null, null, OverlayExitTask(recorderService, viewBinding, title, null), 3)
                viewBinding.actionButton.setClickable(true)
            }
            22 -> {
                val recorder = first as ActionHolder
                val appSuccess = second as AudioSource
                val callback = third as AudioSource
                // A null sourceListener skips the call; otherwise the sources are passed in the
                // order second, third.
                recorder.sourceListener?.invoke(appSuccess, callback)
            }
            /**
             * The steps run in a fixed order: EGL, program and buffers, then the texture whose id
             * the SurfaceTexture is built from, then the Surface wrapping it. callback.X becomes
             * true only when every step succeeded; any Exception releases the provider instead.
             * countDown sits after the try, so a thread waiting on the latch is woken in both
             * cases and can read X to tell them apart.
             */
            26 -> {
                val provider = first as TextureRenderer
                val callback = second as kotlin.jvm.internal.q_2
                val writePermit = third as CountDownLatch
                try {
                    provider.setupEgl()
                    provider.program = TextureRenderer.createProgram()
                    provider.setupBuffers()
                    val r = IntArray(1)
                    GLES20.glGenTextures(1, r, 0)
                    GLES20.glBindTexture(36197, r[0])
                    GLES20.glTexParameteri(36197, 10241, 9729)
                    GLES20.glTexParameteri(36197, 10240, 9729)
                    GLES20.glTexParameteri(36197, 10242, 33071)
                    GLES20.glTexParameteri(36197, 10243, 33071)
                    provider.textureId = r[0]
                    val delegate = SurfaceTexture(provider.textureId)
                    delegate.setDefaultBufferSize(provider.width, provider.height)
                    delegate.setOnFrameAvailableListener(FrameListener(provider, 0), provider.handler)
                    provider.surfaceTexture = delegate
                    provider.surface = Surface(provider.surfaceTexture)
                    callback.X = true
                } catch (e: Exception) {
                    provider.release()
                }
                writePermit.countDown()
            }
            27 -> {
                val activity = first as PurchaseActivity
                val media = second as String
                val view = third as PlayerView
                PurchaseActivity.STATE
                // The player is built and stored in activity.player first. Every later step reads
                // that property again and is skipped by the safe call if it is null, while
                // setAutoPlay is called directly on the built instance. Finally the view is given
                // the player and kept awake.
                val player = ExoPlayerBuilder(activity)
                val r = player.build()
                activity.player = (r)
                r.setAutoPlay(true)
                val activity2 = activity.player
                activity2?.setRepeat(1)
                val activity4 = activity.player
                activity4?.setMediaItem(MediaItemFactory.fromUri(Uri.parse(media)))
                val activity6 = activity.player
                activity6?.prepare()
                view.setPlayer(activity.player)
                view.setKeepScreenOn(true)
            }
            28 -> {
                PurchaseActivity.handlePurchaseResult(first as PurchaseActivity, second as String, third as String)
            }
}
