/*
 * Holds interstitial ad state next to a preferences object, with a static slot for a shared
 * instance and an AdFrequencyPolicy that is built only when first needed.
 */
package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.prefs.AppPreferences;

import app.capture.ServiceFactory;

import launcher.AdFrequencyPolicy;

public final class InterstitialManager {
	public static InterstitialManager instance;
	public InterstitialAd interstitialAd;
	public int retryCount;
	public boolean loading;
	public final AppPreferences prefs;

	public final kotlin.Lazy<AdFrequencyPolicy> lazy;

	public InterstitialManager(AppPreferences preferences) {
		super();
		this.prefs = preferences;
		// A new manager starts in the loading state before any ad exists.
		this.loading = true;
		ServiceFactory factory = new ServiceFactory(14);
		// Kotlin's lazy defers calling the factory until the policy value is first read.
		this.lazy = (kotlin.Lazy) kotlin.LazyKt.lazy(factory);
	}

	/** An interstitial is loaded and can be shown (the save screen's ad helper check). */
	public boolean isReady() {
		// Readiness rests only on a non-null ad; loading and retryCount are not checked.
		return interstitialAd != null;
	}
}
