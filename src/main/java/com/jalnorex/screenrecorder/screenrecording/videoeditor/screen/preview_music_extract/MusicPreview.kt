/*
 * Previews an extracted audio file. initData reads the path from PATH_EXTRACT_MUSIC, creates one
 * MediaPlayer and prepares it asynchronously, and MergePreparedListener kind 1 receives the
 * prepared callback. The title shows the file name without its extension. The seek bar, the end
 * icon and three click targets pass their events to helper listeners built with this activity.
 * Both finish and onDestroy release the player and clear the handler, so whichever runs first does
 * the cleanup. openMainScreen replaces the whole task with the main screen.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_music_extract

import app.remoteconfig.appStateHolder
import app.remoteconfig.applyStatusBarStyle
import app.remoteconfig.applyTopMargin
import app.remoteconfig.configureWindow
import androidx.databinding.ViewDataBinding
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import app.actions.BackPressedHandler
import app.analytics.Analytics
import app.compress.dialog.ClickDispatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.evvenia.MergePreparedListener
import app.onboarding2.PageFactory
import app.purchase.PurchaseHelper
import app.remoteconfig.BaseActivity
import app.ui.binding.BannerAdBinding
import app.ui.crop.SeekBarTouchListener
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import music.preview.MusicPreviewClickListener

class MusicPreview : BaseActivity<ViewDataBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    var musicPath: String? = null
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    /**
     * PageFactory(13) produces the value and the getter casts it to Handler, so the first cleanup
     * call creates it if nothing else has.
     */
    val handlerLazy = lazy(PageFactory(13))
    private val handler get() = handlerLazy.value as Handler

    override fun getLayoutResId(): Int = R.layout.activity_music_preview

    override fun setupViews() {
        onBackPressedDispatcher.addCallback(
            this,
            BackPressedHandler(this, 10)
        )
        configureWindow(this, true)
    }

    override fun initData() {
        musicPath = intent.getStringExtra("PATH_EXTRACT_MUSIC")

        // Guarded so that a repeated initData keeps the existing player instead of creating a
        // second one.
        if (mediaPlayer == null) {
            val player = MediaPlayer()
            mediaPlayer = player
            try {
                player.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                // Any exception from setting the source or preparing is recorded to Crashlytics,
                // and the player stays assigned but unprepared.
                mediaPlayer?.setDataSource(musicPath)
                mediaPlayer?.prepareAsync()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        Analytics.logEvent("Video2MP3_Preview_Show")
        applyStatusBarStyle(this, R.color.day_night_background, true)
        (binding as BannerAdBinding).startText.text = appStateHolder.getFileNameWithoutExtension(musicPath)
        applyTopMargin((binding as BannerAdBinding).root, 0)

        mediaPlayer?.setOnPreparedListener(
            MergePreparedListener(this, 1)
        )
        (binding as BannerAdBinding).iconEnd.setOnClickListener(ClickDispatcher(this, 22))
        (binding as BannerAdBinding).seekBar.setOnSeekBarChangeListener(
            SeekBarTouchListener(this, 4)
        )

        PurchaseHelper.bindSecondaryClick((binding as BannerAdBinding).leftLayout, MusicPreviewClickListener(this, 0))
        PurchaseHelper.bindSecondaryClick((binding as BannerAdBinding).iconStart, MusicPreviewClickListener(this, 1))
        PurchaseHelper.bindSecondaryClick((binding as BannerAdBinding).rightLayout, MusicPreviewClickListener(this, 2))

    }

    override fun onDestroy() {
        // Queued posts are dropped first so none of them run once the screen is torn down.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer?.release()
        // Nulling after release makes every later ?. call, including the second release in finish
        // or onDestroy, a no-op.
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onPause() {
        isPaused = true
        // Only a playing player is paused; isPaused is the flag inherited from BaseActivity.
        if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
        super.onPause()
    }

    override fun finish() {
        mediaPlayer?.release()
        mediaPlayer = null
        handler.removeCallbacksAndMessages(null)
        super.finish()
    }

    override fun onShown() {}
    override fun onHidden() {}

    fun openMainScreen() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK leaves MainActivity as the only activity in its
            // task.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        })
        finish()
    }

    /** This screen's file helper, as the Java callers name it. */
    fun getAppStateHolder() = appStateHolder
}
