/*
 * Builds absolute folder paths under the public DCIM directory by joining it with two string
 * resources: a shared app folder, then a screenshot or recording subfolder.
 */
package app.recording

import android.content.Context
import android.os.Environment

object StoragePaths {

    fun getScreenshotPath(context: Context) : String{
        // String resources are inserted as they are, with "/" between them, and the result has no
        // trailing slash.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/" + context.resources.getString(R.string.folder_video_master_pro_path_) + "/" + context.resources.getString(R.string.folder_video_master_pro_name_screenshot)
    }

    fun getRecordingPath(context: Context) : String{
        return Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM).toString() + "/" + context.resources.getString(R.string.folder_video_master_pro_path_) + "/" + context.resources.getString(R.string.folder_video_master_pro_name_recording)
    }

    /** The screenshot folder the home screen's delete-all empties (ActionDispatcher kind 28). */
    fun folderPath(context: Context): String = getScreenshotPath(context)
}
