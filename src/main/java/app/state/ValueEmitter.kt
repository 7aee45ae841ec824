package app.state

/** Receives each value a producer emits (ActionHandler kind 4 hands it one). */
interface ValueEmitter {
    fun emit(value: Any?)
}
