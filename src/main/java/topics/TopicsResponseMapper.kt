/*
 * Converts a platform GetTopicsResponse into this package's TopicsResponse, copying each plain
 * topic's taxonomy version, model version and id, and each encrypted topic's encrypted bytes, key
 * identifier and encapsulated key, in the platform's order.
 */
package topics

import android.adservices.topics.GetTopicsResponse
import java.util.ArrayList

object TopicsResponseMapper {

    @JvmStatic
    fun toTopicsResponse(response: GetTopicsResponse): TopicsResponse {
        val topics = ArrayList<TopicVersionInfo>()
        for (topic in response.topics) {
            topics.add(
                TopicVersionInfo(
                    topic.taxonomyVersion,
                    topic.modelVersion,
                    topic.topicId
                )
            )
        }

        val encryptedTopics = ArrayList<EncryptedTopic2>()
        for (topic in response.encryptedTopics) {
            encryptedTopics.add(
                EncryptedTopic2(
                    topic.encryptedTopic,
                    topic.keyIdentifier,
                    topic.encapsulatedKey
                )
            )
        }

        // Empty platform lists give empty lists here, not null.
        return TopicsResponse(topics, encryptedTopics)
    }
}
