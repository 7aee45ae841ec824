/* Stand-in for internal classes of Google UMP consent (not served here), under the names the app
 * calls them by. No consent form exists here: loading or showing one reports an error. */
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** The form loader. */
public final class zzbb {
    /** Loads the consent form: none is available. */
    public void zzb(UserMessagingPlatform.OnConsentFormLoadSuccessListener onSuccess,
                    UserMessagingPlatform.OnConsentFormLoadFailureListener onFailure, boolean required) {
        onFailure.onConsentFormLoadFailure(new FormError(2, "No available form can be built."));
    }

    /** Shows the privacy options form: it is not required here. */
    public void zze(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required."));
    }
}
