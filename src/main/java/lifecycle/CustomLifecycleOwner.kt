package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The lifecycle the camera overlay binds its camera to: CameraOverlayView gives it a fresh
 * registry each time it is added (CREATED, then RESUMED) and marks it DESTROYED on removal.
 */
class CustomLifecycleOwner : LifecycleOwner {
    var lifecycleRegistry: LifecycleRegistry? = null

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry ?: LifecycleRegistry(this).also { lifecycleRegistry = it }
}
