/* Stand-in for internal classes of Google UMP consent (not served here), under the names the app
 * calls them by. No consent form exists here: loading or showing one reports an error. */
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** On a failed form load, hands the error on as a dismissal. */
public final class zzbp implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    private final ConsentForm.OnConsentFormDismissedListener listener;

    public zzbp(ConsentForm.OnConsentFormDismissedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        listener.onConsentFormDismissed(formError);
    }
}
