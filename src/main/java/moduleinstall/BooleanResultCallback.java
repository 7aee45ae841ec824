/*
 * Binder status callback that settles taskSource from a single Status. A successful status
 * completes it with Boolean.TRUE and any other status fails it with an ApiException built from
 * that status, so the task never yields false.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanResultCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource taskSource;
    public BooleanResultCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.trySetResultOrApiException(status, Boolean.TRUE, this.taskSource);
    }
}
