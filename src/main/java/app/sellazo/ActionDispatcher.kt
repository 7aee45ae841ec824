/*
 * Packs many unrelated callbacks into one function object. Each instance holds a kind code and two
 * captured objects, and invoke casts these and the incoming value to the types that kind expects,
 * then runs that branch. Most branches handle billing lookups: they turn product details into
 * prices or fall back to a dismiss or failure path. Others update settings rows, choice lists,
 * video sharing and repair, and the ad-or-continue steps on the save screens. Kind 14 builds a
 * kind 17 instance, and kind 17 builds a kind 16 instance, so a subscription query leads to an
 * in-app query and both lists reach one two-argument handler; a kind paired with the wrong
 * captured objects fails at its first cast.
 */
package app.sellazo

import app.extensions.showView
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads.AdLifecycleObserver
import app.ads3.AdViewHolder
import app.analytics.Analytics
import app.audiocapture.BaseHolder

import com.android.billingclient.api.ProductDetails

import app.dispatch3.MainDeferredAction
import app.layout.LambdaDispatcher
import app.media2.DispatchRunnable
import app.model.AudioItem
import app.model.VideoInfo
import app.prefs.AppPreferences
import app.purchase.PurchaseHelper
import app.purchase.ui.PurchaseListener
import app.recorder.ui.VideoListFragment
import app.recorder2.AudioDelayFlag
import app.remoteconfig.BaseActivity
import app.remoteconfig.isActivityAlive
import app.repair.RepairManager
import app.resolution.ResolutionActionRunnable
import app.save.actions.SaveActivityClickHandler
import app.settings.FrameRateCallback
import app.tasks.TaskDispatcher
import app.ui.binding.ActionRowBindingBase
import app.ui.binding.BaseHomeBinding
import app.ui.binding.PlayerControlsBinding
import app.ui.binding.ToolbarPanelBindingBase
import app.util.AppUtils
import app.util5.BillingReadyCallback
import app.util5.BooleanRunnable
import app.util5.PaywallConfigs
import app.util5.PurchaseManager
import app.videolist.ItemHolder
import app.videolist.VideoListAdapter
import app.holder.DecorViewWrapper
import billing.BillingCallbackAction
import billing.BillingManager
import net.TaggedHandler
import net.TimerBinding
import ui.choice.ChoiceAdapter
import ui.choice.ChoiceItem
import ui.dialog.OptionDialog
import kotlin.jvm.internal.Ref
import java.time.Period
import java.util.Currency
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save.SaveActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.dialog.PaywallSaleActivity

/**
 * One-argument callback that runs one of several actions, chosen by [kind],
 * on the captured [target] and [argument].
 */
class ActionDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : (Any?) -> Any? {
    /**
     * The value parameter is whatever result the caller delivers for this kind. Every branch
     * returns Unit except kind 18, which returns the dismiss handler's result cast to BaseHolder.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as SellaZoVideoActivity
                val listener = argument as TaggedHandler
                // A null ProductDetails means the lookup found nothing, so the listener is
                // dismissed instead of receiving prices; kind 23 follows the same split.
                val productDetails = value as ProductDetails?
                
                if (productDetails != null) {
                    applyPriceInfo(activity, productDetails, listener)
                } else {
                    listener.onDismiss()
                }
                return Unit
            }
            2 -> {
                val binding = target as BaseHomeBinding
                val activity = argument as ListVideoToolActivity2
                
                // While the folder list is shown, back hides that overlay; only when it is not
                // shown does the activity's normal back handling run.
                if (binding.rclFolder.isShown) {
                    with(AppUtils) { activity.hideOverlay() }
                } else {
                    activity.onBackPressed()
                }
                return Unit
            }
            3 -> {
                val activity = target as VideoResolutionActivity
                val callback = argument as Function1<Any, Any>
                val productDetails = value as ProductDetails?
                
                if (productDetails != null) {
                    val key = productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                    // A missing or empty formatted price becomes an empty string, so
                    // TaskDispatcher kind 8 always receives a non-null String.
                    val formattedPrice = if (key.isNullOrEmpty()) "" else key
                    
                    // Both outcomes are posted with runOnUiThread, so the views are touched on the
                    // main thread; ResolutionActionRunnable kind 3 handles the no-product case.
                    activity.runOnUiThread(
                        TaskDispatcher(8, formattedPrice, activity, callback)
                    )
                } else {
                    activity.runOnUiThread(
                        ResolutionActionRunnable(activity, 3)
                    )
                }
                return Unit
            }
            4 -> {
                val activity = target as VideoResolutionActivity
                val priceCallback = argument as Function2<Any, Any?, Any>
                val productDetails = value as ProductDetails?
                
                if (productDetails != null) {
                    // Unlike kind 3, this passes the whole ProductDetails and a two-argument
                    // callback to loadPriceInfo; the null path posts ResolutionActionRunnable kind
                    // 4.
                    VideoResolutionActivity.loadPriceInfo(activity, productDetails, priceCallback)
                } else {
                    activity.runOnUiThread(
                        ResolutionActionRunnable(activity, 4)
                    )
                }
                return Unit
            }
            5 -> {
                val activity = target as PaywallSaleActivity
                val productId = argument as String
                val success = value as Boolean
                
                // True reports success with a string-resource message and then calls
                // onPurchaseSuccess. False starts a subscription purchase for the captured product
                // id, and does nothing when billingHelper is null.
                if (success) {
                    val successMessage = activity.getString(2131952702)
                    activity.onMessage(successMessage)
                    activity.onPurchaseSuccess()
                } else {
                    activity.billingHelper?.purchaseSubscription(activity, productId, null)
                }
                return Unit
            }
            6 -> {
                val activity = target as PaywallSaleActivity
                val priceCallback = argument as Function2<Any, Any?, Any>
                val productDetails = value as ProductDetails?
                
                if (productDetails != null) {
                    // The two values extractPrices produces are forwarded unchanged, in the same
                    // order, to the captured two-argument callback.
                    activity.extractPrices(productDetails) { price, trial -> priceCallback(price, trial) }
                } else {
                    activity.runOnUiThread(
                        Runnable { activity.showLoadFailure() }
                    )
                }
                return Unit
            }
            7 -> {
                val holder = target as ItemHolder
                val adapter = argument as VideoListAdapter
                
                // position() gives -1 when the holder has no position. Any other value logs the
                // click event, but the share runs only when the index also lies inside the items
                // list.
                val position = holder.position()
                if (position != -1) {
                    Analytics.logEvent("VideoScr_ShareButton_Clicked")
                    
                    if (position >= 0 && position < adapter.items.size) {
                        // The cast assumes the adapter list holds VideoInfo entries; a null file
                        // name is shared as an empty string.
                        val item = adapter.items[position] as VideoInfo
                        adapter.actionViewUtils.shareVideo(item.fileName.orEmpty())
                        adapter.repository.javaClass
                    }
                }
                return Unit
            }
            8 -> {
                val dialog = target as OptionDialog
                val selectedRef = argument as Ref.IntRef
                
                // The chosen rate comes through the IntRef the dialog filled in. It is saved
                // before the label is updated, and the dialog closes last.
                val selectedFps = selectedRef.element
                dialog.viewModel.writeInt(selectedFps, "PREFS_VIDEO_FRAME_RATE")
                
                val listener = dialog.callback as FrameRateCallback
                val adapter = listener.activity.getPrefs()
                // With automatic frame rate off, the row shows the manual number, so 60 becomes
                // "60 FPS"; with it on, the row shows a fixed string resource instead of the
                // number.
                if (!adapter.getFlag("PREFS_AUTO_FRAME_RATE")) {
                    val manualFpsText = selectedFps.toString()
                    (listener.activity.getBinding() as ToolbarPanelBindingBase)
                        .profileHeader.valueTwo.setText("$manualFpsText FPS")
                } else {
                    val resetFpsText = listener.activity.getString(2131951744)
                    (listener.activity.getBinding() as ToolbarPanelBindingBase)
                        .profileHeader.valueTwo.setText(resetFpsText)
                }
                
                dialog.dismiss()
                return Unit
            }
            9 -> {
                val dialog = target as OptionDialog
                val selectedOrientationRef = argument as Ref.ObjectRef<String?>
                
                val prefs = dialog.viewModel.prefs
                val editor = prefs.edit()
                // The raw selection is stored as it is, null included, while the label logic below
                // reads null as Portrait.
                editor.putString("PREFS_ORIENTATION", selectedOrientationRef.element)
                editor.apply()
                
                val listener = dialog.callback as DecorViewWrapper
                val orientation = selectedOrientationRef.element ?: "Portrait"
                val activity = listener.value as SettingActivity
                
                // Only the exact strings "Portrait" and "Landscape" get their own labels. Any
                // other value shows the same fallback string resource that the frame-rate row
                // uses.
                if (orientation == "Portrait") {
                    val portraitText = activity.resources.getString(2131952667)
                    (activity.getBinding() as ToolbarPanelBindingBase)
                        .profileHeader.valueThree.setText(portraitText)
                } else if (orientation == "Landscape") {
                    val landscapeText = activity.resources.getString(2131952235)
                    (activity.getBinding() as ToolbarPanelBindingBase)
                        .profileHeader.valueThree.setText(landscapeText)
                } else {
                    val selectText = activity.resources.getString(2131951744)
                    (activity.getBinding() as ToolbarPanelBindingBase)
                        .profileHeader.valueThree.setText(selectText)
                }
                
                dialog.dismiss()
                return Unit
            }
            10 -> {
                val adapter = target as ChoiceAdapter
                val selectedItem = argument as ChoiceItem
                
                val items = adapter.items
                // indexOf uses ChoiceItem equality and yields -1 when the item is not in the list.
                adapter.selectedIndex = items.indexOf(selectedItem)
                
                val selectedIndex = adapter.selectedIndex
                val previousIndex = adapter.previousIndex
                
                // Nothing is redrawn when there is no earlier selection (previousIndex -1) or the
                // same index is chosen again. For example, previous 2 and tapped 5: item 2 is
                // cleared, item 5 is set, both rows are refreshed, previousIndex becomes 5 and the
                // listener receives the item's code.
                if (previousIndex != -1 && previousIndex != selectedIndex) {
                    (items[previousIndex] as ChoiceItem).isSelected = false
                    adapter.notifyItemChanged(adapter.previousIndex)
                    
                    (items[adapter.selectedIndex] as ChoiceItem).isSelected = true
                    adapter.notifyItemChanged(adapter.selectedIndex)
                    
                    adapter.previousIndex = adapter.selectedIndex
                    adapter.listener(selectedItem.code)
                }
                
                return Unit
            }
            11 -> {
                val hostActivity = target
                val videoListFragment = argument as VideoListFragment
                val videoInfo = value as VideoInfo
                
                val path = videoInfo.fileName
                // Repair starts only when the video has a file path. The uri goes in as a string
                // or null, and the fragment's view lifecycle scope is passed as the coroutine
                // scope.
                if (path != null) {
                    RepairManager.startRepair(
                        hostActivity as MainActivity,
                        path,
                        videoInfo.uri?.toString(),
                        "manage video",
                        videoListFragment.viewLifecycleOwner.lifecycleScope
                    )
                }
                return Unit
            }
            12 -> {
                val activity = target as BaseActivity<*>
                val callback = argument as LambdaDispatcher
                val productDetailsList = value as List<ProductDetails>
                
                // Only the first product and its first subscription offer are read. When there are
                // no products, no offer or no phases, PaywallConfigs is left unchanged and only
                // the callback runs.
                if (productDetailsList.isNotEmpty()) {
                    val productDetails = productDetailsList[0] as ProductDetails
                    val offerDetails = productDetails.subscriptionOfferDetails?.get(0) as ProductDetails.SubscriptionOfferDetails?
                    
                    if (offerDetails != null) {
                        val pricingPhases = offerDetails.pricingPhases.pricingPhaseList
                        
                        if (pricingPhases.isNotEmpty()) {
                            var trialDays = ""
                            var weeklyPrice = ""
                            var currencyCode = ""
                            
                            // Each phase is sorted by price. A zero-price phase with a non-zero
                            // recurrenceMode counts as the trial, and every other phase supplies
                            // the price and currency; with several paid phases, the last one wins.
                            for (entry in pricingPhases) {
                                val phase = entry as ProductDetails.PricingPhase
                                if (phase.priceAmountMicros == 0L && phase.recurrenceMode != 0) {
                                    val billingPeriod = phase.billingPeriod
                                    // Free trial length in days; known periods are used when parsing fails
                                    trialDays = try {
                                        val period = Period.parse(billingPeriod)
                                        // Period.parse reads ISO-8601 periods and stores weeks as
                                        // days; years count as 12 months each. So P3D gives 3, P1W
                                        // gives 7, P1M gives 30 and P1Y gives 360.
                                        val dayCount = period.days + (period.toTotalMonths() * 30)
                                        dayCount.toString()
                                    } catch (e: Throwable) {
                                        // This fallback covers only three fixed strings, so any
                                        // other unparsable period leaves the trial text empty.
                                        when (billingPeriod) {
                                            "P1D" -> "1"
                                            "P3D" -> "3"
                                            "P1W" -> "7"
                                            else -> ""
                                        }
                                    }
                                } else {
                                    weeklyPrice = phase.formattedPrice
                                    currencyCode = phase.priceCurrencyCode
                                    if (weeklyPrice.isEmpty()) {
                                        weeklyPrice = ""
                                    }
                                }
                            }
                            
                            // The symbol is saved only when a paid phase supplied a currency code;
                            // Currency.getInstance throws IllegalArgumentException for a code it
                            // does not know.
                            if (currencyCode.isNotEmpty()) {
                                val symbol = Currency
                                    .getInstance(currencyCode)
                                    .symbol
                                activity.getPrefs().putString("KEY_PRICE_SYMBOL", symbol)
                            }
                            
                            val planId = "sub_1week_7days_2024"
                            // The triple holds plan id, weekly price and trial days, and it
                            // replaces any earlier PaywallConfigs.callback value.
                            val config = Triple(planId, weeklyPrice, trialDays)
                            PaywallConfigs.callback = config
                        }
                    }
                }
                
                // The callback runs whether or not any prices were found, so the waiting caller
                // continues in both cases.
                callback.invoke()
                
                return Unit
            }
            13 -> {
                val callback = target as Function1<Any?, Any?>
                val planId = argument as String
                val productDetailsList = value as List<ProductDetails>
                
                val matchingProduct = productDetailsList.firstOrNull { 
                    it.productId == planId 
                }
                
                // A product whose id equals planId is preferred. Otherwise the first product is
                // used, and an empty list passes null to the callback.
                val resultProduct = matchingProduct ?: productDetailsList.firstOrNull()
                
                callback(resultProduct)
                return Unit
            }
            14 -> {
                val retryCounter = target as Ref.IntRef
                val billingManager = argument as PurchaseManager
                
                // Each call counts down one expected answer, and only the call that brings the
                // counter to exactly 0 goes on; a counter starting at 2 waits for two calls.
                retryCounter.element -= 1
                
                if (retryCounter.element == 0) {
                    // Both answers are in (the details, or none when the store could not be
                    // asked): the screen shows its prices or its failure view.
                    billingManager.eventListener?.onProductsLoaded()
                    // Subscriptions are queried first. Kind 17 then queries in-app products, and
                    // kind 16 hands both lists to the BillingCallbackAction.
                    val subsQueryType = "subs"
                    val client = billingManager.getBillingClient()
                    val readyCallback = BillingReadyCallback(billingManager, 1)
                    val callback = BillingCallbackAction(1, client, readyCallback)
                    val handler = ActionDispatcher(17, client, callback)
                    client.queryProduct(subsQueryType, handler)
                }
                return Unit
            }
            15 -> {
                val interstitialManager = target as PurchaseManager
                val adCallback = argument as Function1<Any, Any>
                val canShow = value as Boolean?
                
                val shouldShow = if (canShow != null) {
                    canShow
                } else {
                    (interstitialManager.settingsLazy.value as AppPreferences)
                        .getPreferences().getBoolean("PREFS_PURCHASED", false)
                    true
                }
                
                val activity = interstitialManager.activity
                // The callback is dropped when the activity is null or destroyed, so nothing is
                // posted to a finished screen.
                if (activity != null && !activity.isDestroyed) {
                    val uiRunnable = BooleanRunnable(
                        adCallback, shouldShow, 0
                    )
                    activity.runOnUiThread(uiRunnable)
                }
                return Unit
            }
            16 -> {
                // This is the last step of the kind 17 chain. The captured argument is the earlier
                // subscription result, the value is the in-app result, and the handler receives
                // them in that order.
                val productId = target as Function2<List<*>?, List<*>?, Any>
                val errorMessage = argument as List<*>?
                val purchaseToken = value as List<*>?
                productId.invoke(errorMessage, purchaseToken)
                return Unit
            }
            17 -> {
                val billingClient = target as BillingManager
                // The subscription list is carried inside the kind 16 instance until the in-app
                // query answers.
                val resultHandler = argument as Function2<Any, Any?, Any>
                // A query the store could not answer gives null, which the handlers read as unknown.
                val inapp = value as List<*>?
                billingClient.queryProduct("inapp", 
                    ActionDispatcher(16, resultHandler, inapp))
                return Unit
            }
            18 -> {
                val viewCallback = target as AudioDelayFlag
                val dismissHandler = argument as Function1<Any?, Any?>
                val badgeId = value as Function0<*>
                // This branch hands the incoming function to the dismiss handler and returns its
                // result cast to BaseHolder, which may be null.
                return dismissHandler(badgeId) as BaseHolder<*>?
            }
            19 -> {
                val activity = target as SavePreviewVideoActivity
                val onComplete = argument as MainDeferredAction
                val progress = value as Int
                
                // Ticks are ignored once the screen is inactive or the loading timer has stopped,
                // so ticks after the timer is stopped below do nothing.
                if (!activity.isScreenActive() || activity.loadingTimer().isStopped) {
                    return Unit
                }
                
                // The timer delay is set to 35 ms on every tick that gets past the checks above.
                activity.loadingTimer().delayMillis = 35L
                
                // Users with the purchased flag skip the ad and continue at once.
                val hasPackages = app.prefs.AppPreferences(activity).getFlag("PREFS_PURCHASED")
                if (hasPackages) {
                    onComplete.invoke()
                } else {
                    val playerControls = activity.getBinding()
                    playerControls.sideMenu.showView()
                    
                    val adLoaded = activity.interstitialAd?.isLoaded() == true
                    // A null interstitial counts as failed, so with no ad object the flow
                    // continues instead of waiting.
                    val adFailed = activity.interstitialAd?.isFailed() ?: true
                    
                    when {
                        // Below 99, the flow waits while the ad is neither loaded nor failed. A
                        // loaded ad with isAdsSaveShowed false stops the timer and is shown, and
                        // the flow continues if showIfReady returns false. For example, at
                        // progress 50 with the ad still loading nothing happens, while at 99 the
                        // ad is tried if loaded and otherwise the flow continues.
                        progress < 99 -> {
                            when {
                                adLoaded -> {
                                    val ad = activity.interstitialAd!!
                                    val isInitialized = activity.isAdsSaveShowed
                                    
                                    if (!isInitialized) {
                                        activity.loadingTimer().stop()
                                        if (!ad.showIfReady()) {
                                            onComplete.invoke()
                                        }
                                    } else {
                                        onComplete.invoke()
                                    }
                                }
                                adFailed -> onComplete.invoke()
                                else -> {}
                            }
                        }
                        else -> {
                            if (adLoaded) {
                                val ad = activity.interstitialAd!!
                                val isInitialized = activity.isAdsSaveShowed
                                
                                if (!isInitialized) {
                                    activity.loadingTimer().stop()
                                    if (!ad.showIfReady()) {
                                        onComplete.invoke()
                                    }
                                } else {
                                    onComplete.invoke()
                                }
                            } else {
                                onComplete.invoke()
                            }
                        }
                    }
                }
                
                return Unit
            }
            21 -> {
                val activity = target as PaywallSale2Activity
                val productId = argument as String
                val result = value as Boolean
                
                if (result) {
                    // Mirrors kind 5, but first clears returnedFromPurchase, and the retry goes
                    // through presenter.
                    activity.returnedFromPurchase = false
                    val successMsg = activity.getString(2131952702)
                    activity.onMessage(successMsg)
                    activity.onPurchaseSuccess()
                } else {
                    activity.presenter?.purchaseSubscription(activity, productId, null)
                }
                return Unit
            }
            22 -> {
                val activity = target as PaywallSale2Activity
                @Suppress("UNCHECKED_CAST")
                val priceCallback = argument as (String, String, String, String) -> Unit
                val productDetails = value as ProductDetails?
                
                if (productDetails != null) {
                    // Mirrors kind 6, with a four-string callback filled in by
                    // applyProductDetails.
                    PaywallSale2Activity.applyProductDetails(
                        activity, productDetails, priceCallback
                    )
                } else {
                    activity.runOnUiThread(
                        Runnable { activity.showLoadFailed() }
                    )
                }
                return Unit
            }
            23 -> {
                val activity = target as PurchaseActivity
                val purchaseListener = argument as PurchaseListener
                val productDetails = value as ProductDetails?
                
                if (productDetails != null) {
                    PurchaseHelper.notifyProductPrices(activity, productDetails, purchaseListener)
                } else {
                    purchaseListener.onDismiss()
                }
                return Unit
            }
            24 -> {
                val listener = target as PurchaseListener
                val priceCallback = argument as Function1<Any?, Any?>
                val productDetails = value as ProductDetails?
                
                val offerDetails = productDetails?.oneTimePurchaseOfferDetails
                val price = offerDetails?.formattedPrice
                
                if (price.isNullOrEmpty()) {
                    listener.onDismiss()
                } else {
                    priceCallback(price)
                }
                return Unit
            }
            else -> {
                // Any kind value not matched above lands here.
                val activity = target as SaveActivity
                val clickHandler = argument as SaveActivityClickHandler
                val progress = value as Int
                
                // Ticks for an activity that is no longer alive are ignored.
                if (!activity.isActivityAlive()) {
                    return Unit
                }
                
                // AdViewHolder.instance is a shared holder created on first use with this
                // activity; the same null check repeats before each later read.
                if (AdViewHolder.instance == null) {
                    AdViewHolder.instance = AdViewHolder(activity)
                }
                
                val isAdPending = AdViewHolder.instance!!.loadState
                // States 0 and 2 take the continue path at once and stop the ticker. Only state 1
                // inserts the ad, and any other state keeps waiting while progress is at most 99.
                val isAdDisabled = isAdPending == 2 || isAdPending == 0
                
                if (isAdDisabled) {
                    clickHandler.invoke()
                    activity.inlineAdTicker().stop()
                } else {
                    when {
                        // For a purchased user, the ad row is set to GONE (8) and the ticker
                        // stops, without calling the click handler.
                        activity.isPurchased() -> {
                            val actionRow = (activity.getBinding() as ActionRowBindingBase)
                                .actionRow
                            actionRow.visibility = 8
                            activity.inlineAdTicker().stop()
                        }
                        // Up to 99, the ticker keeps running until state 1 appears; above 99, the
                        // handler runs regardless. For example, at progress 100 with the state
                        // still pending, the flow continues without the ad.
                        progress <= 99 -> {
                            if (AdViewHolder.instance == null) {
                                AdViewHolder.instance = AdViewHolder(activity)
                            }
                            
                            val isLoaded = AdViewHolder.instance!!.loadState
                            if (isLoaded == 1) {
                                val actionRow = (activity.getBinding() as ActionRowBindingBase)
                                    .actionRow
                                // Visibility 0 is View.VISIBLE, and clearing bannerPending records
                                // that the banner is now placed.
                                actionRow.visibility = 0
                                activity.bannerPending = false
                                
                                if (AdViewHolder.instance == null) {
                                    AdViewHolder.instance = AdViewHolder(activity)
                                }
                                val adCache3 = AdViewHolder.instance!!
                                
                                val actionRowBinding = (activity.getBinding() as ActionRowBindingBase)
                                    .actionRow
                                
                                // Moves the cached ad view into this screen's ad container
                                val success = runCatching {
                                    // Blocking descendant focus keeps the ad's child views from
                                    // taking focus in the new container.
                                    adCache3.adView?.setDescendantFocusability(
                                        ViewGroup.FOCUS_BLOCK_DESCENDANTS
                                    )
                                    
                                    // A view can have only one parent, so the ad is detached from
                                    // its old container first; addView would otherwise throw
                                    // IllegalStateException.
                                    val parent = adCache3.adView?.parent as ViewGroup?
                                    parent?.removeView(adCache3.adView)
                                    
                                    actionRowBinding.removeAllViews()
                                    actionRowBinding.addView(adCache3.adView)
                                    
                                    // A kind 3 observer is registered on this activity's lifecycle
                                    // and stored on the holder as its current observer.
                                    val lifecycleObserver = AdLifecycleObserver(
                                        adCache3, activity, 3
                                    )
                                    activity.lifecycle.addObserver(lifecycleObserver)
                                    adCache3.observer = lifecycleObserver
                                }
                                
                                // Any exception while moving the ad falls back to the click
                                // handler; the ticker stops in both cases.
                                if (success.exceptionOrNull() != null) {
                                    clickHandler.invoke()
                                }
                                
                                activity.inlineAdTicker().stop()
                            }
                        }
                        else -> {
                            clickHandler.invoke()
                            activity.inlineAdTicker().stop()
                        }
                    }
                }
                
                return Unit
            }
        }
    }
}
