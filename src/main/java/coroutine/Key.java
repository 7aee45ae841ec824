package coroutine;

/**
 * The key a context entry is stored and looked up under.
 */
public interface Key extends kotlin.coroutines.CoroutineContext.Key {
}
