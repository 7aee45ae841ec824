/* Stand-in for internal classes of Google UMP consent (not served here), under the names the app
 * calls them by. No consent form exists here: loading or showing one reports an error. */
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

/** The consent information: an update finds that no consent is needed. */
public final class zzj implements ConsentInformation {
    private int status = ConsentStatus.UNKNOWN;

    @Override
    public int getConsentStatus() { return status; }

    @Override
    public boolean canRequestAds() {
        return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
    }

    @Override
    public boolean isConsentFormAvailable() { return false; }

    @Override
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return status == ConsentStatus.UNKNOWN ? PrivacyOptionsRequirementStatus.UNKNOWN
                : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        status = ConsentStatus.NOT_REQUIRED;
        activity.runOnUiThread(onSuccess::onConsentInfoUpdateSuccess);
    }

    @Override
    public void reset() { status = ConsentStatus.UNKNOWN; }
}
