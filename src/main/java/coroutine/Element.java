package coroutine;

/**
 * A context entry that reports the key it is stored under.
 */
public interface Element extends CoroutineContext {
    Key getKey();
}
