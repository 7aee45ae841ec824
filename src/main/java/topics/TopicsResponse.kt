/*
 * Holds a topics result as plain and encrypted lists with order-insensitive value equality.
 */
package topics

import java.util.HashSet
import java.util.Objects

class TopicsResponse(val topics: List<*>, val encryptedTopics: List<*>) {

    constructor(topics: List<*>) : this(topics, emptyList<Any>())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsResponse) return false
        // Sizes plus sets: [a, b] differs from [a, b, b], but [a, a, b] equals [a, b, b].
        return topics.size == other.topics.size &&
                encryptedTopics.size == other.encryptedTopics.size &&
                HashSet(topics) == HashSet(other.topics) &&
                HashSet(encryptedTopics) == HashSet(other.encryptedTopics)
    }

    override fun hashCode(): Int {
        // Built from the same sets that equals compares, so equal objects hash alike.
        return Objects.hash(HashSet(topics), HashSet(encryptedTopics))
    }

    override fun toString(): String {
        return "GetTopicsResponse: Topics=$topics, EncryptedTopics=$encryptedTopics"
    }
}
