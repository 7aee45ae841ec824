/* Stand-in for Google Mobile Ads (play-services-ads is not served here). No ad server is reached:
 * every load answers that no ad is available. Only the members the app calls. */
package com.google.ads.mediation.admob;

import com.google.ads.mediation.AbstractAdViewAdapter;

/** Named as the key of the AdMob network extras (e.g. the collapsible-banner flag). */
public final class AdMobAdapter extends AbstractAdViewAdapter {
}
