package model

import app.repair.ChunkInfo

/** The frames parseSamples found in a recording's media data, in file order. */
class PropertyMap(val chunks: List<ChunkInfo>)
