package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.alert_not_record_audio

import app.remoteconfig.BaseActivity
import androidx.databinding.ViewDataBinding
import audiodialog.AlertNoAudioAction
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class AlertRecordNotAudioActivity : BaseActivity<ViewDataBinding>() {

    override fun getLayoutResId() = R.layout.activity_alert_not_record_audio
    /**
     * Lazy, so the settings holder (AlertNoAudioAction kind 0) is built only on first use, once the
     * activity exists to serve as its context.
     */
    val presenter = lazy(AlertNoAudioAction(this, 0))

    override fun setupViews() {
        // The no-audio dialog (AlertNoAudioAction kind 1) is shown 20 ms later through
        // runInBackground instead of inline in setupViews.
        runInBackground(20L, AlertNoAudioAction(this, 1))

    }

    override fun initData() {

    }

    override fun onShown() {

    }

    override fun onHidden() {

    }

    val appPreferences get() = prefs

    /** This screen only hosts the dialog: its own window stays see-through behind it. */
    fun prepareForDialog() {
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
