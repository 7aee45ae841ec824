package app.process

/** A process level ProcessHelper names (LEVEL_ONE, LEVEL_TWO). */
class FileHelper(@JvmField val level: Int)
