/*
 * Holds four untyped slots whose roles depend on kind: the activity constructor sets kind 4 and
 * lazy values for a consent flow, while inflate builds a kind 6 view binding. In the consent flow,
 * requestConsent starts an info update while the status reads 0, or otherwise may call
 * maybeShowConsentForm. maybeShowConsentForm sets the AtomicBoolean in secondary when it acts on a
 * status, and returns at once on later calls once that flag is set. The companion parses an
 * ampersand-separated key=value referrer string, testing its utm fields and logging its pairs as
 * an analytics event.
 */
package app.analytics

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.capture.ServiceFactory
import app.consent.ConsentCallback
import app.consent.ConsentUpdateListener
import app.layout.LambdaDispatcher
import com.google.android.ump.ConsentRequestParameters
import androidx.viewbinding.ViewBinding
import net.TimerBinding
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzbo
import com.google.android.gms.internal.consent_sdk.zzbp
import com.google.android.gms.internal.consent_sdk.zzcz
import com.google.android.gms.internal.consent_sdk.zzj
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Multi-purpose holder; [kind] selects which role the four slots play.
 */
class MultiTypeHolder : ViewBinding {
    /**
     * Fixed at construction; methods cast the slots to the types this kind expects, so calling a
     * method meant for another kind throws ClassCastException.
     */
    @JvmField
    val kind: Int
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var quaternary: Any? = null

    constructor(kind: Int, o1: Any?, o2: Any?, o3: Any?, o4: Any?) {
        this.kind = kind
        primary = o1
        secondary = o2
        tertiary = o3
        quaternary = o4
    }

    /**
     * quaternary stays null here, so the ads branch of maybeShowConsentForm runs only if a caller
     * assigns a TimerBinding later; both lazy values are built on first access.
     */
    constructor(activity: Activity) {
        kind = 4
        primary = activity
        secondary = lazy(ServiceFactory(18))
        val initializer = LambdaDispatcher(this, 11)
        tertiary = lazy(initializer)
    }

    /**
     * Reads the same Lazy each time, so one consent information object is shared by all calls.
     */
    fun getConsentInformation(): zzj {
        val value = (tertiary as Lazy<*>).value
        return value as zzj
    }

    fun maybeShowConsentForm() {
        val shownFlag = secondary as Lazy<*>
        if ((shownFlag.value as AtomicBoolean).get()) {
            return
        }
        val consentStatus = getConsentInformation().getConsentStatus()
        // Statuses 1 and 3 set the flag. Ads start only when a TimerBinding is present and its
        // MainActivity reports readiness.
        if (consentStatus == 1 || consentStatus == 3) {
            (shownFlag.value as AtomicBoolean).set(true)
            val timerBinding = quaternary as TimerBinding?
            if (timerBinding != null) {
                val activity = timerBinding.activity as MainActivity
                if (activity.isReadyForAds()) {
                    activity.initializeAds()
                }
            }
        }
        // Status 2 sets the flag only if a form is available; if no form is available, a later
        // call can try again.
        if (consentStatus == 2) {
            if (getConsentInformation().isConsentFormAvailable()) {
                (shownFlag.value as AtomicBoolean).set(true)
                val activity2 = primary as Activity
                val callback = ConsentCallback(this)
                val consent = zza.zza(activity2)
                // When ads can already be requested, the callback completes at once and no form is
                // loaded.
                if (consent.zzb().canRequestAds()) {
                    callback.onComplete()
                    return
                }
                consent.zzd().zzc()
                val formLoader = consent.zzc()
                zzcz.zza()
                // Both the success and failure wrappers report to the same ConsentCallback.
                formLoader.zzb(zzbo(activity2, callback), zzbp(callback), true)
            }
        }
    }

    /**
     * z is handed to both listeners; when the status is already non-zero, it alone decides whether
     * the form step runs now.
     */
    fun requestConsent(z: Boolean) {
        if (getConsentInformation().getConsentStatus() == 0) {
            val params = ConsentRequestParameters.Builder().build()
            getConsentInformation()
                .requestConsentInfoUpdate(
                    primary as Activity,
                    params,
                    ConsentUpdateListener(z, this),
                    ConsentUpdateListener(z, this)
                )
        } else if (z) {
            maybeShowConsentForm()
        }
    }

    /** Kind 6: the root of the inflated layout. */
    override fun getRoot(): View = primary as View

    companion object {
        @JvmStatic
        fun isCrossInstallReferrer(holder: MultiTypeHolder, referrer: String): Boolean {
            // Plain substring checks: "utm_source" is also satisfied by "utm_source_platform", and
            // keys may sit anywhere in the string.
            val hasUtmParams = referrer.contains("utm_source") && referrer.contains("utm_term") &&
                    referrer.contains("utm_content") && referrer.contains("utm_campaign") &&
                    referrer.contains("utm_source_platform")
            var fromCross = false
            if (hasUtmParams) {
                // Example: "...&utm_source_platform=Cross_App" lowercases to "cross_app", which
                // contains "cross", so the result is true.
                for (param in referrer.split("&").toMutableList()) {
                    // "k=a=b" splits into three parts; only the first two are used.
                    val pair = param.split("=")
                    if (pair.size > 1 && pair[0] == "utm_source_platform") {
                        val platform = pair[1].lowercase(Locale.ROOT)
                        if (platform.contains("cross")) {
                            fromCross = true
                        }
                    }
                }
            }
            return hasUtmParams && fromCross
        }

        @JvmStatic
        fun logCrossInstall(holder: MultiTypeHolder, referrer: String) {
            // Any failure, including a bad slot cast, is recorded to Crashlytics instead of
            // thrown; the inline lambda's return exits the whole method.
            runCatching {
                val params = referrer.split("&").toMutableList()
                if (params.isEmpty()) {
                    return
                }
                val bundle = Bundle()
                for (param in params) {
                    val pair = param.split("=")
                    // Pieces without "=" are skipped, and a repeated key keeps its last value.
                    if (pair.size > 1) {
                        bundle.putString(pair[0], pair[1])
                    }
                }
                ((holder.secondary as Lazy<*>).value as FirebaseAnalytics).logEvent("Install_From_Cross", bundle)
                // The referrer connection is ended only after the event is logged, and only when a
                // client was stored.
                val referrerClient = holder.quaternary as com.android.installreferrer.api.InstallReferrerClient?
                referrerClient?.endConnection()
            }.exceptionOrNull()?.let { error ->
                FirebaseCrashlytics.getInstance().recordException(Throwable("Error convert referrer params: $error"))
            }
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup?): MultiTypeHolder {
            // attachToRoot is false, so the caller decides where the returned root is attached.
            val view = inflater.inflate(2131558601, group, false)
            // id tracks the child being looked up, so the exception names the first missing view.
            var id = 2131362749
            val imageIcon = ViewBindings.findChildViewById(view, 2131362749) as AppCompatImageView?
            if (imageIcon != null) {
                id = 2131363900
                val textPrimary = ViewBindings.findChildViewById(view, 2131363900) as TextView?
                if (textPrimary != null) {
                    id = 2131363962
                    val textSecondary = ViewBindings.findChildViewById(view, 2131363962) as TextView?
                    if (textSecondary != null) {
                        return MultiTypeHolder(6, view as RelativeLayout, imageIcon, textPrimary, textSecondary)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    }
}
