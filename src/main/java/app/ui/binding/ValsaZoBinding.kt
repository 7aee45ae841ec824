/*
 * Binds a player screen's views and routes their clicks to code that plays the video or starts an
 * extraction from its file. The public constructor maps views from the root into a 20-slot array,
 * passes the needed ones to the base binding and creates five listeners. invalidateAll then sets
 * the dirty bit and requests a rebind, and executeBindings attaches the listeners once it sees
 * that bit. dirtyFlags is only read or changed under the object's lock. onClick does the actual
 * work, reading and changing the player, job and path state held on valsaZoActivity.
 */
package app.ui.binding

import app.remoteconfig.logScreenEvent
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import app.analytics.Analytics
import app.valsazo.ValsaZoPollingCoroutine
import app.util8.AppUtils
import app.wrapper.TaggedHolder
import callback.ClickHandler
import callback.ClickListener
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.TimeBarView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.videoseekbar.VideoSeekBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class ValsaZoBinding : ValsaZoPlayerBinding, ClickHandler {

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    var dirtyFlags: Long = -1L

    /* ---------- Click listeners ---------- */
    val mBackClickListener:    ClickListener
    val mPlayClickListener:    ClickListener
    val mForwardClickListener: ClickListener
    val mSpeedClickListener:   ClickListener
    val mCloseClickListener:   ClickListener

    /**
     * 20 is the size of the array that mapBindings fills; ID_INDEX_MAP gives the slot for each
     * mapped view id.
     */
    constructor(root: View) : this(
        root,
        mapBindings(null, root, 20, null, ID_INDEX_MAP)
    )

    /* ---------- Constructor taking the mapped views ---------- */
    private constructor(
        root: View,
        os: Array<Any?>
    ) : super(
        null,
        root,
        os[2]  as AppCompatTextView,
        os[4]  as AppCompatImageView,
        os[6]  as View,
        os[8]  as PlayerView,
        os[1]  as AppCompatImageView,
        os[5]  as RelativeLayout,
        os[3]  as LinearLayout,
        os[10] as TimeBarView,
        os[14] as AppCompatTextView,
        os[7]  as AppCompatTextView,
        os[11] as VideoSeekBar
    ) {
        titleText.setTag(null)
        closeIcon.setTag(null)
        playIcon.setTag(null)
        controlsLayout.setTag(null)
        trackLayout.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        setRootTag(root)

        /* ---------- Set click listeners ---------- */
        mBackClickListener    = ClickListener(this, 4)
        // Each listener is built with this handler and a number, and onClick dispatches on those
        // numbers; executeBindings decides which view gets which listener.
        mPlayClickListener    = ClickListener(this, 2)
        mForwardClickListener = ClickListener(this, 5)
        mSpeedClickListener   = ClickListener(this, 3)
        mCloseClickListener   = ClickListener(this, 1)

        invalidateAll()
    }

    /* ---------- Base‑class glue ---------- */
    override fun hasPendingBindings(): Boolean {
        // True from construction until executeBindings clears the flags, and true again after each
        // invalidateAll.
        synchronized(this) { return dirtyFlags != 0L }
    }

    override fun invalidateAll() {
        // 0x2 is the only bit executeBindings acts on. Setting it makes the next run attach all
        // five listeners.
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    /**
     * Accepts no variables and rejects every id, so all click handling comes from the fixed
     * listeners.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * No observable fields are tracked, so a field change never marks the binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /* ---------- Click handler ---------- */
    override fun onClick(viewId: Int) {
        // 1 goes back, 2 starts an extraction, 3 stops it and 4 resumes playback, and other
        // numbers do nothing. Every branch does nothing when valsaZoActivity is null.
        when (viewId) {
            1 -> valsaZoActivity?.onBackPressed()
            2 -> {
                // ---------- Next ----------
                val activity  = valsaZoActivity ?: return
                Analytics.logEvent("Video2MP3_Next_Clicked")
                // Without a video path, a message is logged and nothing else happens.
                val videoPath = activity.videoPath      ?: run {
                    activity.logScreenEvent(activity.getString(2131953133))
                    return
                }

                //Lấy dung lượng của video
                val requiredMB = (File(videoPath).length()/1024/1000).toString().toInt()

                // The size comes from integer division, so 52,428,800 bytes gives 51,200 and then
                // 51. The extraction stops here when the available storage is below that figure.
                if (app.util5.VideoFileHelper(activity).getAvailableStorageMb() < requiredMB ) {
                    activity.logScreenEvent(activity.getString(2131952506))
                    return
                }

                // Playback is paused and closeIcon shown first, so the player is not left running
                // while the extraction starts.
                if (activity.player?.isPlaying == true) {
                    activity.player?.playWhenReady = false
                    closeIcon.visibility = View.VISIBLE
                    activity.player?.pause()
                }
                val position = activity.player?.currentPosition ?: 0L
                // fullTrack is true only when the player sits at a non-zero position equal to
                // durationMs and lastProgress is 0. With no player the position is 0, so fullTrack
                // is false.
                val fullTrack = position != 0L && activity.lastProgress == 0 && activity.durationMs == position.toInt()

                AppUtils.startExtraction(activity, videoPath,1, fullTrack, TaggedHolder(activity,15))
            }
            3 -> {
                val activity = valsaZoActivity ?: return
                activity.stopExtraction()
            }
            4 -> {
                // ---------- Play ----------
                val activity = valsaZoActivity ?: return
                // isPlaying == false does not hold for a null player, so nothing happens when
                // there is no player.
                if (activity.player?.isPlaying == false) {
                    activity.player?.playWhenReady = true

                    closeIcon.visibility = View.INVISIBLE
                    // The old job is cancelled before the field is replaced, so the field only
                    // ever holds the newest job.
                    activity.countdownJob?.cancel()
                    // The polling runs on the IO dispatcher inside the activity's lifecycleScope,
                    // so it is also cancelled when that scope ends.
                    activity.countdownJob = activity.lifecycleScope.launch(Dispatchers.IO) {
                        ValsaZoPollingCoroutine(activity).run()
                    }
                }
            }
        }
    }

    /* ---------- Execute bindings ---------- */
    override fun executeBindings() {
        val dirty: Long
        // The flags are read and cleared in one locked step, so a concurrent invalidateAll lands
        // either before the snapshot or in the next run.
        synchronized(this) { dirty = dirtyFlags; dirtyFlags = 0L }
        if (dirty and 2L != 0L) {
            // Listeners go to views by number, not by field name: titleText gets the listener
            // numbered 2, closeIcon 4, playIcon 1, controlsLayout 5 and trackLayout 3.
            titleText.setOnClickListener (mPlayClickListener)
            closeIcon.setOnClickListener (mBackClickListener)
            playIcon.setOnClickListener (mCloseClickListener)
            controlsLayout.setOnClickListener (mForwardClickListener)
            trackLayout.setOnClickListener (mSpeedClickListener)

        }
    }

    /* ---------- View id → binding index map ---------- */
    companion object {
        /**
         * Maps each view id to its slot in the array passed to the private constructor; slots 6 to
         * 19 are filled this way.
         */
        val ID_INDEX_MAP = SparseIntArray().apply {
            put(2131362160, 6)
            put(2131363965, 7)
            put(2131362329, 8)
            put(2131363991, 9)
            put(2131363618, 10)
            put(2131363990, 11)
            put(2131363003, 12)
            put(2131363957, 13)
            put(2131363948, 14)
            put(2131362936, 15)
            put(2131362923, 16)
            put(2131361885, 17)
            put(2131363084, 18)
            put(2131363303, 19)
        }
    }
}
