/*
 * Waits on owner.exchange.gate.p(), then collects the state flow into a StateReceiver, dropping
 * older values when it lags.
 */
package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer

class StateCollector(private val owner: FlowHost) {
    suspend fun collect() {
        owner.exchange.gate.p()
        owner.stateStore().stateSource().buffer(0, BufferOverflow.DROP_OLDEST).collect(StateReceiver(owner, 1))
    }
}
