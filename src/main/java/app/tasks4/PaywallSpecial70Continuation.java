/*
 * Suspension state for NotificationWorkerPaywallSpecial70.doWork. result holds the value delivered
 * on resumption, and invokeSuspend re-enters doWork with this object; unless doWork suspends
 * again, its return passes to the continuation given to super.
 */
package app.tasks4;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.NotificationWorkerPaywallSpecial70;

public final class PaywallSpecial70Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final NotificationWorkerPaywallSpecial70 this$0;

    public PaywallSpecial70Continuation(NotificationWorkerPaywallSpecial70 notificationWorkerPaywallSpecial70, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.this$0 = notificationWorkerPaywallSpecial70;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.doWork(this);
    }
}
