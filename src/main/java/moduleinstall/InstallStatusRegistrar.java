/*
 * Handles the reply to a module install request through zad. It saves any non-null response into
 * responseRef for whoever shares that reference, settles taskSource from the status with a null
 * value, and then either leaves listener registered on moduleInstallClient or unregisters it.
 * Unregistering happens after the task is settled, so the task's outcome does not depend on it.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

public final class InstallStatusRegistrar extends zaa {
    public final InstallStatusListener listener;
    public final zay moduleInstallClient;
    public final AtomicReference responseRef;
    public final TaskCompletionSource taskSource;

    public InstallStatusRegistrar(zay zayVar, AtomicReference atomicReference, TaskCompletionSource taskCompletionSource, InstallStatusListener installStatusListener) {
        super();
        this.moduleInstallClient = zayVar;
        this.responseRef = atomicReference;
        this.taskSource = taskCompletionSource;
        this.listener = installStatusListener;
    }

    @Override
    public final void zad(Status status, ModuleInstallResponse moduleInstallResponse) {
        // A null response leaves whatever responseRef already held.
        if (moduleInstallResponse != null) {
            this.responseRef.set(moduleInstallResponse);
        }
        TaskUtil.trySetResultOrApiException(status, null, this.taskSource);
        // Keep the listener registered only while a successful install is still in progress.
        if (status.isSuccess() && (moduleInstallResponse == null || !moduleInstallResponse.zaa())) {
            return;
        }
        // The key pairs this listener object with the tag, so it matches only a registration made
        // with the same listener and tag.
        ListenerHolder.ListenerKey createListenerKey = ListenerHolders.createListenerKey(this.listener, "InstallStatusListener");
        this.moduleInstallClient.doUnregisterEventListener(createListenerKey, 27306);
    }
}
