/*
 * Adapts one listener to another by passing each int given to zza straight to the wrapped
 * listener's zzb.
 */
package app.connection;

import com.google.android.gms.internal.play_billing.zzbb;
import com.google.android.gms.internal.play_billing.zzp;

public final class ResultForwarder extends zzbb {
    public final zzp delegate;

    public ResultForwarder(zzp listener) {
        this.delegate = listener;
    }

    @Override
    public final void zza(int i) {
        this.delegate.zzb(i);
    }
}
