package app.shared

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.e_2
import com.google.firebase.components.o_2

import java.util.concurrent.Executor

import kotlinx.coroutines.asCoroutineDispatcher

import app.query.Query2

/**
 * index picks the executor qualifier: 0 Background, 1 Lightweight, 2 Blocking, anything else
 * UiThread.
 */
class ExecutorRegistrar(val index: Int) : e_2 {
    companion object {
        val BACKGROUND = ExecutorRegistrar(0)
        val LIGHTWEIGHT = ExecutorRegistrar(1)
        val BLOCKING = ExecutorRegistrar(2)
        val UI_THREAD = ExecutorRegistrar(3)
    }
    /**
     * Wraps the qualified Executor as a coroutine dispatcher.
     */
    override fun h(componentContainer: Query2): Any {
        return when (index) {
            0 -> (componentContainer.get(o_2(Background::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()
            1 -> (componentContainer.get(o_2(Lightweight::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()
            2 -> (componentContainer.get(o_2(Blocking::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()
            else -> (componentContainer.get(o_2(UiThread::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()
        }
    }
}
