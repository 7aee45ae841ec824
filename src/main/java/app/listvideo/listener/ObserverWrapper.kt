/*
 * Adapts a function into an Observer that forwards each change to the delegate: caseId 0 calls it
 * as a plain Function1, and any other caseId treats it as a MainMenuClickHandler. equals and
 * hashCode depend only on the delegate, so two wrappers around the same function compare equal.
 */
package app.listvideo.listener

import androidx.lifecycle.Observer
import app.recorder.main.MainMenuClickHandler
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(
    val delegate: Function1<Any?, Any?>,
    val caseId: Int
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                delegate.invoke(value)
            }

            else -> {
                // A non-zero caseId requires the delegate to be a MainMenuClickHandler and the
                // value to be non-null; otherwise the casts throw.
                val interactor = delegate as MainMenuClickHandler
               interactor.invoke(value as Any)
            }
        }
    }

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, so a lookup by
     * equality finds a registered wrapper even when it is given a new instance.
     */
    override fun equals(other: Any?): Boolean {
        return when (caseId) {
            0 -> {
                if (other is Observer<*> && other is FunctionAdapter) {
                    delegate == other.getFunctionDelegate()
                } else false
            }

            else -> {
                other is Observer<*> && other is FunctionAdapter &&
                        (delegate as MainMenuClickHandler).equals(other.getFunctionDelegate())
            }
        }
    }

    /**
     * Hashes only the delegate, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return when (caseId) {
            0 -> delegate.hashCode()
            else -> (delegate as MainMenuClickHandler).hashCode()
        }
    }

    override fun getFunctionDelegate(): Function<*> =
        when (caseId) {
            0 -> delegate
            else -> delegate as MainMenuClickHandler
        }
}
