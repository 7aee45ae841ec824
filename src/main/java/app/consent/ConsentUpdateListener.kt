package app.consent

import android.util.Log
import app.analytics.MultiTypeHolder
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * Answers a consent information update for [holder]: once the status is known the consent form is
 * shown when one is required. [showForm] is the flag requestConsent was called with.
 */
class ConsentUpdateListener(private val showForm: Boolean, private val holder: MultiTypeHolder) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateSuccess() {
        holder.maybeShowConsentForm()
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        Log.w("ConsentManager", "Consent update failed (showForm=$showForm): ${formError.message}")
    }
}
