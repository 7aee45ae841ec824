/*
 * Runs submitted tasks one after another on the delegate executor, so at most one task from this
 * queue is handed over at a time. Each call to execute wraps the command and appends it to the
 * queue under the lock. If nothing is active, it calls scheduleNext right away. The wrapper calls
 * scheduleNext again when the task finishes, which pulls the next queued task. When scheduleNext
 * finds the queue empty, active becomes null, so the next execute restarts the chain. Modes 0 and
 * 1 use TaggedRunnable as the wrapper; every other mode uses MultiKindRunnable.
 */
package app.database

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Executes tasks one at a time to achieve serialized execution.
 *
 * Queued tasks are handed to [delegate] in order, the next one once the active one is done.
 */
class SerialExecutor : Executor {
  /**
   * Null means no task from this queue is with the delegate. It is written only inside the lock,
   * by scheduleNext.
   */
  var active: Runnable? = null
  val mode: Int
  val lock: Any
  val tasks: ArrayDeque<Runnable>
  val delegate: Executor

  /**
   * Without an explicit mode the executor uses mode 2, so execute takes its last branch.
   */
  constructor(executor: Executor) {
    mode = 2
    lock = Any()
    tasks = ArrayDeque()
    delegate = executor
  }

  constructor(executor: Executor, mode: Int) {
    this.mode = mode
    when (mode) {
      1 -> {
        delegate = executor
        tasks = ArrayDeque()
        lock = Any()
      }

      else -> {
        delegate = executor
        tasks = ArrayDeque()
        lock = Any()
      }
    }
  }

  /**
   * Takes the head of the queue, records it as active and passes it to the delegate. On an empty
   * queue it sets active to null and hands nothing over.
   */
  fun scheduleNext() {
    when (mode) {

      0 -> {
        synchronized(lock) {
          val next = tasks.poll()
          active = next
          if (next != null) {
            delegate.execute(next)
          }
        }
      }
      1 -> {
        synchronized(lock) {
          val next = tasks.poll()
          active = next
          if (next != null) {
            delegate.execute(next)
          }
        }
      }
      else -> {
        synchronized(lock) {
          val next = tasks.poll()
          active = next
          if (next != null) {
            delegate.execute(next)
          }
        }
      }
    }
  }

  /**
   * The lock is reentrant, so calling scheduleNext while already holding it is allowed. Later
   * commands only queue up until the active wrapper finishes.
   */
  override fun execute(command: Runnable) {
    when (mode) {

      0 -> {
        synchronized(lock) {
          tasks.offer(TaggedRunnable(0, command, this))
          if (active == null) {
            scheduleNext()
          }
        }
      }

      1 -> {
        synchronized(lock) {
          tasks.add(TaggedRunnable(0, command, this))
          if (active == null) {
            scheduleNext()
          }
        }
      }

      else -> {
        synchronized(lock) {
          tasks.add(com.google.firebase.components.MultiKindRunnable(10, this, command))
          if (active == null) {
            scheduleNext()
          }
        }
      }
    }
  }


}
