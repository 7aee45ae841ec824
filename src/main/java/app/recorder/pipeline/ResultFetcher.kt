/*
 * Returns whatever RecorderPipeline.fetchResult yields for this recorder, possibly null.
 */
package app.recorder.pipeline

import java.io.Serializable

class ResultFetcher(private val recorder: RecorderPipeline) {

    suspend fun fetch(): Serializable? {
        return RecorderPipeline.fetchResult(recorder)
    }
}
