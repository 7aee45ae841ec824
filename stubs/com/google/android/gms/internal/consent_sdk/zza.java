/* Stand-in for internal classes of Google UMP consent (not served here), under the names the app
 * calls them by. No consent form exists here: loading or showing one reports an error. */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

/** Per-application holder of the consent information and the form loader. */
public final class zza {
    private static zza instance;
    private final zzj information = new zzj();
    private final zzbb formLoader = new zzbb();
    private final zzdc threads = new zzdc();

    private zza() {}

    public static synchronized zza zza(Context context) {
        if (instance == null) instance = new zza();
        return instance;
    }

    public zzj zzb() { return information; }

    public zzbb zzc() { return formLoader; }

    public zzdc zzd() { return threads; }
}
