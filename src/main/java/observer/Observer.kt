package observer

import app.ui.state.StateListener

/**
 * Observer of a background job (Rx style): gets the job's handle when it starts, then its values,
 * and ends with onComplete or onError.
 */
interface Observer {
    fun onSubscribe(state: StateListener)

    fun onNext(value: Any)

    fun onError(e: Throwable)

    fun onComplete()
}
