/*
 * Groups a session ID, a timestamp and extra custom key-value pairs.
 */
package events

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, Any>
)
