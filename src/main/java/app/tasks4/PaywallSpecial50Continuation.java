/*
 * Continuation used by NotificationWorkerPaywallSpecial50.doWork to suspend. When resumed,
 * invokeSuspend keeps the outcome in result and calls doWork again with this same object; unless
 * doWork suspends again, its return value goes on to the caller's continuation given to super.
 */
package app.tasks4;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.NotificationWorkerPaywallSpecial50;

public final class PaywallSpecial50Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final NotificationWorkerPaywallSpecial50 this$0;

    public PaywallSpecial50Continuation(NotificationWorkerPaywallSpecial50 notificationWorkerPaywallSpecial50, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.this$0 = notificationWorkerPaywallSpecial50;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend method.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.doWork(this);
    }
}
