/*
 * Handles every callback of the quality-selection screen in one invoke, with kind choosing the
 * action and fixing the type of its argument: Boolean for kind 0, String for 11 and 12, and View
 * for the rest, so a wrong pairing throws ClassCastException. Quality taps set
 * activity.videoQuality first, then either finish with that quality or route to a purchase screen,
 * depending on isPurchased and the screen's option flags. Continue taps start billing by product
 * type, price kinds post PriceLabelUpdater to the UI thread, and close kinds post EventBus events
 * before finishing.
 */
package app.resolution

import android.view.View
import app.analytics.Analytics
import app.model2.ResolutionChangedEvent
import app.model2.SessionCleaner
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity
import org.greenrobot.eventbus.EventBus

class VideoResolutionClickListener(
    private val activity: VideoResolutionActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Only a true result reaches the UI thread; false does nothing.
            0 -> p1.let { it as Boolean }.let {
                if (it) {
                    activity.runOnUiThread(PurchaseSuccessRunnable(activity, 0))
                }
            }

            // Same flow as kind 9 with an extra option event; non-owners see the sale paywall only
            // when shouldShowPaywallSale allows, and otherwise finish at 240 anyway.
            1 -> p1.let { it as View }.let {
                Analytics.logEvent("PQuality_Otp3_Clicked")
                Analytics.logEvent("PQuality_240_Clicked")
                activity.videoQuality = 240
                // isPurchased is checked before shouldShowPaywallSale, so owners never reach the
                // sale paywall.
                if (activity.isPurchased()) {
                    activity.finishWithQuality()
                } else if (activity.shouldShowPaywallSale()) {
                    activity.purchaseLaunched = false
                    activity.openPaywallSale()
                } else {
                    activity.finishWithQuality()
                }
            }

            // Kinds 2 and 10 do the same work and differ only in log order. A missing iapConfig
            // shows the load failure, type "sub" asks for subscriptions and "lifetime" asks the
            // store for owned "inapp" purchases. Any other type, or a null or empty
            // productIdOrigin, does nothing. PurchaseResultCallback gets the answer, with kind 0
            // for subscriptions and 1 for lifetime.
            2 -> p1.let { it as View }.let {
                Analytics.logEvent("PQuality_Continue_Clicked")
                Analytics.logEvent("PQuality_Btn_Clicked")
                val config = activity.iapConfig
                if (config == null) {
                    activity.showLoadFailure()
                } else {
                    val type = config.type
                    if (type == "sub") {
                        val productId = activity.productIdOrigin
                        if (!productId.isNullOrEmpty()) {
                            activity.billingClient?.querySubscriptions(
                                productId,
                                PurchaseResultCallback(activity, productId, 0),
                            )
                        }
                    } else if (type == "lifetime") {
                        val productId = activity.productIdOrigin
                        if (!productId.isNullOrEmpty()) {
                            activity.billingClient?.let { manager ->
                                val callback = PurchaseResultCallback(activity, productId, 1)
                                // The listener built for productId passes the ownership answer to
                                // PurchaseResultCallback kind 1.
                                manager.getBillingClient().queryPurchases(
                                    "inapp",
                                    manager.ownedPurchaseListener(productId, callback),
                                )
                            }
                        }
                    }
                }
            }

            3 -> p1.let { it as View }.let {
                Analytics.logEvent("PQuality_2K_Clicked")
                activity.videoQuality = 1440
                // 2K goes to the purchase screen only when show1440Option is set and the user does
                // not own; otherwise the choice finishes directly, even unpaid.
                if (activity.show1440Option && !activity.isPurchased()) {
                    activity.openPurchase()
                } else {
                    activity.finishWithQuality()
                }
            }

            4 -> p1.let { it as View }.let {
                Analytics.logEvent("PQuality_1080_Clicked")
                activity.videoQuality = 1080
                // Same rule as 2K, gated by show1080Option.
                if (activity.show1080Option && !activity.isPurchased()) {
                    activity.openPurchase()
                } else {
                    activity.finishWithQuality()
                }
            }

            5 -> p1.let { it as View }.let {
                Analytics.logEvent("PQuality_720_Clicked")
                activity.videoQuality = 720
                // 720 has three outcomes: the purchase screen when unpaid and show720Option is
                // set, a direct finish when owned, and otherwise the same sale check as the lower
                // qualities.
                if (!activity.isPurchased() && activity.show720Option) {
                    activity.openPurchase()
                } else if (activity.isPurchased()) {
                    activity.finishWithQuality()
                } else if (activity.shouldShowPaywallSale()) {
                    activity.purchaseLaunched = false
                    activity.openPaywallSale()
                } else {
                    activity.finishWithQuality()
                }
            }

            6 -> p1.let { it as View }.let {
                // Closing logs, posts ResolutionChangedEvent and finishes with 720 whether or not
                // the user owns.
                activity.logScreenEvent(activity.getString(2131952889))
                Analytics.logEvent("PQuality_Close_Clicked")
                EventBus.getDefault().post(ResolutionChangedEvent())
                activity.videoQuality = 720
                activity.finishWithQuality()
            }

            7 -> p1.let { it as View }.let {
                Analytics.logEvent("PQuality_480_Clicked")
                // 480 here and 360 below follow the free-quality rule: owners finish, and
                // non-owners may be shown the sale paywall.
                activity.videoQuality = 480
                if (activity.isPurchased()) {
                    activity.finishWithQuality()
                } else if (activity.shouldShowPaywallSale()) {
                    activity.purchaseLaunched = false
                    activity.openPaywallSale()
                } else {
                    activity.finishWithQuality()
                }
            }

            8 -> p1.let { it as View }.let {
                Analytics.logEvent("PQuality_360_Clicked")
                activity.videoQuality = 360
                if (activity.isPurchased()) {
                    activity.finishWithQuality()
                } else if (activity.shouldShowPaywallSale()) {
                    activity.purchaseLaunched = false
                    activity.openPaywallSale()
                } else {
                    activity.finishWithQuality()
                }
            }

            9 -> p1.let { it as View }.let {
                // Kind 9 matches kind 1 without the option event.
                Analytics.logEvent("PQuality_240_Clicked")
                activity.videoQuality = 240
                if (activity.isPurchased()) {
                    activity.finishWithQuality()
                } else if (activity.shouldShowPaywallSale()) {
                    activity.purchaseLaunched = false
                    activity.openPaywallSale()
                } else {
                    activity.finishWithQuality()
                }
            }

            10 -> p1.let { it as View }.let {
                Analytics.logEvent("PQuality_Btn_Clicked")
                Analytics.logEvent("PQuality_Continue_Clicked")
                val config = activity.iapConfig
                if (config == null) {
                    activity.showLoadFailure()
                } else {
                    val type = config.type
                    if (type == "sub") {
                        val productId = activity.productIdOrigin
                        if (!productId.isNullOrEmpty()) {
                            activity.billingClient?.querySubscriptions(
                                productId,
                                PurchaseResultCallback(activity, productId, 0),
                            )
                        }
                    } else if (type == "lifetime") {
                        val productId = activity.productIdOrigin
                        if (!productId.isNullOrEmpty()) {
                            activity.billingClient?.let { manager ->
                                val callback = PurchaseResultCallback(activity, productId, 1)
                                manager.getBillingClient().queryPurchases(
                                    "inapp",
                                    manager.ownedPurchaseListener(productId, callback),
                                )
                            }
                        }
                    }
                }
            }

            // Kinds 11 and 12 take a price String and differ only in the kind passed to
            // PriceLabelUpdater, which runs on the UI thread.
            11 -> p1.let { it as String }.let {
                activity.runOnUiThread(PriceLabelUpdater(activity, it, 1))
            }

            12 -> p1.let { it as String }.let {
                activity.runOnUiThread(PriceLabelUpdater(activity, it, 0))
            }

            13 -> p1.let { it as View }.let {
                // This exit calls finish() directly instead of finishWithQuality and leaves
                // videoQuality unchanged; SessionCleaner(false) goes out before
                // ResolutionChangedEvent.
                EventBus.getDefault().post(SessionCleaner(false))
                EventBus.getDefault().post(ResolutionChangedEvent())
                activity.finish()
            }

            14 -> p1.let { it as View }.let {
                Analytics.logEvent("PQuality_Opt1_Clicked")
                val maxResolution = activity.maxResolution
                // Option 1 offers the highest tier the device allows: a maxResolution of 1440 or
                // more picks 1440, 1080 to 1439 picks 1080, and anything lower picks 720, so 1200
                // gives 1080. Unlike kinds 3 to 5, non-owners always go to the purchase screen,
                // with no check of the show flags.
                when {
                    maxResolution >= 1440 -> {
                        Analytics.logEvent("PQuality_2K_Clicked")
                        activity.videoQuality = 1440
                        if (!activity.isPurchased()) {
                            activity.openPurchase()
                        } else {
                            activity.finishWithQuality()
                        }
                    }

                    maxResolution >= 1080 -> {
                        Analytics.logEvent("PQuality_1080_Clicked")
                        activity.videoQuality = 1080
                        if (!activity.isPurchased()) {
                            activity.openPurchase()
                        } else {
                            activity.finishWithQuality()
                        }
                    }

                    else -> {
                        Analytics.logEvent("PQuality_720_Clicked")
                        activity.videoQuality = 720
                        if (!activity.isPurchased()) {
                            activity.openPurchase()
                        } else {
                            activity.finishWithQuality()
                        }
                    }
                }
            }

            15 -> p1.let { it as View }.let {
                Analytics.logEvent("PQuality_Otp2_Clicked")
                // Option 2 picks 720 when maxResolution is at least 1080 and 640 below that, so
                // 900 gives 640; both branches then follow the owner, sale-check, finish order.
                if (activity.maxResolution >= 1080) {
                    Analytics.logEvent("PQuality_720_Clicked")
                    activity.videoQuality = 720
                    if (activity.isPurchased()) {
                        activity.finishWithQuality()
                    } else if (activity.shouldShowPaywallSale()) {
                        activity.purchaseLaunched = false
                        activity.openPaywallSale()
                    } else {
                        activity.finishWithQuality()
                    }
                } else {
                    Analytics.logEvent("PQuality_640_Clicked")
                    activity.videoQuality = 640
                    if (activity.isPurchased()) {
                        activity.finishWithQuality()
                    } else if (activity.shouldShowPaywallSale()) {
                        activity.purchaseLaunched = false
                        activity.openPaywallSale()
                    } else {
                        activity.finishWithQuality()
                    }
                }
            }

            else -> p1.let { it as View }.let {
                // Any kind not matched above, including negative ones, lands here. This close logs
                // the same events as kind 6 but picks the quality like option 2: a maxResolution
                // of 1080 gives 720, and 900 gives 640.
                Analytics.logEvent("PQuality_Close_Clicked")
                activity.logScreenEvent(activity.getString(2131952889))
                EventBus.getDefault().post(ResolutionChangedEvent())
                activity.videoQuality =
                    if (activity.maxResolution >= 1080) 720 else 640
                activity.finishWithQuality()
            }
        }
    }
}
