/*
 * Handles a tap on a share entry. Mode 0 shares the item's target at once; other modes first check
 * that its package is installed, accepting an alternate package for two targets, and show a
 * message when none is found. Before sharing to any target other than MORE, the target name is
 * stored under pending_social in the social_share_pref preferences.
 */
package app.preview2

import android.content.Context
import android.view.View
import app.util5.ActionHelper
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity

/**
 * Click handler for a share entry. Mode 0 shares straight away; any other mode first
 * checks that the target app is installed.
 */
class ShareClickListener(
    private val activity: SavePreviewVideoActivity,
    private val shareItem: SocialItem,
    private val mode: Int
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        if (mode == 0) {
            activity.shareTo(shareItem.type)
            return
        }
        val packageName = shareItem.packageName
        // A null package name counts as installed, so items without a package skip the check.
        val installed = when (packageName) {
            null -> true
            // Try Facebook lite
            "com.facebook.katana" ->
                ActionHelper.isPackageInstalled(activity.packageManager, "com.facebook.katana")
                    || ActionHelper.isPackageInstalled(activity.packageManager, "com.facebook.lite")
            // Try TikTok lite
            "com.zhiliaoapp.musically" ->
                ActionHelper.isPackageInstalled(activity.packageManager, "com.zhiliaoapp.musically")
                    || ActionHelper.isPackageInstalled(activity.packageManager, "com.ss.android.ugc.trill")
            else -> ActionHelper.isPackageInstalled(
                activity.packageManager, packageName
            )
        }
        if (!installed) {
            activity.showMessage(activity.getString(R.string.share_app_not_found_please_check))
        } else {
            val target = shareItem.type
            if (target != ShareTarget.MORE) {
                SocialAppRegistry.apps
                activity.getSharedPreferences("social_share_pref", Context.MODE_PRIVATE)
                    .edit().apply {
                        // The write uses apply(), so it is saved to disk asynchronously and
                        // shareTo runs without waiting for it.
                        putString("pending_social", target.name)
                        apply()
                    }
            }
            activity.shareTo(target)
        }
    }
}
