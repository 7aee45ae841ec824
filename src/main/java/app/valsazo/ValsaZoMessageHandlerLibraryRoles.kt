package app.valsazo

import app.tasks.SourceState
import app.listeners.HandlerThreadPoster
import app.listeners.MessageCallbacks

// Not built (listed in build-excludes.txt). The two message-handler roles R8 merged into ValsaZoMessageHandler from
// libraries (the player's listener set delivering its queued events, and a handler dispatching messages 1-4 to four
// actions), moved here unchanged from ValsaZoMessageHandler.kt. Nothing in the app creates the handler with those types.
internal class ValsaZoMessageHandlerLibraryRoles {

            1 -> {
                val poster = owner as HandlerThreadPoster
                val event = poster.finishedEvent
                // Deliver pending events until a new message is queued
                for (entry in poster.listeners) {
                    if (!entry.released && entry.pending) {
                        // Flags are built before the state is reset, and pending is cleared before
                        // the callback, so an entry is delivered once per pass.
                        val flags = entry.state.build()
                        entry.state = SourceState(7)
                        entry.pending = false
                        event.onIterationFinished(entry.listener, flags)
                    }
                    if (poster.handlerHolder.handler.hasMessages(1)) break
                }
                true
            }

            else -> {
                val callbacks = owner as MessageCallbacks
                // An unknown what returns false, so the Handler falls back to its own
                // handleMessage.
                when (message.what) {
                    1 -> callbacks.firstAction.perform()
                    2 -> callbacks.secondAction.perform()
                    3 -> callbacks.thirdAction.perform()
                    4 -> callbacks.fourthAction.perform()
                    else -> return false
                }
                true
            }
}
