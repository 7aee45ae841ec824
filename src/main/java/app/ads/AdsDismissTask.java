package app.ads;

import camera.extension.ImageViewHelper;

/**
 * Clears the ad-showing state and notifies the listener.
 */
public final class AdsDismissTask extends ImageViewHelper {

    public final AppOpenAdManager controller;

    public AdsDismissTask(AppOpenAdManager controller) {
        super(11);
        this.controller = controller;
    }

    public final void onDismissed() {
        AppOpenAdManager controller = this.controller;
        AdVisibilityListener listener = controller.adHost;
        // With no listener the notification is skipped, but the state is still cleared.
        if (listener != null) {
            listener.onShown();
        }

        controller.isShowingAd = false;
        controller.settings.putBoolean("PREFS_ADS_IS_SHOWING", false);
    }
}
