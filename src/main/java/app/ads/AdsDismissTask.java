package app.ads;

/**
 * Clears the ad-showing state and notifies the listener.
 */
public final class AdsDismissTask {

    public final AppOpenAdManager controller;

    public AdsDismissTask(AppOpenAdManager controller) {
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
        controller.getAppSettingManager().putBoolean("PREFS_ADS_IS_SHOWING", false);
    }

    /** The manager this task reports to, under the name the manager reads it by. */
    public AppOpenAdManager getManager() {
        return controller;
    }
}
