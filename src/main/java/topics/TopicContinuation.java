/*
 * Coroutine continuation state for TopicsApi.getTopics: it stores the resumed result and a label,
 * then re-enters getTopics with itself so the suspended call can continue.
 */
package topics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link TopicsApi}
 */
public final class TopicContinuation extends ContinuationImpl {
    public TopicsApi caller;
    /**
     * Value delivered by the latest resumption, stored before getTopics is re-entered.
     */
    public Object result;
    public int label;
    public final TopicsApi owner;

    public TopicContinuation(TopicsApi owner, Continuation<Object> consumer) {
        super(consumer);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // Sign bit marks the call as being resumed
        label |= Integer.MIN_VALUE;
        return TopicsApi.getTopics(owner, null, this);
    }
}
