package app.counter;

import java.util.concurrent.Executor;

/** The executor a task continuation runs on (MediaQueryTask.then): runs each command in place. */
public final class CounterState implements Executor {
    public final int kind;

    public CounterState(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
