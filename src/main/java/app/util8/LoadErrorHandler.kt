/*
 * Passes a load error on to the AttachableBinding found in owner.Y when that value is non-null.
 * With errorType 0 it also stores false under "loaded" plus the cache id.
 */
package app.util8

import app.ads4.AdCache
import app.dispatch4.AttachableBinding
import com.bumptech.glide.i_2
import com.google.common.util.concurrent.E_2

class LoadErrorHandler(
    private val owner: i_2,
    private val errorType: Int,
) : E_2() {
    override fun p(error: String) {
        when (errorType) {
            0 -> {
                val binding = owner.Y as AttachableBinding?
                binding?.onError(error)
                // This is skipped when preferences is null.
                AdCache.preferences?.let {
                    it.edit().putBoolean("loaded" + AdCache.cacheFileName, false).apply()
                }
            }

            else -> {
                val binding = owner.Y as AttachableBinding?
                binding?.onError(error)
            }
        }
    }
}
