package app.process

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contains information about an android application runtime process.
 * @param pid The process id of the android application runtime process.
 * @param uuid The unique identifier of the android application runtime process.
 */
@Serializable
@SerialName("com.google.firebase.sessions.ProcessData")
data class ProcessData(val pid: Int, val uuid: String)
