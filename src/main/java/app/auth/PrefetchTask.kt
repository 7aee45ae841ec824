/*
 * Reports a failed load on the main dispatcher, letting the repository fall back to a cached ad.
 */
package app.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrefetchTask(
    private val repository: AuthRepository
) {

    suspend fun run() {
        withContext(Dispatchers.Main) { repository.onLoadFailed("adId is empty") }
    }
}
