/*
 * Adds a repair source to RepairManager's list unless an entry with the same file name is already
 * there. A new entry also starts a repair task when none is active. Names are compared after
 * dropping everything up to the last '/', a leading .pending-<digits>- prefix and outer
 * whitespace. A matched entry only gains a keyName it lacked, and keeps its keyId and title.
 */
package app.repair

import android.content.Context
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

private suspend fun registerPendingFile(
    folder: Context,
    keyId: String,
    keyName: String,
    title: String,
) {
    val source = RepairSource(keyId = keyId, keyName = keyName, title = title)
    val items = RepairManager.lock
    // For example, "dir/.pending-42-clip.mp4" yields "clip.mp4"; a keyId without '/' is used
    // whole, and a blank result becomes null.
    val extractedKey = keyId.substringAfterLast('/', keyId).takeIf { it.isNotEmpty() }
        ?.replace(Regex("^\\.pending-\\d+-"), "")
        ?.trim()
        ?.ifEmpty { null }
    // 只有能提取出文件名时才查找已登记的同名文件
    val existingIndex = if (extractedKey == null) -1 else items.indexOfFirst { (it.keyId ?: "").let { existingKeyId ->
        val existingKey = existingKeyId.substringAfterLast('/', existingKeyId)
            .takeIf(String::isNotEmpty)
            ?.replace(Regex("^\\.pending-\\d+-"), "")
            ?.trim()
            ?.ifEmpty { null }
        existingKey == extractedKey
    } }
    if (existingIndex >= 0) {
        val existing = items[existingIndex]
        if (existing.keyName.isEmpty() && keyName.isNotEmpty()) {
            items[existingIndex] = RepairSource(
                keyId = existing.keyId,
                keyName = keyName,
                title = existing.title,
            )
        }
    } else {
        items.add(source)
        val current = RepairManager.repairTask
        // An active task is kept; a null or finished one is replaced by a new launch.
        if (current == null || !current.isActive) {
            RepairManager.repairTask = RepairManager.scope.launch(
                context = EmptyCoroutineContext,
                start = CoroutineStart.DEFAULT,
                block = BrushDialog(folder),
            )
        }
    }
}
