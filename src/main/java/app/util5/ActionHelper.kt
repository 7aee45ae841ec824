/*
 * Wraps a Context to launch outside activities: a rate prompt, store listings, links, an in-app
 * video viewer and a share chooser for a recorded file. Most failure paths end in a fallback URI,
 * a toast or a Crashlytics report rather than an exception to the caller, and nothing is returned.
 * The companion holds two context-free helpers for package lookups and a fade-in.
 */
package app.util5

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.core.content.FileProvider
import app.actions.DialogActionHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.providers.ProviderFactory
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class ActionHelper(@JvmField val context: Context) {

    /**
     * Only the positive button has a handler, DialogActionHandler bound to this helper; the
     * negative button just dismisses.
     */
    fun showRateDialog() {
        AlertDialog.Builder(context)
            .setTitle(R.string.rate_title)
            .setMessage(R.string.rate_message)
            .setPositiveButton(android.R.string.yes, DialogActionHandler(this, 3))
            .setNegativeButton(android.R.string.no, null)
            .show()
    }

    /**
     * Tries four store URIs in turn, each only when the previous start throws
     * ActivityNotFoundException: market scheme with referrer, web with referrer, market without,
     * web without. A failure of the last one reaches the caller.
     */
    fun openPlayStore(packageName: String) {
        try {
            with(context) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName + "&referrer=utm_source%3Dinapp%26utm_medium%3Dcrossapp%26utm_campaign%3Dinhouse%26anid%3Dadmob")))
            }
        } catch (activityNotFound: ActivityNotFoundException) {
            try {
                with(context) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + "&referrer=utm_source%3Dinapp%26utm_medium%3Dcrossapp%26utm_campaign%3Dinhouse%26anid%3Dadmob")))
                }
            } catch (activityNotFound: ActivityNotFoundException) {
                try {
                    with(context) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(("market://details?id=$packageName"))))
                    }
                } catch (e: ActivityNotFoundException) {
                    with(context) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(("https://play.google.com/store/apps/details?id=$packageName"))))
                    }
                }

            }
        }
    }

    companion object {
        @JvmStatic
        fun isPackageInstalled(packageManager: PackageManager, packageName: String): Boolean {
            // Any lookup failure, including the not-found case, is reported as false.
            try {
                packageManager.getPackageInfo(packageName, 0)
                return true
            } catch (e: Exception) {
                return false
            }

        }

        @JvmStatic
        fun fadeIn(view: View) {
            // The view is made visible first so the alpha change from 0 to 1 over 400 ms is drawn,
            // slowing toward the end.
            view.visibility = View.VISIBLE
            val fadeInAnimation = AlphaAnimation(0f, 1f)
            fadeInAnimation.interpolator = DecelerateInterpolator()
            fadeInAnimation.duration = 400
            val animation = AnimationSet(false)
            animation.addAnimation(fadeInAnimation)
            view.animation = animation
        }
    }

    /**
     * When no app can handle the URI the user sees a toast instead of a crash.
     */
    fun openUrl(url: String) {
        with(context) {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.data = Uri.parse(url)
            try {
                startActivity(browserIntent)
            } catch (e: ActivityNotFoundException) {
                // No activity can handle this link
                Toast.makeText(this, R.string.invalid_link_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Reads the video's pixel size to pick the viewer orientation. If opening or reading the file
     * fails, resources are released, the error is recorded and no viewer opens.
     */
    fun playVideoPreview(path: String) {
        var metaRetriever: MediaMetadataRetriever? = null
        var fis: FileInputStream? = null
        var width = -1
        var height = -1
        try {
            fis = FileInputStream(path)
            metaRetriever = MediaMetadataRetriever()
            metaRetriever.setDataSource(fis.fd)
            // A missing key gives -1, while a non-numeric value throws and takes the catch path.
            width = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
                ?: -1
            height = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                ?: -1
            metaRetriever.release()
            fis.close()
        } catch (ex: Exception) {
            try {
                metaRetriever?.release()
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            FirebaseCrashlytics.getInstance().recordException(ex)
            return
        }
        // Ties count as portrait: 1080 × 1920 gives true, 1920 × 1080 gives false, and two missing
        // sizes (-1, -1) also give true.
        val isPortrait = height >= width
        with(context) {
            val intent = Intent(context, ViewVideoPortraitActivity::class.java)
            intent.putExtra("EXTRA_IS_PORTRAIT", isPortrait)
            intent.putExtra("EXTRA_URL_VIDEO", path)
            context.startActivity(intent)
        }
    }

    /**
     * Shares the file through a FileProvider content URI, adding text built from the stored
     * hashtag. Any failure, such as a path outside the provider's configured roots, a null hashtag
     * or a non-Activity context, ends in a toast and a Crashlytics report.
     */
    fun shareVideo(path: String) {
        with(context) {
            try {
                val file = File(path)
                val outputFileUri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
                // lazy(...).value evaluates the ProviderFactory at once, and the result is used as
                // SharedPreferences.
                val preferences = lazy(ProviderFactory(context, 8)).value as SharedPreferences
                var hashtag = preferences.getString("hashtag", "")

                // A blank or whitespace-only stored hashtag is replaced by a fixed default tag;
                // otherwise the trimmed value is used.
                val shareText =
                    "Recorded by DemoCapture: https://play.google.com/store/apps/details?id=com.example.democapture&referrer=utm_source%3Dyoutube\n\n" +
                        "#erecorder #DemoCapture " + (if (hashtag!!.trim().isEmpty()) "#erecorde" else hashtag.trim()) + " #screenrecorder"
                val builder = androidx.core.app.ShareCompat.IntentBuilder(context as Activity)
                val shareIntent = builder.intent
                shareIntent.type = "video/*"
                builder.setStream(outputFileUri)
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText as CharSequence)
                // The read-grant flag, together with ClipData carrying the same URI, lets the
                // receiving app open the content URI.
                val intent = builder.intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.clipData = ClipData.newUri(
                    contentResolver,
                    "shared_video",
                    outputFileUri
                )
                startActivity(Intent.createChooser(intent, getString(R.string.share_with)))
            } catch (e: Exception) {
                Toast.makeText(this, R.string.fail_to_share, Toast.LENGTH_SHORT).show()
                FirebaseCrashlytics.getInstance().recordException(e)
            }

        }
    }
}
