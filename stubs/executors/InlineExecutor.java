/* Stand-in for Firebase Remote Config (the app calls it under these names; not served here as such).
 * No Remote Config server runs here: a fetch fails, so the app goes on with the defaults it sets. */
package executors;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public enum InlineExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) { command.run(); }
}
