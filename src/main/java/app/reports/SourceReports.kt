package app.reports

import app.audiocapture.DelayedStream
import app.audiocapture.OpenOutcome
import app.streams.toDelayedStream

/** Reports of audio source opens, kept for the recording's diagnostics. */
object SourceReports {
    fun fromOutcome(outcome: OpenOutcome<*>): DelayedStream = outcome.toDelayedStream()
}
