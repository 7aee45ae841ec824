package app.streams

import app.audiocapture.DelayedStream
import app.audiocapture.FailureRecord
import app.audiocapture.OpenOutcome
import app.audiocapture.ResultWithTime
import app.audiocapture.SourceState
import app.audiocapture.TaggedFuture

/** The report of an open outcome: opened (OK), failed with its reason (FAIL) or still PENDING. */
fun OpenOutcome<*>.toDelayedStream(): DelayedStream = when (this) {
    is ResultWithTime -> DelayedStream(SourceState.OK, time, "ok")
    is TaggedFuture<*> -> DelayedStream(SourceState.FAIL, timestamp, kind)
    is FailureRecord -> DelayedStream(SourceState.PENDING, time, "pending")
    else -> DelayedStream(SourceState.FAIL, 0L, "?")
}
