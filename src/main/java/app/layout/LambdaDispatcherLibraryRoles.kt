package app.layout

import androidx.lifecycle.W_2
import androidx.lifecycle.i0_2
import app.backpress.BackCallbackListener
import app.backpress.BackCallbackRegistry
import app.lifecycle.LifecycleCallback
import app.lifecycle.LifecycleHost

// Not built (listed in build-excludes.txt). The roles R8 merged into LambdaDispatcher from androidx.lifecycle (observer registration, view-model scope) and androidx.activity's back-callback registry,
// moved here unchanged from LambdaDispatcher.kt. They run inside those libraries; nothing in the app calls them.
internal class LambdaDispatcherLibraryRoles {
            }

            1 -> {
                val host = target as LifecycleHost
                host.lifecycle.a(
                    LifecycleCallback(
                        host,
                        0
                    )
                )
                return Unit

            17 -> {
                return W_2.g(
                    target as i0_2
                )
            }


            }

            22 -> {
                return BackCallbackListener(
                    target as BackCallbackRegistry
                )

}
