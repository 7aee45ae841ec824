package app.adcache

/** Settings of the compress screen's in-app compressor pass; the screen uses the defaults. */
class CompressConfig
