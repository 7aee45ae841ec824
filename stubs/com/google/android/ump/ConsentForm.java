/* Stand-in for Google UMP consent (user-messaging-platform is not served here). It answers that no
 * consent is needed: after an update the status is NOT_REQUIRED and ads may be requested. */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
