package coroutine.closeable

import java.io.Closeable

/** Keyed base element that can also be closed. */
abstract class CloseableBaseKey : kotlinx.coroutines.CoroutineDispatcher(), Closeable, AutoCloseable
