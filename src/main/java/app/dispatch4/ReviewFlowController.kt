package app.dispatch4

import android.app.Activity
import androidx.camera.core.MultiKindCallback
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The Play in-app review prompt the rate schedule opens once: asks Play for a review flow, which
 * MultiKindCallback (its review-task listener) launches on [activity] and then notes in [preferences].
 */
class ReviewFlowController(@JvmField val activity: Activity, @JvmField val preferences: Any?) {
    fun show() {
        val manager = ReviewManagerFactory.create(activity)
        @Suppress("UNCHECKED_CAST")
        (manager.requestReviewFlow() as Task<Any?>).addOnCompleteListener(MultiKindCallback(0, this, manager))
    }
}
