package app.audiocapture

/**
 * Outcome of a [DeferredOpener] when its waiter looks: [ResultWithTime] (opened), [TaggedFuture]
 * (failed, with the reason) or [FailureRecord] (still opening when the wait ended).
 */
abstract class OpenOutcome<out T>
