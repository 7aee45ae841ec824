/*
 * Opens a video handed in by an outside intent once the app holds its permissions. The content URI
 * is resolved through MediaStore to a file path, the frame size is read to decide orientation, and
 * the path goes to TempVideoCopier together with a MediaQueryTask. setupViews starts the flow
 * through checkPermissionAndOpen, while onNewIntent calls openVideoFromIntent directly. The
 * permission result handler does one of three things: it shows a settings dialog that finishes the
 * screen when dismissed, asks again, or re-enters checkPermissionAndOpen once permissions are
 * granted. The requestingPermission flag is shared between the request calls and that handler.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video_outside

import androidx.databinding.ViewDataBinding
import app.analytics.Analytics
import android.content.Intent
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import android.widget.Toast
import androidx.camera.lifecycle.TempVideoCopier
import app.remoteconfig.BaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import androidx.core.app.ActivityCompat
import app.remoteconfig.getVideoFileHelper
import app.permission.MicrophonePermissionDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.trimvideo.MediaQueryTask

class ViewVideoOutSideActivity : BaseActivity<ViewDataBinding>() {
    /**
     * Passed to the permission manager and matched in onRequestPermissionsResult; the retry there
     * reuses the incoming code, so every request shares this value.
     */
    val PERMISSION_REQUEST_CODE = 1111
    /**
     * Only true while a requestPermissions call is running, because finally resets it. The
     * empty-result guard therefore only skips a result delivered during that call.
     */
    var requestingPermission = false

    override fun getLayoutResId(): Int =
        R.layout.view_video_outside_active

    override fun initData() {
    }

    override fun setupViews() {
        // Nothing is read from the intent until the permission check passes.
        checkPermissionAndOpen()
    }

    /**
     * Succeeds only when the URI resolves through MediaStore to a non-empty DATA path. Any query
     * failure is recorded and becomes an empty path, which ends in the "Open failed" toast. Width
     * and height are then read from the URI itself, not from the path.
     */
    fun openVideoFromIntent(intent: Intent) {
        var path: String? = ""
        var cursor: Cursor? = null
        val schemeUri = intent.data

        try {
            // A null intent data makes the !! throw inside the try, so it ends as an open failure
            // rather than a crash.
            cursor = contentResolver.query(
                schemeUri!!,
                arrayOf(MediaStore.Video.Media.DATA),
                null,
                null,
                null
            )
            val columnIndex = cursor!!.getColumnIndex(MediaStore.Video.Media.DATA)
            // Only the first row is used; an empty cursor or a missing column makes getString
            // throw, which the catch handles the same way.
            cursor.moveToFirst()
            path = cursor.getString(columnIndex)
            cursor.close()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            cursor?.close()
            path = ""
        }
        if (path != null && !path.equals("")) {
            getVideoFileHelper().scanMediaFile(path)
            val helper = getVideoFileHelper()
            var retriever: MediaMetadataRetriever? = null
            // Both stay 0 if the retriever fails or a key is missing, which makes isLandscape
            // false, so an unknown size is treated as portrait.
            var height = 0
            var width = 0

            try {
                retriever = MediaMetadataRetriever()
                retriever.setDataSource(helper.context, schemeUri)
                val metaHeight =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)

                val metaWidth =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                height = if (metaHeight != null) {
                    Integer.parseInt(metaHeight)
                } else 0

                width = if (metaWidth != null) {
                    Integer.parseInt(metaWidth)
                } else 0

                // Released here on success and in the catch on failure, where errors from release
                // itself are recorded instead of thrown.
                retriever.release()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                if (retriever != null) {
                    try {
                        retriever.release()
                    } catch (ex: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                }
            }
            // Only strictly wider than tall counts: 1920 wide by 1080 high gives true, while 1080
            // by 1080 gives false.
            val isLandscape = height < width
            TempVideoCopier(
                getVideoFileHelper(),
                path,
                MediaQueryTask(this@ViewVideoOutSideActivity, isLandscape, path, 3)
            )
                .n()
        } else {
            Toast.makeText(this, "Open failed", Toast.LENGTH_SHORT).show()
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Open failed"))
        }
    }

    fun checkPermissionAndOpen() {
        // When permissions are missing, the video is opened later, when onRequestPermissionsResult
        // calls back into this method after a grant.
        if (!getPermissionManager().hasPermissions()) {
            requestingPermission = true
            try {
                getPermissionManager().requestPermissions(this, PERMISSION_REQUEST_CODE, true)
            } finally {
                requestingPermission = false
            }
        } else {
            Analytics.logEvent("PlayVideoScr_Outside_Show")
            openVideoFromIntent(intent)
        }

    }

    override fun ensureRemoteConfig() {
    }

    override fun onShown() {
    }

    override fun onHidden() {
    }

    override fun onNewIntent(intent: Intent) {
        // The new intent is opened without the permission check that setupViews goes through.
        super.onNewIntent(intent)
        openVideoFromIntent(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result while a request is being issued is ignored
            if (grantResults.isEmpty() && requestingPermission) {
                return
            }
            // If the rationale check returns false for the first permission while permissions are
            // still missing, the only path left is the dialog, and dismissing it finishes the
            // screen.
            if (!getPermissionManager().hasPermissions()) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        getPermissionManager().permissions[0]
                    )
                ) {
                    val showGoToSetting = MicrophonePermissionDialog(0)
                    showGoToSetting.onDismissCallback = {
                        finish()
                    }
                    showGoToSetting.show(
                        supportFragmentManager,
                        "showGoToSetting"
                    )
                } else {
                    // Otherwise the request is repeated with the same request code, so its result
                    // comes back into this handler.
                    if (canRequestPermission()) {
                        requestingPermission = true
                        try {
                            getPermissionManager().requestPermissions(this, requestCode, true)
                        } finally {
                            requestingPermission = false
                        }
                    }
                }
            } else {
                // Goes back through the check rather than opening directly, so the analytics event
                // and the open stay in one place.
                checkPermissionAndOpen()
            }

        }
    }

    /** A permission request is issued only while this screen is still alive. */
    fun canRequestPermission(): Boolean = !isFinishing && !isDestroyed

    companion object {
        /** The constant MediaQueryTask reads before opening the player (always 0). */
        const val DEFAULT_ZERO = 0
    }
}
