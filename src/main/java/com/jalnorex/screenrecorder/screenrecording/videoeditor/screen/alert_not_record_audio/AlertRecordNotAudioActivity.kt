package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.alert_not_record_audio

import app.remoteconfig.BaseActivity
import app.ui.binding.AlertNotRecordAudioBinding
import audiodialog.AlertNoAudioAction
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class AlertRecordNotAudioActivity : BaseActivity<AlertNotRecordAudioBinding>() {

    override fun getLayoutResId() = R.layout.activity_alert_not_record_audio
    /**
     * Lazy, so the action object is created only on first use, once the activity exists to serve
     * as its context.
     */
    val presenter = lazy { AlertNoAudioAction(this) }

    override fun setupViews() {
        // Deferred by 20 ms through runInBackground instead of calling show() inline in
        // setupViews.
        runInBackground(
            delayMs = 20L,
            action = { presenter.value.show() }
        )

    }

    override fun initData() {

    }

    override fun onShown() {

    }

    override fun onHidden() {

    }


}
