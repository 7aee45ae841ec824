package app.providers

/** Runnable that calls action; kind 2 is the only kind posted here. */
class InvokeRunnable(val kind: Int, val action: () -> Any?) : Runnable {
    override fun run() {
        action.invoke()
    }
}
