package app.consent

import android.util.Log
import app.analytics.MultiTypeHolder
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/** Ends the consent form of [holder]: dismissed, failed to load, or not needed because ads may be requested. */
class ConsentCallback(private val holder: MultiTypeHolder) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            Log.w("ConsentManager", "Consent form: ${formError.message}")
        }
        onComplete()
    }

    fun onComplete() {
        holder.maybeShowConsentForm()
    }
}
