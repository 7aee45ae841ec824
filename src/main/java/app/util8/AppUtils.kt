package app.util8

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.room.util.TableInfo
import dbschema.IndexEntry
import androidx.sqlite.db.SupportSQLiteDatabase
import app.analytics.Analytics
import app.dialogs.UnlockDialog
import app.remoteconfig.isActivityAlive
import app.remoteconfig.logScreenEvent
import app.util5.TimeFormatter
import app.util5.buildExtractedMusicPath
import app.proxy.MediaUtils
import app.wrapper.TaggedHolder
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.AbstractFuture
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import java.io.IOException
import java.util.Arrays
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import androidx.camera.camera2.internal.CameraUnavailableExceptionHelper
import androidx.camera.camera2.internal.compat.CameraManagerCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.error.KoinAppAlreadyStartedException

abstract class AppUtils {
    companion object {
        /** Reads all rows from the cursor and returns them sorted. */
        @JvmStatic
        fun readEntries(cursor: Cursor): List<IndexEntry> {
            // Column positions are looked up once before the loop. The cursor is read from its
            // current position to the end and is not closed here, so closing it stays with the
            // caller.
            val idIdx = cursor.getColumnIndex("id")
            val seqIdx = cursor.getColumnIndex("seq")
            val fromIdx = cursor.getColumnIndex("from")
            val toIdx = cursor.getColumnIndex("to")
            // buildList collects every row, then sorted() applies IndexEntry's natural ordering,
            // so the result does not depend on the order the rows arrived in.
            return buildList {
                while (cursor.moveToNext()) {
                    add(
                        IndexEntry(cursor.getInt(idIdx), cursor.getInt(seqIdx),
                            cursor.getString(fromIdx), cursor.getString(toIdx))
                    )
                }
            }.sorted()
        }

        /**
         * Reads index details from "PRAGMA index_xinfo(`name`)"
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readIndexInfo(db: SupportSQLiteDatabase, name: String, unique: Boolean): TableInfo.Index? {
            // Both maps are keyed by seqno, so their values come out in index-position order
            // whatever the row order, and the two lists stay aligned entry for entry. Example:
            // rows (seqno 1, b, desc 1) then (seqno 0, a, desc 0) give columns [a, b] and orders
            // [ASC, DESC].
            val columns = TreeMap<Int, String>()
            val orders = TreeMap<Int, String>()
            db.query(
                "PRAGMA index_xinfo(`" + name + "`)"
            ).use { cursor: Cursor ->
                val seqPos = cursor.getColumnIndex("seqno")
                val cidPos = cursor.getColumnIndex("cid")
                val namePos = cursor.getColumnIndex("name")
                val descPos = cursor.getColumnIndex("desc")
                // No index info when any of the expected columns is missing
                if (seqPos == -1 || cidPos == -1 || namePos == -1 || descPos == -1) {
                    return null
                }
                while (cursor.moveToNext()) {
                    if (cursor.getInt(cidPos) < 0) {
                        // Entries with a negative cid are not table columns
                        continue
                    }
                    val seq = cursor.getInt(seqPos)
                    val column = cursor.getString(namePos)
                    // desc is read as an integer: any value above zero marks a descending column,
                    // and zero or below marks an ascending one.
                    val order =
                        if (cursor.getInt(descPos) > 0) "DESC" else "ASC"
                    columns[seq] = column
                    orders[seq] = order
                }
            }
            val columnsList: List<String> =
                columns.values.toList()
            val ordersList: List<String> =
                orders.values.toList()
            return TableInfo.Index(name, unique, columnsList, ordersList)
        }


        /**
         * Resolves one color for the combined states and sets it as a single-color tint, so the
         * icon keeps that color until this is called again. Nothing changes when the button has no
         * drawable or the list is null or not stateful.
         */
        @JvmStatic
        fun applyIconTint(
            textInputLayout: TextInputLayout,
            iconButton: CheckableImageButton,
            iconColorStateList: ColorStateList?
        ) {
            val icon = iconButton.getDrawable()
            if ((iconButton.getDrawable() != null) && (iconColorStateList != null) && iconColorStateList.isStateful()) {
                // Layout state followed by the button's own state
                val layoutState = textInputLayout.getDrawableState()
                val buttonState = iconButton.getDrawableState()
                // copyOf grows the layout states with zero padding, and arraycopy then fills that
                // tail with the button states. Example: 3 layout states and 2 button states give 5
                // entries, with the button states at indexes 3 and 4.
                val stateSet = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                System.arraycopy(buttonState, 0, stateSet, layoutState.size, buttonState.size)
                val defaultColor = iconColorStateList.getColorForState(
                    stateSet,
                    iconColorStateList.getDefaultColor()
                )
                // mutate() keeps the tint on this drawable's own state instead of state shared
                // with other drawables loaded from the same resource.
                val newIcon: Drawable = icon!!.mutate()
                newIcon.setTintList(ColorStateList.valueOf(defaultColor))
                iconButton.setImageDrawable(newIcon)
            }
        }

        /**
         * Shows the progress dialog, builds the FFmpeg command that extracts the audio
         * of [inputPath] and runs it in the background.
         */
        @JvmStatic
        fun startExtraction(
            activity: ValsaZoActivity,
            inputPath: String,
            formatIndex: Int,
            copyAudio: Boolean,
            holder: TaggedHolder
        ) {
            // The dialog is read and written through the holder's target, while the timestamps and
            // the coroutine scope come from the activity parameter.
            val act = holder.target as ValsaZoActivity

            val current = act.unlockDialog
            // A new dialog is built only when none exists or the current one is hidden, so calls
            // made while it is showing reuse it. It is shown only while the activity is alive,
            // with progress starting at 0.
            if (current == null || !current.isShowing) {
                act.unlockDialog = UnlockDialog(act) { _, _ -> act.unlockDialog?.dismiss() }
                if (act.isActivityAlive()) {
                    act.unlockDialog?.show()
                    act.unlockDialog?.setTitle(act.getString(2131952100))
                    act.unlockDialog?.updateProgress(0)
                }
            }
            val cmd = ArrayList<String>()
            // Index pairs share an extension, so 1 and 2 both give .aac. Zero, negative values and
            // anything above 12 fall back to .pcm.
            val ext: String = when (formatIndex) {
                1, 2 -> buildExtractedMusicPath(inputPath, ".aac")
                3, 4 -> buildExtractedMusicPath(inputPath, ".mp3")
                5, 6 -> buildExtractedMusicPath(inputPath, ".m4a")
                7, 8 -> buildExtractedMusicPath(inputPath, ".wav")
                9, 10 -> buildExtractedMusicPath(inputPath, ".opus")
                11, 12 -> buildExtractedMusicPath(inputPath, ".ogg")
                else -> buildExtractedMusicPath(inputPath, ".pcm")
            }

            // With copyAudio the audio is copied without re-encoding. Even indexes map all audio
            // streams of input 0 and copy every codec; odd ones drop video and copy the audio
            // codec. Example: formatIndex 4 gives -i input -map 0:a -c copy followed by an .mp3
            // path.
            if (copyAudio) {
                if (formatIndex % 2 == 0) {
                    cmd.add("-i")
                    cmd.add(inputPath)
                    cmd.add("-map")
                    cmd.add("0:a")
                    cmd.add("-c")
                    cmd.add("copy")
                    cmd.add(ext)
                } else {
                    cmd.add("-i")
                    cmd.add(inputPath)
                    cmd.add("-vn")
                    cmd.add("-acodec")
                    cmd.add("copy")
                    cmd.add(ext)
                }
            } else {
                // Without copyAudio the audio is re-encoded at quality 0 and cut to the range from
                // the activity's lastProgress to its durationMs, both formatted by
                // TimeFormatter.formatTimestamp.
                cmd.add("-i")
                cmd.add(inputPath)
                cmd.add("-ss")

                cmd.add(TimeFormatter.formatTimestamp(activity.lastProgress))
                cmd.add("-to")
                cmd.add(TimeFormatter.formatTimestamp(activity.durationMs))
                cmd.add("-q:a")
                cmd.add("0")
                cmd.add("-map")
                cmd.add("a")
                cmd.add(ext)
            }

            // The flag is created per call, so it guards only this launch's callback and not other
            // extractions running at the same time.
            val isActive: AtomicBoolean = AtomicBoolean(false)
            // The command runs on the IO dispatcher within the activity's lifecycle scope. Its
            // result is handled through runOnUiThread because the dialog and the holder are
            // touched there.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val output = MediaUtils.execute(cmd)
                activity.runOnUiThread {
                    // Handle the result only once
                    if (!isActive.compareAndSet(false, true)) return@runOnUiThread
                    // On success the dialog is dismissed only if it is still showing and the
                    // activity is alive. Failure goes to onExtractionFailed, which does its own
                    // dismissal.
                    if (MediaUtils.isSuccess(output)) {
                        val dialog = act.unlockDialog
                        if (dialog != null && dialog.isShowing && act.isActivityAlive()) {
                            dialog.dismiss()
                        }
                        // The extracted audio goes to its place in the music folder, which then
                        // opens the preview (TaggedHolder.extractAudio -> TaskRunnable type 0).
                        holder.extractAudio(inputPath, ext)
                    } else {
                        onExtractionFailed(activity)
                    }
                }
            }
        }

