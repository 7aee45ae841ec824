/*
 * Packs several one-argument callbacks into one Function1 class: invoke switches on kind and casts
 * first, second, third and value to the types that branch expects, so a DispatchCallback built for
 * one kind fails with a cast exception if invoked under another kind's assumptions. Kind 0 runs on
 * each tick of a DelayedCallback and decides whether to place a banner from AdBannerLoader or
 * BannerAdManager into the main screen, or to run a fallback and stop ticking. Kind 1 handles a
 * tap on a video list row, either toggling its selection or opening the file. Kinds 2, 3 and 4 and
 * the else branch are steps of billing flows, each handing its outcome on to another callback,
 * listener or activity method.
 */
package app.dispatch3

import app.extensions.showView
import app.analytics.Analytics
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.ads.AdLifecycleObserver
import app.ads2.AdBannerLoader
import app.ads2.AdContainerView
import app.ads3.BannerAdManager
import app.callbacks.CallbackDispatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.layout.LambdaDispatcher
import app.prefs.AppPreferences
import app.remoteconfig.BaseActivity
import app.repair.RepairManager
import app.tasks2.TaskRunner
import app.sellazo.ActionDispatcher
import app.ui.binding.BaseToolBinding
import app.remoteconfig.isActivityAlive
import app.ui.binding.MediaItemBaseBinding
import app.util5.BooleanRunnable
import app.util5.PurchaseLauncher
import app.util5.PurchaseManager
import app.util5.VideoFileHelper
import app.util5.hasSameElements
import app.videolist.ItemHolder
import app.videolist.VideoListAdapter
import billing.BillingManager
import billing.BillingResponseListener
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity
import java.io.File
import launcher.DelayedCallback
import serialization.json.internal.DispatchLambda
import java.util.Arrays as ArrayUtils
import app.model.VideoInfo
import app.util5.containsSpecialChars

/**
 * Single-argument callback whose behaviour is selected by [kind];
 * [first], [second] and [third] are the values captured for that kind.
 */
class DispatchCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Function1<Any?, Any?> {
    /**
     * Every branch, including kind 1's early exits, ends in Unit. The else branch serves every
     * kind other than 0 through 4, not only one extra value.
     */
    @Suppress(names = ["UNCHECKED_CAST", "EXTENSION_SHADOWED_BY_MEMBER", "NAME_SHADOWING", "BOUNDS_NOT_ALLOWED_IF_BOUNDED_BY_TYPE_PARAMETER"])
    override fun invoke(value: Any?): Any? {
        // Any nullable capture is cast with a non-null type in kinds 0, 1 and 4, so a null there
        // throws before any work is done.
        when (kind) {
            0 -> {
                val activity = first as MainActivity
                val fallback = second as MainActivityAction
                val delayedCallback = third as DelayedCallback
                val intValue = value as Int
                val defaultValue = MainActivity.Companion.DEFAULT_VALUE
                // When the activity is no longer alive, nothing runs and the DelayedCallback is
                // not cancelled, so ticking continues until some later tick finds the activity
                // alive.
                val isAlive = activity.isActivityAlive()
                val lifecycle = activity.lifecycle
                if (isAlive) {
                    // A return@l1 leaves only this block and falls through to the final return
                    // Unit.
                    run l1@{
                        // The overlay-permission result picks which provider is consulted. Each
                        // provider is a lazily created singleton bound to the first activity that
                        // reaches it, so later checks reuse that instance.
                        if (activity.checkOverlayPermission()) {
                            if (AdBannerLoader.instance == null) AdBannerLoader.instance = AdBannerLoader(
                                activity
                            )
                            val loader = AdBannerLoader.instance!!
                            val status = loader.loadStatus
                            // A status of 0 or 2 ends the wait at once: the fallback runs and the
                            // DelayedCallback is cancelled so no further ticks arrive.
                            if (status == 2 || status == 0) {
                                fallback.invoke()
                                delayedCallback.cancel()
                                return@l1
                            }
                        } else {
                            if (BannerAdManager.instance == null) BannerAdManager.instance =
                                BannerAdManager(activity)
                            val manager = BannerAdManager.instance!!
                            val state = manager.loadState
                            if (state == 2 || state == 0) {
                                fallback.invoke()
                                delayedCallback.cancel()
                                return@l1
                            }
                        }
                        // Reached only when the chosen provider's status is neither 0 nor 2. The
                        // next tick is scheduled 30 ms later unless a branch below cancels it.
                        delayedCallback.delayMillis = 30L
                        // value is the tick count. Ticks 0 to 99 keep checking, and a value above
                        // 99, for example 100, skips straight to the fallback and cancellation.
                        if (intValue <= 99) {
                            if (activity.checkOverlayPermission()) {
                                // With a permission request already made, the other provider's
                                // banner is destroyed first, so only AdBannerLoader's banner is
                                // placed on this path.
                                if (activity.isPermissionRequested) {
                                    if (BannerAdManager.instance == null) BannerAdManager.instance =
                                        BannerAdManager(activity)
                                    val manager = BannerAdManager.instance!!
                                    manager.destroyBanner()
                                }
                                if (AdBannerLoader.instance == null) AdBannerLoader.instance =
                                    AdBannerLoader(activity)
                                val loader = AdBannerLoader.instance!!
                                // Only a load status of 1 shows the banner. Any other status is
                                // handled in the else branch below.
                                if (loader.loadStatus == 1) {
                                    val layoutAds =
                                        (activity.getBinding() as BaseToolBinding).subPanel.layoutAds
                                    // 0 is View.VISIBLE and 8 is View.GONE: the ad area is shown,
                                    // the cross placeholder is hidden, and the user is marked
                                    // non-premium.
                                    layoutAds.visibility = 0
                                    val layoutAdsCross =
                                        (activity.getBinding() as BaseToolBinding).subPanel.layoutAdsCross
                                    layoutAdsCross.visibility = 8
                                    activity.isPremiumUser = false
                                    if (AdBannerLoader.instance == null) AdBannerLoader.instance =
                                        AdBannerLoader(activity)
                                    val shownLoader = AdBannerLoader.instance!!
                                    val adsContainer =
                                        (activity.getBinding() as BaseToolBinding).subPanel.layoutAds
                                    try {
                                        // A banner that already has a parent is removed from it
                                        // before being wrapped. Adding a View that still has a
                                        // parent to another ViewGroup throws
                                        // IllegalStateException.
                                        if (shownLoader.bannerView != null) {
                                            val container = AdContainerView(activity, null)
                                            // 393216 = FOCUS_BLOCK_DESCENDANTS
                                            shownLoader.bannerView?.setDescendantFocusability(393216)
                                            val bannerView = shownLoader.bannerView
                                            val group = bannerView?.parent as ViewGroup?
                                            if (group != null) {
                                                group.removeView(shownLoader.bannerView)
                                            }
                                            container.setAdView(shownLoader.bannerView)
                                            adsContainer.removeAllViews()
                                            adsContainer.addView(container)
                                        } else {
                                            adsContainer.removeAllViews()
                                            adsContainer.visibility = View.GONE
                                        }
                                    } catch (ex: Exception) {
                                        // Any failure while moving the banner runs the fallback
                                        // and destroys the loader's banner.
                                        fallback.invoke()
                                        if (AdBannerLoader.instance == null) AdBannerLoader.instance =
                                            AdBannerLoader(activity)
                                        val failedLoader = AdBannerLoader.instance!!
                                        failedLoader.destroyBanner()
                                    }
                                    // The lifecycle observer is registered even if the try block
                                    // failed. The same observer also becomes the loader's
                                    // bannerListener, and the cancel then stops ticking.
                                    val observer = AdLifecycleObserver(shownLoader, activity, 1)
                                    lifecycle.addObserver(observer)
                                    shownLoader.bannerListener = observer
                                    delayedCallback.cancel()
                                } else {
                                    if (AdBannerLoader.instance == null) AdBannerLoader.instance =
                                        AdBannerLoader(activity)
                                    val currentLoader = AdBannerLoader.instance!!
                                    val status = currentLoader.loadStatus
                                    // A status other than 0, 1 or 2 leaves the DelayedCallback
                                    // running, so the next tick checks again.
                                    if (status == 2 || status == 0) {
                                        fallback.invoke()
                                        delayedCallback.cancel()
                                    }
                                }
                            } else {
                                // Mirror of the branch above with the roles swapped:
                                // AdBannerLoader's banner is destroyed and BannerAdManager's
                                // adView is placed.
                                if (activity.isPermissionRequested) {
                                    if (AdBannerLoader.instance == null) AdBannerLoader.instance =
                                        AdBannerLoader(activity)
                                    val loader = AdBannerLoader.instance!!
                                    loader.destroyBanner()
                                }
                                if (BannerAdManager.instance == null) BannerAdManager.instance =
                                    BannerAdManager(activity)
                                val manager = BannerAdManager.instance!!
                                if (manager.loadState == 1) {
                                    val layoutAds =
                                        (activity.getBinding() as BaseToolBinding).subPanel.layoutAds
                                    layoutAds.visibility = 0
                                    val layoutAdsCross =
                                        (activity.getBinding() as BaseToolBinding).subPanel.layoutAdsCross
                                    layoutAdsCross.visibility = 8
                                    activity.isPremiumUser = false
                                    if (BannerAdManager.instance == null) BannerAdManager.instance =
                                        BannerAdManager(activity)
                                    val shownManager = BannerAdManager.instance!!
                                    val adsContainer =
                                        (activity.getBinding() as BaseToolBinding).subPanel.layoutAds
                                    // In this path the adView is added directly without an
                                    // AdContainerView. The observer registration is inside
                                    // runCatching, so a failure anywhere before it skips
                                    // registration.
                                    val result =
                                        kotlin.runCatching {
                                            // 393216 = FOCUS_BLOCK_DESCENDANTS
                                            shownManager.adView?.setDescendantFocusability(393216)
                                            val adView = shownManager.adView
                                            val group = adView?.parent as ViewGroup?
                                            if (group != null) {
                                                group.removeView(shownManager.adView)
                                            }
                                            adsContainer.removeAllViews()
                                            adsContainer.addView(shownManager.adView)
                                            val observer = AdLifecycleObserver(shownManager, activity, 2)
                                            lifecycle.addObserver(observer)
                                            shownManager.adConfig = observer
                                        }
                                    // A captured failure runs the fallback and destroys the
                                    // banner. The cancel that follows runs in both the success and
                                    // the failure case.
                                    if (result.exceptionOrNull() != null) {
                                        fallback.invoke()
                                        if (BannerAdManager.instance == null) BannerAdManager.instance =
                                            BannerAdManager(activity)
                                        val failedManager = BannerAdManager.instance!!
                                        failedManager.destroyBanner()
                                    }
                                    delayedCallback.cancel()
                                } else {
                                    if (BannerAdManager.instance == null) BannerAdManager.instance =
                                        BannerAdManager(activity)
                                    val currentManager = BannerAdManager.instance!!
                                    val state = currentManager.loadState
                                    // As with AdBannerLoader, only status 0 or 2 ends the wait
                                    // here. Other statuses keep the ticks going.
                                    if (state == 2 || state == 0) {
                                        fallback.invoke()
                                        delayedCallback.cancel()
                                    }
                                }
                            }
                        } else {
                            fallback.invoke()
                            delayedCallback.cancel()
                        }
                    }
                }
            }

            1 -> {
                val holder = first as ItemHolder
                val adapter = second as VideoListAdapter
                val itemBinding = third as MediaItemBaseBinding
                val position = holder.position
                // A holder whose position is negative, such as -1, or past the end of items is
                // ignored. This guards against rows that were removed or not yet bound.
                if (position == -1 || position < 0) return Unit
                val items = adapter.items
                if (position >= items.size) return Unit
                val prefs = adapter.prefs
                // Throws if the adapter has no activity attached.
                val activity = adapter.activity!!
                val fileUtils = adapter.fileUtils
                val context = adapter.context
                val video = items[position] as VideoInfo
                // In select mode a tap flips the item's isSelected flag instead of opening the
                // video.
                if (adapter.selectAllActive) {
                    val wasSelected = video.isSelected
                    video.isSelected = !wasSelected
                    // Deselecting one item leaves the all-selected state. selectMode is cleared on
                    // both this adapter and the fragment's adapter, and toolbar item 1 gets the
                    // ic_remove_all icon when the menu has at least two items.
                    if (wasSelected) {
                        adapter.getSelected().remove(video)
                        adapter.selectMode = false
                        val listAdapter = activity.videoListFragment.videoAdapter
                        if (listAdapter != null) {
                            listAdapter.selectMode = false
                        }
                        val menu =
                            (activity.getBinding() as BaseToolBinding).subPanel.toolbar.menu
                        if (menu.size() >= 2) {
                            val menu1 =
                                (activity.getBinding() as BaseToolBinding).subPanel.toolbar.menu
                            val item = menu1.getItem(1)
                            item.setIcon(R.drawable.ic_remove_all)
                        }
                        itemBinding.badgeView.setImageResource(R.drawable.ic_check_circle)

                    } else {
                        // The contains check keeps a video from appearing twice in the selected
                        // list.
                        if (!adapter.getSelected().contains(video))
                            adapter.getSelected().add(video)
                        val ownerAdapter = holder.adapter
                        val selected = ownerAdapter.getSelected()
                        val allItems = ownerAdapter.items
                        @Suppress("UNCHECKED_CAST")
                        if (hasSameElements(selected, allItems as List<Any>)) {
                            val ownerActivity = ownerAdapter.activity!!
                            val listAdapter =
                                ownerActivity.videoListFragment.videoAdapter
                            if (listAdapter != null) {
                                listAdapter.selectMode = true
                            }
                            val menu =
                                (ownerActivity.getBinding() as BaseToolBinding).subPanel.toolbar.menu
                            if (menu.size() >= 2) {
                                val menu1 =
                                    (ownerActivity.getBinding() as BaseToolBinding).subPanel.toolbar.menu
                                val item = menu1.getItem(1)
                                item.setIcon(R.drawable.ic_add_all)
                            }
                            ownerAdapter.selectMode = true
                        }
                        itemBinding.badgeView.setImageResource(R.drawable.ic_check_circle_select)
                    }
                } else {
                    // A null fileName becomes an empty path, which fails the exists check like a
                    // missing file.
                    val path = video.fileName.orEmpty()
                    val exists = File(path).exists()
                    if (!exists) {
                        // 0 is Toast.LENGTH_SHORT. The missing file's row is removed from items
                        // and the adapter is told, so the list shrinks by one.
                        Toast.makeText(context, R.string.file_not_existed_please_scan, 0).show()
                        items.removeAt(position)
                        adapter.notifyItemRemoved(position)
                    } else {
                        Analytics.logEvent("VideoScr_PlayVideo_Clicked")
                        // A repaired mark on this file is logged once and then removed, so a
                        // second play does not log it again.
                        if (RepairManager.isRepaired(context, video.fileName!!)) {
                            Analytics.logEvent("Errorvideo_Video_Repair_Success_Clicked")
                            RepairManager.removeRepaired(context, video.fileName!!)
                        }
                        // A false flag is stored under the file's media id and the row is redrawn.
                        // Any exception is only reported to Crashlytics and does not stop
                        // playback.
                        try {
                            val filePath = video.fileName!!
                            val mediaId = VideoFileHelper.getIdFileNew(context, filePath)
                            prefs.putBoolean(mediaId, false)
                            adapter.notifyItemChanged(position)
                        } catch (ex: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(ex)
                        }
                        val filePath = video.fileName!!
                        // Paths without special characters open the player directly.
                        // EXTRA_IS_PORTRAIT is the inverse of isShared.
                        if (!containsSpecialChars(filePath)) {
                            val intent = Intent(context, ViewVideoPortraitActivity::class.java)
                            intent.putExtra("EXTRA_IS_PORTRAIT", !video.isShared)
                            intent.putExtra("EXTRA_URL_VIDEO", video.fileName)
                            intent.putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", video.title)
                            intent.putExtra("EXTRA_IS_BACK_NORMAL", true)
                            context.startActivity(intent)
                            // The stored view count goes up by one, for example 4 to 5. This prefs
                            // API takes the value before the key.
                            val viewCount = prefs.preferences.getInt("PREFS_VIDEO_VIEW_NUMBER", 0)
                            prefs.putInt(viewCount + 1, "PREFS_VIDEO_VIEW_NUMBER")
                        } else {
                            // Paths with special characters show the loading layout and are handed
                            // to TempVideoCopier. A CallbackDispatcher of kind 22, holding the
                            // adapter and the video, is passed along with the path.
                            val layout =
                                (activity.getBinding() as BaseToolBinding).subPanel.layoutLoadingMain
                            layout.showView()
                            val url = video.fileName
                            if (url != null) {
                                androidx.camera.lifecycle.TempVideoCopier(fileUtils, url, CallbackDispatcher(22, adapter, video)).n()
                            }
                        }
                    }
                }
            }

            2 -> {
                val callback = first as (Any?) -> Any?
                val baseActivity = second as BaseActivity<*>
                val billingManager = third as BillingManager
                val result = value as Boolean?
                val trueValue = true
                // The comparison is against a nullable Boolean, so both null and false take the
                // else path. Only true reaches the callback directly.
                if (result == trueValue) callback.invoke(trueValue)
                else {
                    // The callback is wrapped as LambdaDispatcher kind 25. The product id comes
                    // from the id_sub_testing preference, with a built-in default when unset.
                    val wrappedCallback = LambdaDispatcher(callback, 25)
                    val subscriptionId =
                        baseActivity.getPrefs().preferences.getString("id_sub_testing", "sub_1week_7days_2024")!!
                    // A single-item list of subscription products ("subs") is queried. The answer
                    // goes to an ActionDispatcher of kind 12, holding the activity and the wrapped
                    // callback.
                    billingManager.queryProductDetails(ArrayUtils.asList(subscriptionId), "subs", ActionDispatcher(12, baseActivity, wrappedCallback))
                }
            }

            3 -> {
                val purchaseManager = first as PurchaseManager
                val callback = second as (Any?) -> Any?
                val productId = third as String
                // A null or empty purchase list leaves isPurchased false.
                val purchases = value as List<com.android.billingclient.api.Purchase>?
                var isPurchased = false
                if (purchases != null && purchases.isNotEmpty()) {
                    for (purchase in purchases) {
                        val products = purchase.products
                        // An empty productId never matches. The loop stops at the first purchase
                        // whose products include the id.
                        if (productId.isNotEmpty() && products.contains(productId)) {
                            isPurchased = true
                            break
                        }
                    }
                }
                // Only a positive match writes PREFS_PURCHASED. A miss never resets it to false.
                if (isPurchased) {
                    (purchaseManager.settingsLazy.value as AppPreferences).putBoolean(
                        "PREFS_PURCHASED",
                        true
                    )
                }
                // The result is posted to the UI thread through BooleanRunnable only while the
                // activity exists and is not destroyed. Otherwise the callback is never called.
                val activity = purchaseManager.activity
                if (activity != null) {
                    val destroyed = activity.isDestroyed
                    if (!destroyed) {
                        activity.runOnUiThread(BooleanRunnable(callback, isPurchased, 0))
                    }
                }
            }

            4 -> {
                val callback = first as (Any?) -> Any?
                val productType = second as String
                val billingManager = third as BillingManager
                // A false value means no query is made and the callback receives null. A null
                // value throws at the cast.
                if (!(value as Boolean))
                    callback.invoke(null)
                else {
                    val client = billingManager.billingClient
                    // queryPurchasesAsync results are forwarded to
                    // BillingResponseListener.onPurchasesUpdated, which holds the billing manager
                    // and the callback, for the product type captured in second.
                    val listener = BillingResponseListener(billingManager, callback)
                    client.queryPurchasesAsync(
                        com.android.billingclient.api.QueryPurchasesParams.newBuilder().setProductType(productType).build()
                    ) { billingResult, purchaseList -> listener.onPurchasesUpdated(billingResult, purchaseList) }
                }
            }

            else -> {
                val activity = first as PurchaseActivity
                val productId = second as String
                // The third capture may be null and is passed as-is into PurchaseLauncher.
                val resultListener = (third as app.purchase.ui.Refreshable?)
                // A true value shows the success string and starts the purchase of productId on
                // the activity.
                if (value as Boolean) {
                    val message = activity.getString(R.string.success)
                    activity.onMessage(message)
                    activity.startPurchase(productId)
                } else {
                    val purchaseManager = activity.purchaseManager
                    // On a false value with a purchase manager present, a PurchaseLauncher for an
                    // "inapp" product is posted through the billing manager's runOnMainThread as a
                    // DispatchLambda of kind 9. Without a purchase manager, nothing happens.
                    if (purchaseManager != null) {
                        val billingManager = purchaseManager.getBillingClient()
                        val launcher = PurchaseLauncher(resultListener, purchaseManager, productId, activity, true, "inapp")
                        billingManager.runOnMainThread(DispatchLambda(9, billingManager, launcher))
                    }
                }
            }
        }
        return Unit
    }
}
