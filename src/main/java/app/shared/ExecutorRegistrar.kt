/*
 * Firebase component factory that fetches one of the four qualified Firebase executors from the
 * container and wraps it as a coroutine dispatcher. The companion holds one shared instance per
 * executor kind. index picks the kind when create runs: 0 is Background, 1 Lightweight, 2
 * Blocking, and any other value UiThread.
 */
package app.shared

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified

import java.util.concurrent.Executor

import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorRegistrar(val index: Int) : ComponentFactory<Any> {
    companion object {
        val BACKGROUND = ExecutorRegistrar(0)
        val LIGHTWEIGHT = ExecutorRegistrar(1)
        val BLOCKING = ExecutorRegistrar(2)
        val UI_THREAD = ExecutorRegistrar(3)
    }
    /**
     * Each call wraps the executor in a new dispatcher. An index outside 0 to 2, negative values
     * included, falls through to the UI-thread executor.
     */
    override fun create(componentContainer: ComponentContainer): Any {
        return when (index) {
            0 -> (componentContainer.get(Qualified(Background::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()
            1 -> (componentContainer.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()
            2 -> (componentContainer.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()
            else -> (componentContainer.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()
        }
    }
}
