/* Stand-in for the in-house ads SDK's bridge between a cached ad and its host (the settings screen
 * builds it under this name; the SDK that would drive it is not part of the project). */
package adsconfig;

/** Connects a cached in-house ad to the screen that asked for it; listener hears when it ends. */
public final class InterstitialBridge {
    public Object listener;
}
