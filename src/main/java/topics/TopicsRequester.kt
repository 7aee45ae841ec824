/*
 * Builds Topics API requests and maps their responses according to variant, falling back to
 * TopicsApi's own behaviour for other values. Variants 0, 1, 2 and 4 copy only
 * shouldRecordObservation into the request, and only 0 and 2 parse responses through
 * TopicsResponseMapper.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import com.google.android.gms.measurement.internal.M_2

class TopicsRequester(manager: TopicsManager, val variant: Int) : TopicsApi(manager) {

    override fun buildRequest(topicsRequest: TopicsRequest): GetTopicsRequest {
        return when (variant) {
            // The four request branches are identical, so only variants outside 0, 1, 2 and 4
            // reach super.buildRequest.
            0 -> M_2.g(M_2.f())
                .setShouldRecordObservation(topicsRequest.shouldRecordObservation)
                .build()
            2 -> M_2.g(M_2.f())
                .setShouldRecordObservation(topicsRequest.shouldRecordObservation)
                .build()
            1 -> M_2.g(M_2.f())
                .setShouldRecordObservation(topicsRequest.shouldRecordObservation)
                .build()
            4 -> M_2.g(M_2.f())
                .setShouldRecordObservation(topicsRequest.shouldRecordObservation)
                .build()
            else -> super.buildRequest(topicsRequest)
        }
    }

    override fun parseResponse(response: GetTopicsResponse): TopicsResponse {
        return when (variant) {
            0 -> TopicsResponseMapper.toTopicsResponse(response)
            2 -> TopicsResponseMapper.toTopicsResponse(response)
            else -> super.parseResponse(response)
        }
    }
}
