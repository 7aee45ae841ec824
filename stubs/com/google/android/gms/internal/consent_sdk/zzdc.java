/* Stand-in for internal classes of Google UMP consent (not served here), under the names the app
 * calls them by. No consent form exists here: loading or showing one reports an error. */
package com.google.android.gms.internal.consent_sdk;

/** Starts the background work of a form load; nothing to start here. */
public final class zzdc {
    public void zzc() {}
}
