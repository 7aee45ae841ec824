/*
 * Runnable that passes the holder's RecorderService, a message id and a fixed label to
 * ToastHelper.t.
 */
package app.recorder.pipeline;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

public final class ServiceStringRunnable implements Runnable {
    public final int variant;
    public final ActionHolder holder;
    public final int messageId;

    /**
     * The second argument is the message id and the third is the variant, so callers must keep
     * that order.
     */
    public ServiceStringRunnable(ActionHolder actionHolder, int i, int i2) {
        this.variant = i2;
        this.holder = actionHolder;
        this.messageId = i;
    }

    @Override
    public final void run() {
        RecorderService service;
        // Every variant reads the same holder.service, so the variant value does not change the
        // call made below.
        switch (this.variant) {
            case 0:
                service = this.holder.service;
                break;
            case 1:
                service = this.holder.service;
                break;
            case 2:
                service = this.holder.service;
                break;
            default:
                service = this.holder.service;
                break;
        }
        com.google.android.gms.internal.measurement.ToastHelper.t(service, this.messageId, "getString(...)");
    }
}
