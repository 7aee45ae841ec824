/* Stand-in for internal classes of Google UMP consent (not served here), under the names the app
 * calls them by. No consent form exists here: loading or showing one reports an error. */
package com.google.android.gms.internal.consent_sdk;

import android.os.Looper;

public final class zzcz {
    private zzcz() {}

    /** Checks that it runs on the main thread. */
    public static void zza() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main UI thread.");
        }
    }
}
