package com.jalnorex.screenrecorder.screenrecording.videoeditor.startup

import I2.b_2
import W2.a_2
import W2.w_2
import X2.r_2
import android.content.Context
import app.serial.ActionHandler
import app.startup.StartupTask
import app.util8.AppUtils
import com.bumptech.glide.c_2

class WorkManagerInitializer : b_2<String> {

    override fun a(context: Context): String {
        // A LinkageError from this call is caught so the Koin start and the startup task below
        // still run; a failure while reporting it is caught too.
        try {
            r_2.y(context, a_2(w_2()))
        } catch (e: LinkageError) {
            try {
                r6.b_2.a().b(e)
            } catch (e2: Throwable) {
                c_2.f(e2)
            }
        }

        AppUtils.startKoin(ActionHandler(context, 22))
        ob.w_2.p(ob.w_2.b(vb.d_2.Z), null, null, StartupTask(context, null), 3)

        // The returned value carries no data; callers get an empty string.
        return ""
    }

    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out b_2<*>>> = emptyList()
}