        /**
         * Runs the runnable synchronously when already on the main thread; otherwise it posts the
         * runnable to a Handler on the main looper. post returns false when that looper is
         * quitting, and that result goes to MediaUtils.checkState. Both branches use !!, so the
         * runnable must not be null.
         */
        @JvmStatic
        fun runOnMainThread(runnable: Runnable?) {
            if (isOnMainThread()) {
                runnable!!.run()
            } else {
                val handler = Handler(Looper.getMainLooper())
                MediaUtils.checkState(
                    "Unable to post to main thread",
                    handler.post(runnable!!)
                )
            }
        }

        /**
         * Updates the focusable, clickable, long-clickable and accessibility state of the
         * icon button from its click listeners and the given long-click listener.
         */
        @JvmStatic
        fun setLongClickCompat(iconButton: CheckableImageButton, v: View.OnLongClickListener?) {
            // Example: no click listeners and a non-null long-click listener give focusable true,
            // clickable and pressable false, long-clickable true and accessibility importance yes.
            // With neither, the button is not focusable and is left out of accessibility.
            val hasCustomOnClickListeners = iconButton.hasOnClickListeners()
            val isLongClickable = v != null
            val focusable = hasCustomOnClickListeners || isLongClickable
            iconButton.setFocusable(focusable)
            iconButton.setClickable(hasCustomOnClickListeners)
            iconButton.setPressable(hasCustomOnClickListeners)
            iconButton.setLongClickable(isLongClickable)
            iconButton.setImportantForAccessibility(if (focusable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        }

        /**
         * The confirm and dismiss callbacks are set again on every call, even when the dialog is
         * already showing.
         */
        @JvmStatic
        fun showDrawDialog(activity: MainActivity, fromSetting: Boolean) {

            // Lazy.value returns the same instance on every read, so each value read below refers
            // to one dialog.
            val dialog = activity.dialogLazy
            val va = dialog.value
            va.onConfirmCallback = { activity.requestDrawOverlayPermission(fromSetting) }
            val va3 = dialog.value
            va3.onDismissCallback = { activity.onDrawDialogDismissed() }
            val va5 = dialog.value

            val tag = "showDraw"
            // isAdded covers this instance, while the tag lookup also catches any other fragment
            // already registered under the same tag.
            if (!va5.isAdded()
                && activity.supportFragmentManager.findFragmentByTag(tag) == null
            ) {
                val va6 = dialog.value
                val fm = activity.supportFragmentManager
                va6.show(fm, tag)
            }
        }

        @JvmStatic
        fun startKoin(appDeclaration: (KoinApplication) -> Any?) {
            // GlobalContext.startKoin checks and registers under one lock, so a second start, even
            // from another thread, throws KoinAppAlreadyStartedException instead of replacing the
            // global instance; the declaration runs after the registration.
            GlobalContext.startKoin { appDeclaration(this) }
        }

        /**
         * Reads flatPoints as x, y pairs: i starts at 1 and steps by 2, so i - 1 is x and i is y,
         * and a trailing unpaired value is ignored. Each coordinate is rounded to one decimal with
         * Math.round(v * 10) / 10, so 3.16 becomes 3.2 and -2.25 becomes -2.2. Example: [1.04,
         * 2.0, 3.16, -1.0] gives left 1.0, top -1.0, right 3.2 and bottom 2.0.
         */
        @JvmStatic
        fun boundsOf(flatPoints: FloatArray): RectF {
            // Starting from inverted infinities lets the first pair set all four edges.
            var actualBounds = RectF(
                Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY
            )
            for (i in 1..<flatPoints.size step 2) {
                if ((Math.round(flatPoints[i - 1] * 10) / 10.0f) < actualBounds.left) {
                    actualBounds.left = (Math.round(flatPoints[i - 1] * 10) / 10.0f)
                }
                if ((Math.round(flatPoints[i] * 10) / 10.0f) < actualBounds.top) {
                    actualBounds.top = (Math.round(flatPoints[i] * 10) / 10.0f)
                }
                if ((Math.round(flatPoints[i - 1] * 10) / 10.0f) > actualBounds.right) {
                    actualBounds.right = (Math.round(flatPoints[i - 1] * 10) / 10.0f)
                }
                if ((Math.round(flatPoints[i] * 10) / 10.0f) > actualBounds.bottom) {
                    actualBounds.bottom = (Math.round(flatPoints[i] * 10) / 10.0f)
                }
            }
            var bounds = actualBounds
            // sort() swaps left with right and top with bottom where they are inverted. With fewer
            // than two values the loop never runs, and the infinite starting values are what gets
            // sorted.
            bounds.sort()
            return bounds
        }

        /**
         * Tints the icon of [iconButton]. The drawable states of the [TextInputLayout] and of the
         * button are both taken into account before the final color is applied to the icon.
         *
         * @param textInputLayout The [TextInputLayout] containing the [CheckableImageButton]
         * whose icon is to be tinted.
         * @param iconButton The [CheckableImageButton] whose icon is to be tinted.
         * @param iconColorStateList The new [ColorStateList], can be `null`.
         * @param iconTintMode The new [PorterDuff.Mode], can be `null`.
         */
        @JvmStatic
        fun applyIconTintWithMode(
            textInputLayout: TextInputLayout,
            iconButton: CheckableImageButton,
            iconColorStateList: ColorStateList?,
            iconTintMode: PorterDuff.Mode?
        ) {
            var icon: Drawable? = iconButton.getDrawable()
            if ((icon != null)) {
                // Unlike applyIconTint, a null or non-stateful list is applied as is, and null
                // clears the tint. The tint mode changes only when one is given.
                icon = icon.mutate()
                if (iconColorStateList != null && iconColorStateList.isStateful()) {
                    // Layout state followed by the button's own state
                    val layoutState = textInputLayout.getDrawableState()
                    val buttonState = iconButton.getDrawableState()
                    val stateSet = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                    System.arraycopy(buttonState, 0, stateSet, layoutState.size, buttonState.size)
                    val defaultColor = iconColorStateList.getColorForState(
                        stateSet,
                        iconColorStateList.getDefaultColor()
                    )
                    icon.setTintList(ColorStateList.valueOf(defaultColor))
                } else {
                    icon.setTintList(iconColorStateList)
                }
                if (iconTintMode != null) {
                    icon.setTintMode(iconTintMode)
                }
            }

            // mutate() may return a different drawable. It is set on the button only when it
            // differs by identity, which avoids a redundant setImageDrawable.
            if (iconButton.getDrawable() !== icon) {
                iconButton.setImageDrawable(icon)
            }
        }

        /**
         * Does nothing once the activity is no longer alive. Otherwise it logs the failure event,
         * dismisses a showing dialog and logs a screen event with a string resource's text.
         */
        @JvmStatic
        fun onExtractionFailed(activity: ValsaZoActivity) {
            if (activity.isActivityAlive()) {
                Analytics.logEvent("ValsaZo_Failed")

                val dialog = activity.unlockDialog
                if (dialog != null && dialog.isShowing && activity.isActivityAlive()) {
                    dialog.dismiss()
                }

                activity.logScreenEvent(activity.getString(2131952101))
            }
        }

        /**
         * Compares thread identity, so the result is true only on the main looper's own thread.
         */
        @JvmStatic
        fun isOnMainThread(): Boolean {
            return Looper.getMainLooper().getThread() === Thread.currentThread()
        }

        /**
         * Passes the result to MediaUtils.checkState with a fixed message, so what happens off the
         * main thread is whatever checkState does with false.
         */
        @JvmStatic
        fun checkMainThread() {
            MediaUtils.checkState("Not in application's main thread", isOnMainThread())
        }

        /**
         * Uses TimeUnit.convert, which truncates toward zero and clamps to Long.MIN_VALUE or
         * Long.MAX_VALUE on overflow. Example: 1999 milliseconds to seconds gives 1.
         */
        @JvmStatic
        fun convertDuration(
            l1: Long,
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit
        ): Long {
            return targetUnit.toTimeUnit().convert(l1, sourceUnit.toTimeUnit())
        }

        /**
         * Performs the same conversion as convertDuration: 90 minutes to hours gives 1, and 1 hour
         * to milliseconds gives 3600000.
         */
        @JvmStatic
        fun convertTime(
            l1: Long,
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit
        ): Long {
            return targetUnit.toTimeUnit().convert(l1, sourceUnit.toTimeUnit())
        }

        /**
         * Returns true at once when the build fingerprint is Robolectric's, so no camera
         * characteristics are read under that test runtime.
         */
        @JvmStatic
        @Throws(InitializationException::class)
        fun hasBackwardCompatibleCapability(
            cameraId: String,
            p1: CameraManagerCompat
        ): Boolean {
            if (("robolectric" == Build.FINGERPRINT)) {
                return true
            }
            var availableCapabilities: IntArray? = null
            try {
                availableCapabilities =
                    p1.getCameraCharacteristicsCompat(cameraId).get(
                        CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES
                    )
            } catch (e: CameraAccessExceptionCompat) {
                // A camera access failure is rethrown as an InitializationException that wraps a
                // CameraUnavailableException built from it, so callers handle a single exception
                // type.
                throw InitializationException(
                    CameraUnavailableExceptionHelper.createFrom(e)
                )
            }


            // A null capability array, or one without BACKWARD_COMPATIBLE, gives false. The loop
            // returns at the first match.
            if (availableCapabilities != null) {
                for (capability in availableCapabilities) {
                    if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                        return true
                    }
                }
            }

            return false
        }

        /**
         * Example: 0 gives FIT_XY and 5 gives CENTER_CROP. The value 4, negative values and every
         * other unlisted value give CENTER.
         */
        @JvmStatic
        fun toScaleType(i: Int): ImageView.ScaleType {
            when (i) {
                1 -> return ImageView.ScaleType.FIT_START
                2 -> return ImageView.ScaleType.FIT_CENTER
                3 -> return ImageView.ScaleType.FIT_END
                0 -> return ImageView.ScaleType.FIT_XY
                5 -> return ImageView.ScaleType.CENTER_CROP
                6 -> return ImageView.ScaleType.CENTER_INSIDE
                else -> return ImageView.ScaleType.CENTER
            }
        }
    }

