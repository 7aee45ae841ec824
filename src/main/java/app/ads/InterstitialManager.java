package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.prefs.AppPreferences;

import app.lang.LazyValue;

import app.capture.ServiceFactory;

public final class InterstitialManager {
	public static InterstitialManager instance;
	public InterstitialAd interstitialAd;
	public int retryCount;
	public boolean loading;
	public final AppPreferences listener;

	public final LazyValue lazy;

	public InterstitialManager(AppPreferences preferences) {
		super();
		this.listener = preferences;
		// A new manager starts with loading true and retryCount 0.
		this.loading = true;
		ServiceFactory factory = new ServiceFactory(14);
		this.lazy = new LazyValue(factory);
	}
}
