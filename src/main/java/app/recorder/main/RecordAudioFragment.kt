package app.recorder.main

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.extensions.bindClickWithArg
import app.extensions.hideView
import app.extensions.showView
import app.prefs.AppPreferences
import app.repair.RepairManager
import app.ui.binding.AbstractScreenBinding
import app.util5.TimeFormatter
import app.warning.SystemSoundWarningDialog
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File

/** The audio source the record tab's drop menu chose. */
enum class AudioMode { MUTE, INTERNAL, MIX, MIC }

/**
 * The home screen's record tab (fragment_home): the record button with its timer, the audio
 * source drop menu, the first-run tutorial and the thumbnail of the latest recording.
 */
class RecordAudioFragment(private val prefs: AppPreferences) : Fragment() {

    companion object {
        /** Request code of the audio permission requests of this tab. */
        @JvmField val defaultCode = 998
    }

    private var viewBinding: AbstractScreenBinding? = null

    val binding: AbstractScreenBinding
        @JvmName("bindingValue") get() = viewBinding!!

    fun getBinding(): AbstractScreenBinding = viewBinding!!

    /** The stored preferences (the latest video's path among them). */
    val appPrefs: AppPreferences get() = prefs

    fun getPrefs(): AppPreferences = prefs

    private val permissionHelper = lazy(ServiceLazyProvider(this, 0))
    private val viewModelLazy: Lazy<Any?> = lazy { TimeFormatter() }

    fun getStoragePermissionHelper(): app.permissions.PermissionManager = permissionHelper.value as app.permissions.PermissionManager

    fun getViewModelLazy(): Lazy<Any?> = viewModelLazy

    val app: ERecordApplication get() = requireActivity().application as ERecordApplication

    /** The audio choice prompt waits for the user's first choice. */
    var isAudioPromptPending = false

    /** While true the tutorial's hand animation keeps repeating (AnimationEndListener kind 2). */
    @JvmField var isTutorialShowing = false

    @set:JvmName("assignAudioMode")
    var audioMode: AudioMode = AudioMode.MUTE

    /** The latest recording is a damaged file the floating preview offers to repair. */
    var floatingPreviewReady = false
        @JvmName("floatingPreviewReadyValue") get

    fun getFloatingPreviewReady(): Boolean = floatingPreviewReady

    private var pendingText: String? = null
    private var pendingPath: String? = null

    fun getPendingText(): String? = pendingText
    fun setPendingText(value: String?) { pendingText = value }
    fun getPendingPath(): String? = pendingPath
    fun setPendingPath(value: String?) { pendingPath = value }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The record button, the dimmed background that closes the audio panel, and the latest
        // recording's thumbnail.
        binding.imgStart.bindClickWithArg(MainMenuClickHandler(this, 6))
        binding.bgChooseAudio.bindClickWithArg(MainMenuClickHandler(this, 0))
        binding.groupThumbnail.bindClickWithArg(MainMenuClickHandler(this, 8))
        // The facecam and floating-bubble switches.
        binding.switch1.bindClickWithArg(MainMenuClickHandler(this, 5))
        binding.switch2.bindClickWithArg(MainMenuClickHandler(this, 9))
        // The audio menu's rows, in the order of the handler's modes: mute, internal, mic + internal, mic.
        binding.row1.bindClickWithArg(MainMenuClickHandler(this, 1))
        binding.row2.bindClickWithArg(MainMenuClickHandler(this, 2))
        binding.row3.bindClickWithArg(MainMenuClickHandler(this, 3))
        binding.row4.bindClickWithArg(MainMenuClickHandler(this, 4))
        viewLifecycleOwner.lifecycleScope.launch { startViewLifecycleCollector() }
        updateThumbnail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    fun isFragmentAttached(): Boolean = isAdded && activity != null

    /** True while a recording runs (the host's recorder says so). */
    fun isAppReady(): Boolean = (activity as? MainActivity)?.isAppReady() == true

    /** The choice is stored where the recorder reads it (RecorderService.audioSourceFromPrefs). */
    fun setAudioMode(mode: AudioMode) {
        audioMode = mode
        prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", mode != AudioMode.MUTE)
        prefs.putBoolean("PREFS_RECORD_INTERNAL", mode == AudioMode.INTERNAL)
        prefs.putBoolean("PREFS_RECORD_MIX", mode == AudioMode.MIX)
        toggleAudioPanel(false)
    }

