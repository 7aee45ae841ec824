/* Stand-in for the in-house ad SDK's app-list ad that EcoListAppLiteView shows (the ad server that
 * delivers one is not rebuilt here). */
package app.list.lite;

public class ListAppLiteAd {
}
