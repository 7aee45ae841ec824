/*
 * Holds file storage settings; only saveAt is mutable, and it defaults to null.
 */
package app.storage

data class StorageConfiguration(val fileName: String = "compress_sr.mp4",
                                var saveAt: String? = null,
                                val isExternal: Boolean = false
)
