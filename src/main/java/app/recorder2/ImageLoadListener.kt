/*
 * Glide request listener that always forwards to one of two service display methods, chosen by
 * kind.
 */
package app.recorder2

import app.billing.IncludedLayouts
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.ui.binding.ImageBindingBase
import com.bumptech.glide.load.engine.GlideException
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

/**
 * With kind 0 the payload must be a String and the binding an ImageBindingBase. With any other
 * kind the payload must be an f3.l and the binding an IncludedLayouts. A mismatch throws
 * ClassCastException on the cast.
 */
class ImageLoadListener(
    val service: RecorderService,
    val binding: androidx.viewbinding.ViewBinding,
    val payload: Any?,
    val kind: Int,
) : RequestListener<Any> {
    /**
     * A failure still shows the same view as a success, and it first records the Glide error with
     * Crashlytics when the error is non-null.
     */
    override fun onLoadFailed(error: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean {
        when (kind) {
            0 -> {
                error?.let { FirebaseCrashlytics.getInstance().recordException(it) }
                RecorderService.showImagePreview(service, binding as ImageBindingBase, payload as String)
            }
            else -> {
                error?.let { FirebaseCrashlytics.getInstance().recordException(it) }
                RecorderService.showPromptLayout(service, binding as IncludedLayouts, payload as f3.l)
            }
        }
        // Glide still puts the image into its target.
        return false
    }

    /**
     * Takes the same route as onLoadFailed, with no error reporting.
     */
    override fun onResourceReady(resource: Any, model: Any, target: Target<Any>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        when (kind) {
            0 -> {
                RecorderService.showImagePreview(service, binding as ImageBindingBase, payload as String)
            }
            else -> {
                RecorderService.showPromptLayout(service, binding as IncludedLayouts, payload as f3.l)
            }
        }
        // Glide still puts the image into its target.
        return false
    }
}
