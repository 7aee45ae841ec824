package app.storage

import app.adcache.CompressConfig

/** What the in-app compressor aims for: size, bitrate and its settings. */
class CompressParams {
    var settings: CompressConfig? = null
    var bitrate: Int = 0
    var width: Double = 0.0
    var height: Double = 0.0
}
