/*
 * Wraps one target object with an integer kind and offers separate entry points for different
 * screens: a quality choice on a settings activity, copying an extracted music file, an error
 * toast and a purchase refresh for a video activity, and binding of a loading layout. Each entry
 * point casts target to the type it needs, so callers must pair target with the matching method.
 * Quality changes either save at once or go through SettingsHelpers.D with a DialogClickListener,
 * and extraction hands its output path and stream holders to a TaskCallback.
 */
package app.wrapper

import app.analytics.Analytics
import callbacks.DialogClickListener
import callbacks.TaskCallback
import com.bumptech.glide.D
import com.bumptech.glide.SettingsHelpers
import errors.ActivityErrors
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBindings
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Multi-purpose holder: [kind] selects the role, [target] is the object that role works on.
 */
open class TaggedHolder : app.purchase.ui.Refreshable {

    /**
     * Only refresh checks this value; the other methods cast target without looking at it, so a
     * mismatch throws ClassCastException.
     */
    @JvmField
    val kind: Int

    /**
     * Its runtime type must match the method called: SettingActivity, ValsaZoActivity,
     * SellaZoVideoActivity or a View.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Used by bind: kind is fixed at 19 and target becomes the root layout, which container
     * returns.
     */
    constructor(layout: RelativeLayout, rootLayout: RelativeLayout) {
        kind = 19
        target = rootLayout
    }

    fun onQualityChanged(upgradeRequested: Boolean, quality: Int?) {
        // A null quality throws NullPointerException here.
        val value = quality!!
        val activity = target as SettingActivity
        // Falls back to 0 when the preference was never written, and is passed to each listener.
        val previousQuality = activity.getPrefs().getPreferences().getInt("PREFS_QUALITY_BEFORE_WATCH_ADS", 0)
        // Purchased users, or calls without an upgrade request, save directly. The tiers are
        // checked highest first, so 1200 fails 1440, passes 1080, logs the 1080p event and uses
        // tier 1, while 480 matches no tier and is saved.
        if (!activity.isPurchased() && upgradeRequested) {
            if (value >= 1440) {
                Analytics.log("QualityDlg_1440pUpgrade_Clicked")
                SettingsHelpers.D(activity, value, DialogClickListener(activity, value, previousQuality, 0))
                return
            }
            if (value >= 1080) {
                Analytics.log("QualityDlg_1080pUpgrade_Clicked")
                SettingsHelpers.D(activity, value, DialogClickListener(activity, value, previousQuality, 1))
                return
            }
            if (value >= 720) {
                Analytics.log("QualityDlg_720pUpgrade_Clicked")
                SettingsHelpers.D(activity, value, DialogClickListener(activity, value, previousQuality, 2))
                return
            }
            activity.saveVideoQuality(value)
            return
        }
        activity.saveVideoQuality(value)
    }

    fun extractAudio(inputPath: String, sourcePath: String?) {
        val activity = target as ValsaZoActivity
        // The streams sit in Ref holders so the catch block can close whichever opened before a
        // failure, and TaskCallback receives the same holders.
        val inputRef = Ref.ObjectRef<FileInputStream>()
        val outputRef = Ref.ObjectRef<FileOutputStream>()
        try {
            val extension = activity.musicFiles().extensionOf(sourcePath)
            val bundle = Bundle()
            bundle.putString("MusicExtractType", extension)
            Analytics.logParams(bundle, "ValsaZo_MusicExtractType_String")
            val outputPath = activity.musicFiles().outputPath(inputPath, extension)
            // Named within the same second as the extraction, the copy would be the source itself:
            // opening it for writing would empty it, so the file is taken where it is.
            if (outputPath == sourcePath) {
                TaskCallback(2, outputPath, activity, inputRef, outputRef).onResult(true)
                return
            }
            // Input opens first; if creating the output then fails, the input is already in its
            // holder and is closed below.
            inputRef.element = FileInputStream(sourcePath)
            outputRef.element = FileOutputStream(outputPath)
            val files = activity.musicFiles()
            val input: InputStream = inputRef.element
            val output: OutputStream = outputRef.element
            val callback = TaskCallback(2, outputPath, activity, inputRef, outputRef)
            files.copy(input, output, callback)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Each close is wrapped in runCatching so a failing close cannot skip the error
            // display.
            runCatching { inputRef.element?.close() }
            runCatching { outputRef.element?.close() }
            ActivityErrors.show(activity)
        }
    }

    fun onError() {
        val activity = target as SellaZoVideoActivity
        activity.showToast(activity.getString(2131951762))
    }

    companion object {
        @JvmStatic
        fun bind(view: View): TaggedHolder {
            val layout = view as RelativeLayout
            // id follows the view being checked, so the exception names the first missing one; a
            // found ProgressBar with the first text view absent leaves id at 2131363756.
            var id = 2131363303
            if ((ViewBindings.findChildViewById(view, 2131363303) as ProgressBar?) != null) {
                id = 2131363756
                if ((ViewBindings.findChildViewById(view, 2131363756) as AppCompatTextView?) != null) {
                    id = 2131363785
                    if ((ViewBindings.findChildViewById(view, 2131363785) as AppCompatTextView?) != null) {
                        // All three children exist, so the root view serves as both constructor
                        // arguments.
                        return TaggedHolder(layout, layout)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /** The root of an included loading layout bound by [bind] (kind 19). */
    val container: View
        get() = target as View

    /**
     * The quality purchase ended (kind 8, the quick editor): once it is in force the quality panel
     * closes and the chosen quality renders (SellaZoVideoActions 19). Other kinds do nothing.
     */
    override fun refresh() {
        if (kind != 8) return
        val activity = target as SellaZoVideoActivity
        // When the purchase is not in force, the panel and quality are left as they are.
        if (activity.isPurchased()) {
            app.sellazo.animateQualityPanel(activity, false)
            app.enhance.SellaZoVideoActions(activity, 19).invoke()
        }
    }
}
