package app.sellazo

import app.core.HeartBeatController
import app.storage.AdEventTarget
import ui.async.HandlerScheduler

// Not built (listed in build-excludes.txt). The roles R8 merged into ActionDispatcher from Firebase's heartbeat storage and RxAndroid's handler scheduler,
// moved here unchanged from ActionDispatcher.kt. They run inside those libraries; nothing in the app calls them.
internal class ActionDispatcherLibraryRoles {
            }
            1 -> {
                val controller = target as HeartBeatController
                val heartbeatAction = argument as String
                val eventTag = value as AdEventTarget
                
                // The action is stored under lastUsedDateKey before the heartbeat is removed.
                eventTag.put(HeartBeatController.lastUsedDateKey, heartbeatAction)
                controller.removeHeartBeat(eventTag, heartbeatAction)
                return null

                return Unit
            }
            20 -> {
                val scheduler = target as HandlerScheduler
                val callback = argument as DispatchRunnable
                val context = value as Throwable?
                
                scheduler.handler.removeCallbacks(callback)

}
