/*
 * Continuation object for RecorderSession.prepare, whose fields keep prepare's locals across
 * suspensions. Each resumption stores the result, sets the top bit of resumeFlags and calls
 * prepare again with itself. The file-level suppression lets the class extend ContinuationImpl,
 * which the standard library marks internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.recorder.pipeline

import app.audiocapture.TimingState
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [RecorderSession.prepare]; holds the locals kept across its suspension points. */
class PrepareContinuation(private val owner: RecorderSession, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var result: Any? = null
    var resumeFlags: Int = 0
    var outerRequest: kotlin.jvm.internal.q_2? = null; var attemptCount: Int = 0; var retryCount: Int = 0; var startTime: kotlin.jvm.internal.s_2? = null; var endTime: kotlin.jvm.internal.q_2? = null; var timeoutCounter: kotlin.jvm.internal.q_2? = null; var buffer: ByteArray? = null; var sampleBuffer: ByteArray? = null; var frameCount: Int = 0; var sessionLock: kotlin.jvm.internal.t_2? = null; var muxerInput: TimingState? = null; var trackIndex: Int = 0; var startMillis: Long = 0; var elapsedMillis: Long = 0; var chunkIndex: Int = 0; var frameIndex: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // OR with Int.MIN_VALUE sets only bit 31 and leaves the lower flag bits as they were.
        resumeFlags = resumeFlags or Int.MIN_VALUE
        return owner.prepare(this)
    }
}
