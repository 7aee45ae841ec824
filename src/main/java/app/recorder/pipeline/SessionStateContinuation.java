/*
 * Resume frame for ActionHolder.runSessionStates that carries the method's iteration position,
 * encoder attempt data, text-building state and error between suspensions. On resume it stores the
 * result, sets the label's top bit and re-enters runSessionStates with this frame.
 */
package app.recorder.pipeline;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.coroutines.ContinuationImpl;
import app.video2.AttemptCache;
import app.video2.AttemptStore;
import app.video2.EncoderAttempt;

public final class SessionStateContinuation extends ContinuationImpl {
    public int count;
    public long durationMs;
    public EncoderAttempt entry;
    public boolean finished;
    public Throwable error;
    public AttemptStore mode;
    public AttemptCache config;
    public String value;
    public StringBuilder builder;
    public String key;
    public Map params;
    public ArrayList pending;
    public List items;
    public String name;
    public Iterator iterator;
    public int index;
    public final ActionHolder holder;
    public Object result;
    public int resumeLabel;

    public SessionStateContinuation(ActionHolder actionHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.holder = actionHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result holds the value or failure that the suspended call finished with, for
        // runSessionStates to read.
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.holder.runSessionStates(this);
    }
}
