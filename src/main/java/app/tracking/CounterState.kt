package app.tracking

/** A count shared by every recorder, starting at the given value. */
class CounterState(@Volatile var count: Int)