    /** Runs [next] after showing the system sound warning, unless the user asked not to see it again. */
    fun checkSoundWarning(next: () -> Any?) {
        if (!prefs.getBoolean("PREFS_DOT_SHOW_SOUND_WARNING")) {
            SystemSoundWarningDialog(requireActivity()).show()
        }
        next()
    }

    /** Shows the audio source panel, or fades it out (AudioPanelAnimatorListener hides it at the end). */
    fun toggleAudioPanel(show: Boolean) {
        val b = viewBinding ?: return
        if (show) {
            b.layoutExpendAudio.visibility = View.VISIBLE
            b.bgChooseAudio.visibility = View.VISIBLE
            val grow = ValueAnimator.ofFloat(0f, 1f).setDuration(200L)
            grow.addUpdateListener(PreviewAnimatorListener(this, 0))
            grow.start()
        } else {
            val shrink = ValueAnimator.ofFloat(1f, 0f).setDuration(200L)
            shrink.addListener(AudioPanelAnimatorListener(this, 0))
            shrink.start()
            val fade = ObjectAnimator.ofFloat(b.bgChooseAudio, View.ALPHA, 1f, 0f).setDuration(200L)
            fade.addListener(AudioPanelAnimatorListener(this, 1))
            fade.start()
        }
    }

    fun hideTutorial() {
        isTutorialShowing = false
        viewBinding?.animationView?.let {
            it.cancelAnimation()
            it.hideView()
        }
    }

    fun stopSoundingAnimation() {
        val b = viewBinding ?: return
        b.sounding.clearAnimation()
        b.soundingSecond.clearAnimation()
    }

    /** Back to the idle record button once a recording ends. */
    fun resetRecordingUi() {
        val b = viewBinding ?: return
        stopSoundingAnimation()
        b.groupTimeVideo.hideView()
        b.text8.text = TimeFormatter.formatSeconds(0)
        b.imgStart.showView()
    }

    /** Opens the latest recording in the player. */
    fun onPreviewClicked() {
        val path = pendingText ?: prefs.getString("PATH_LATEST_VIDEO")
        if (!File(path).exists()) return
        val intent = Intent(requireActivity(), ViewVideoPortraitActivity::class.java)
        intent.putExtra("EXTRA_URL_VIDEO", path)
        startActivity(intent)
    }

    /** The repair badge of the latest recording's thumbnail: shown while its repair has failed. */
    fun updateRepairStatus(activity: Activity, path: String?) {
        val badge = viewBinding?.badgeIcon ?: return
        badge.visibility = if (RepairManager.isFailed(activity, path)) View.VISIBLE else View.GONE
    }

    /** Reloads the latest recording's thumbnail. */
    fun updateThumbnail() {
        val host = activity ?: return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { LatestVideoLoader(host) }
    }

    /** Shows the thumbnail of [file], the latest recording at [path]. */
    fun showLatestVideo(file: File, path: String, activity: Activity) {
        if (!isAdded || viewBinding == null) return
        val lastFile = Ref.ObjectRef<String>()
        lastFile.element = path
        ThumbnailUpdateCoroutine(file, this, lastFile, requireActivity()).execute()
    }

    /** The newest video this app put in the media store, or null. */
    fun findLatestRecordingPath(): String? {
        if (Build.VERSION.SDK_INT < 29) return null
        return runCatching {
            requireContext().contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Video.Media.DATA),
                "${MediaStore.MediaColumns.OWNER_PACKAGE_NAME} = ?",
                arrayOf(requireContext().packageName),
                "${MediaStore.MediaColumns.DATE_ADDED} DESC"
            )?.use { c -> if (c.moveToFirst()) c.getString(0) else null }
        }.getOrNull()
    }

    /** The fragment's view is created, so its binding can be read. */
    fun isViewReady(): Boolean = viewBinding != null

    /** Shows the recorded time, given in milliseconds, on the record timer. */
    fun updateRecordTime(timeMs: Long) {
        val b = viewBinding ?: return
        b.text8.text = TimeFormatter.formatSeconds(timeMs / 1000)
    }
}
