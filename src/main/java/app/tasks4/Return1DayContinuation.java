/*
 * Lets NotificationWorkerReturn1Day.doWork suspend. On resumption invokeSuspend stores the outcome
 * in result, flags label and calls doWork with this object, and a non-suspending return from
 * doWork then completes the continuation passed to super.
 */
package app.tasks4;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.NotificationWorkerReturn1Day;

public final class Return1DayContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final NotificationWorkerReturn1Day this$0;
    public Return1DayContinuation(NotificationWorkerReturn1Day notificationWorkerReturn1Day, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.this$0 = notificationWorkerReturn1Day;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.doWork(this);
    }
}
