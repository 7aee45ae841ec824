package com.google.android.gms.internal.measurement

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * The app's message helper under its R8 name (the recorder's result and start messages call it):
 * shows the string [resId] of [context] as a short toast, on the main thread. [expression] is the
 * call the string came from, as the null check of the string names it.
 */
object ToastHelper {
    @JvmStatic
    fun t(context: Context, resId: Int, expression: String) {
        val message = checkNotNull(context.getString(resId)) { expression }
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
