/*
 * Receives module install status updates through zab. For each update it wraps the update in a new
 * InstallStatusNotifier and hands it to listenerHolder, so delivery to the listener goes through
 * the holder rather than straight from this call.
 */
package moduleinstall;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.zag;

public final class ModuleInstallStatusHandler extends zag {
    public final ListenerHolder listenerHolder;
    public ModuleInstallStatusHandler(ListenerHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void zab(ModuleInstallStatusUpdate moduleInstallStatusUpdate) {
        InstallStatusNotifier installStatusNotifier = new InstallStatusNotifier(moduleInstallStatusUpdate);
        this.listenerHolder.notifyListener(installStatusNotifier);
    }
}
