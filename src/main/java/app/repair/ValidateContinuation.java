package app.repair;

import app.coroutines.ContinuationImpl;

import kotlin.coroutines.Continuation;
/**
 * Continuation state for DismissHandler.handleEvent. currentState keeps a RepairDone across
 * suspension. invokeSuspend stores the result, sets the sign bit of suspendLabel and re-enters
 * handleEvent with a null event.
 */
public final class ValidateContinuation extends ContinuationImpl {
    public RepairDone currentState;
    public Object result;
    public int suspendLabel;
    public final DismissHandler owner;

    public ValidateContinuation(DismissHandler dismissHandler, Continuation continuation2) {
        super(continuation2);
        this.owner = dismissHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendLabel |= Integer.MIN_VALUE;
        return this.owner.handleEvent(null, this);
    }
}
