package codec

/** The encoder had no output ready within the dequeue timeout. */
object NoOutput
