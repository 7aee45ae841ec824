/*
 * Carries one ModuleInstallStatusUpdate to a listener kept in a ListenerHolder. The holder passes
 * its listener to notifyListener, which casts it to InstallStatusListener and forwards the update.
 */
package moduleinstall;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public final class InstallStatusNotifier implements ListenerHolder.Notifier {
    public final ModuleInstallStatusUpdate status;

    public InstallStatusNotifier(ModuleInstallStatusUpdate moduleInstallStatusUpdate) {
        this.status = moduleInstallStatusUpdate;
    }

    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void notifyListener(Object installStatusListener) {
        ((InstallStatusListener) installStatusListener).onInstallStatusUpdated(this.status);
    }

    /**
     * Left empty, so an update whose listener can no longer be reached is simply dropped.
     */
    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void onNotifyListenerFailed() {
    }
}
