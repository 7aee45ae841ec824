package viewmodel

import android.content.Context
import android.content.pm.PackageManager

/** The editor tab's compress shortcut (EditorScreenBindingImpl case 9): opens the compress app when it is installed. */
class EditorViewModel(private val context: Context) {
    fun openApp() {
        val intent = context.packageManager.getLaunchIntentForPackage(COMPRESS_APP) ?: return
        context.startActivity(intent)
    }

    companion object {
        const val COMPRESS_APP = "com.obrinex.compress.video.reduce.size"

        @JvmStatic
        fun isAppInstalled(packageManager: PackageManager, packageName: String): Boolean = try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
