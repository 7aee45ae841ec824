/*
 * Routes the result of one module request into taskSource. requestType, fixed at construction,
 * selects the single callback that settles the task: 0 uses zae with a ModuleAvailabilityResponse,
 * 1 uses zab with a null value, 2 uses zad with a ModuleInstallResponse and 3 uses zac with a
 * ModuleInstallIntentResponse. Each settling path uses TaskUtil.trySetResultOrApiException, so a
 * success completes with that value, a failure becomes an ApiException, and a second attempt to
 * settle is ignored.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the task only for the callback that matches requestType; other callbacks fall back to the default handling.
 */
public final class ModuleResponseTaskCallback extends zaa {
    /**
     * Any value outside 0 to 3 matches no case, so all four callbacks go to the superclass.
     */
    public final int requestType;
    public final TaskCompletionSource taskSource;
    public ModuleResponseTaskCallback(int requestType, TaskCompletionSource taskCompletionSource) {
        super();
        this.requestType = requestType;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void zab(Status status) {
        switch (this.requestType) {
            case 1:
                // Only the status matters for type 1, so a successful task carries null.
                TaskUtil.trySetResultOrApiException(status, null, this.taskSource);
                return;
            default:
                super.zab(status);
                return;
        }
    }

    @Override
    public final void zac(Status status, ModuleInstallIntentResponse moduleInstallIntentResponse) {
        switch (this.requestType) {
            case 3:
                TaskUtil.trySetResultOrApiException(status, moduleInstallIntentResponse, this.taskSource);
                return;
            default:
                super.zac(status, moduleInstallIntentResponse);
                return;
        }
    }

    @Override
    public final void zad(Status status, ModuleInstallResponse moduleInstallResponse) {
        switch (this.requestType) {
            case 2:
                // For example, with requestType 2 a failing status fails the task even if a
                // response object arrived, and that response is then not delivered.
                TaskUtil.trySetResultOrApiException(status, moduleInstallResponse, this.taskSource);
                return;
            default:
                super.zad(status, moduleInstallResponse);
                return;
        }
    }

    @Override
    public final void zae(Status status, ModuleAvailabilityResponse moduleAvailabilityResponse) {
        switch (this.requestType) {
            case 0:
                TaskUtil.trySetResultOrApiException(status, moduleAvailabilityResponse, this.taskSource);
                return;
            default:
                super.zae(status, moduleAvailabilityResponse);
                return;
        }
    }
}
