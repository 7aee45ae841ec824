/*
 * Requests the permissions returned by the activity's app helper under request code 1, through
 * ActivityCompat. Kind 0 and every other kind run the same request, and invoke always returns
 * null.
 */
package app.evvenia;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity;

import app.di.Provider;
import androidx.core.app.ActivityCompat;

/**
 * Function invoked by EvveNiaActivity; both kinds request the permissions held by the app helper.
 */
public final class EvveNiaInvoker implements Provider {

    public final int kind;
    public final EvveNiaActivity activity;

    public EvveNiaInvoker(EvveNiaActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        EvveNiaActivity ctx = this.activity;
        if (kind == 0) {
            ActivityCompat.requestPermissions(ctx, ctx.getAppHelper().getPermissions(), 1);
        } else {
            ActivityCompat.requestPermissions(ctx, ctx.getAppHelper().getPermissions(), 1);
        }
        return null;
    }
}
