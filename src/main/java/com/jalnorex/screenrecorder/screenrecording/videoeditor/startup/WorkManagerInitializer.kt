/*
 * Runs once through androidx.startup when the app process starts. It sets up WorkManager with a
 * default configuration, starts Koin, then hands StartupTask to a background IO coroutine and
 * returns without waiting for it.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.startup

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import app.serial.ActionHandler
import app.startup.StartupTask
import app.util8.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkManagerInitializer : Initializer<String> {

    override fun create(context: Context): String {
        try {
            WorkManager.initialize(context, Configuration.Builder().build())
        } catch (e: LinkageError) {
            // A LinkageError from WorkManager setup is only reported, so Koin and StartupTask
            // still run, and runCatching keeps a Crashlytics failure from escaping.
            runCatching { FirebaseCrashlytics.getInstance().recordException(e) }
        }

        AppUtils.startKoin(ActionHandler(context, 22))
        CoroutineScope(Dispatchers.IO).launch(block = StartupTask(context, null))

        return ""
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
