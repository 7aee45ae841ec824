package helper

import android.Manifest
import android.content.Context
import android.os.Build
import app.remoteconfig.BaseActivity

/** The merge editor's helper: the permissions reading music needs, and whether the device is online. */
class AppHelper(val context: Context) {
    val permissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    fun isNetworkAvailable(): Boolean = BaseActivity.isNetworkAvailable(context)
}
