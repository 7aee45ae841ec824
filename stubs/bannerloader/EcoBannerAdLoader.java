/* Stand-in for the in-house ad SDK's banner view loader (its ad server is not rebuilt here). It has
 * no ad to show: showAd leaves the container empty and nothing refreshes. */
package bannerloader;

import android.view.ViewGroup;

import kotlinx.coroutines.Job;

public class EcoBannerAdLoader {
    /** The running refresh of the banner, if any. */
    public Job job;
    /** How many times the banner has refreshed. */
    public int refreshCount;
    /** Where the banner is shown. */
    public ViewGroup container;

    /** Shows the loaded banner in [container]; there is none without the ad server. */
    public void showAd(ViewGroup container) {
        this.container = container;
    }

    /** Stops refreshing and lets go of the container. */
    public void destroy() {
        if (job != null) {
            job.cancel(null);
            job = null;
        }
        container = null;
    }
}