    /**
     * The members from here on have no body in this class; each subclass supplies them.
     */
    abstract fun setDragEnabled(
        dragEnabled: Boolean
    )

    abstract fun canCaptureView(child: View?, pointerId: Float): Boolean

    abstract fun canHandleFling(toolType: Float, yVelocity: Float): Boolean

    abstract fun canHandleView(view: View?): Boolean

    abstract fun getChildOffset(childParams: ViewGroup.MarginLayoutParams?): Int

    abstract fun getChildMargin(childParams: ViewGroup.MarginLayoutParams?): Int

    abstract fun setChildMargin(childParams: ViewGroup.MarginLayoutParams?, childMargin: Int)

    abstract fun setChildMargins(childParams: ViewGroup.MarginLayoutParams?, childStartMargin: Int, childEndMargin: Int)

    abstract fun getMinOffset(): Int

    abstract fun getMaxOffset(): Int

    abstract fun getScrollRange(): Int

    abstract fun getDragState(): Int

    abstract fun getViewOffset(pagerFragment: View?): Int

    abstract fun getParentHeight(parentView: CoordinatorLayout?): Int

    abstract fun getAxisFraction(axis: Int): Float

    abstract fun getState(): Int

    abstract fun setState(targetState: Int)

    abstract fun isDragging(): Boolean

    abstract fun shouldSettle(yVelocity: Float): Boolean

    /**
     * The future is passed in rather than held, so one instance can act on any number of
     * AbstractFuture objects.
     */
    abstract fun casListeners(
        p1: AbstractFuture<*>?,
        expect: Any?,
        next: Any?
    ): Boolean

    abstract fun casValue(p1: AbstractFuture<*>?, expect: Any?, next: Any?): Boolean

    abstract fun casWaiters(
        p1: AbstractFuture<*>?,
        expect: Any?,
        next: Any?
    ): Boolean

    abstract fun getAndSetListeners(p1: AbstractFuture<*>?): Any?

    abstract fun getAndSetWaiters(p1: AbstractFuture<*>?): Any?

    abstract fun putNext(waiter: Any?, next: Any?)

    /**
     * Waiters are typed as Any?, so their concrete type is fixed only by the implementing
     * subclass.
     */
    abstract fun putThread(waiter: Any?, newValue: Thread?)

    abstract fun setSwipeEnabled(swipeEnabled: Boolean)

    abstract fun reset()
}
