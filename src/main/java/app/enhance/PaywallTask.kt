/*
 * Updates one screen when a billing connection result arrives; `kind` picks the screen. Kinds 0,
 * 1, 2 and 6 and the else branch each cast `target` to one activity type. Kinds 3 and 4 hand the
 * two flags to the owner of a ConfigHolder, and kind 5 runs updatePaywallState for
 * PurchaseActivity. Most branches follow one pattern: when success is false the screen shows its
 * load-failure views, when success and error are both true it shows a toast or hides loading, and
 * otherwise it hides the failure views and starts price loading through PurchaseHelper or a
 * coroutine on lifecycleScope with Dispatchers.IO. Prices come back later through the callback and
 * listener objects built here. Because run touches views it has to execute on the main thread, and
 * `kind` and `target` must agree or the cast throws ClassCastException.
 */
package app.enhance

import app.extensions.showView
import app.extensions.hideViewInvisible
import app.extensions.hideView
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import app.util5.PaywallConfigs
import net.TaggedHandler
import app.dispatch4.MultiRoleHandler
import app.dispatch4.ReviewFlowController
import app.helpers.ActivityHelpers
import app.json.ConfigHolder
import app.paywall.PaywallPopupPurchaseCoroutine
import app.paywall.PaywallSale2LoadCoroutine
import app.paywall.PaywallSale2PriceListener
import app.paywall.sale.PriceCallback
import app.paywall.sale.PurchaseFlowCoroutine
import app.purchase.PurchaseHelper
import app.purchase.ui.LifetimePriceCallback
import app.purchase.ui.PlanPriceCallback
import app.resolution.LoadSubtitlesCoroutine
import app.resolution.PriceTrialCallback
import app.resolution.ResolutionPaywallCheck
import app.resolution.VideoResolutionClickListener
import app.sellazo.ActionDispatcher
import app.sellazo.applyPriceInfo
import app.sellazo.resetEditState
import app.ui.binding.ActivityVideoResolution2Binding
import app.ui.binding.ActivityVideoResolutionBinding
import app.ui.binding.BaseDetailBinding
import app.ui.binding.BaseFragmentLayoutBinding
import app.ui.binding.PaywallBannerBinding
import app.ui.binding.PaywallCompactBinding
import app.ui.binding.PaywallDualPlanBinding
import app.ui.binding.PaywallFreeTrialBinding
import app.ui.binding.PaywallLifetimeBinding
import app.ui.binding.PaywallLifetimeOfferBinding
import app.ui.binding.PaywallMinimalBinding
import app.ui.binding.PaywallPlainBinding
import app.ui.binding.PaywallPlanCardsBinding
import app.ui.binding.PaywallPlanChoiceBinding
import app.ui.binding.PaywallPlanCompareBinding
import app.ui.binding.PaywallPlanListBinding
import app.ui.binding.PaywallPlanPairBinding
import app.ui.binding.PaywallPlanToggleBinding
import app.ui.binding.PaywallSimpleBinding
import app.ui.binding.PaywallSingleProductBinding
import app.ui.binding.PaywallTabsBinding
import app.ui.binding.PaywallTextPriceBinding
import app.ui.binding.PaywallTwoPlanBinding
import app.util.ArrayUtils
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallPopupActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.dialog.PaywallSaleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles a billing connection result ([success], [error]) for the screen selected by [kind].
 */
class PaywallTask(val kind: Int,
        val target: Any?,
        val success: Boolean,
        val error: Boolean
) : Runnable {

    /**
     * Builds a kind-1 task, so run takes the VideoResolutionActivity branch; resolved becomes
     * success and hasError becomes error, in that order.
     */
    constructor(resolved: Boolean, hasError: Boolean, activity: VideoResolutionActivity) : this(1, activity, resolved, hasError)

    /**
     * Updates the paywall views of [PurchaseActivity] for the billing connection result.
     */
    private fun updatePaywallState() {
        // The cast is unconditional, so a target that is not a PurchaseActivity throws
        // ClassCastException; run calls this method only for kind 5.
        val ctx = target as PurchaseActivity
        // A result can arrive after the screen has started closing; returning here skips every
        // view update and also the onboarding finish at the end.
        if (ctx.isFinishing || ctx.isDestroyed) return

        // Recorded before the binding check, so the flag reflects this result even when no paywall
        // layout is bound; the onboarding check at the end reads it.
        ctx.billingUnavailable = success.not()
        // With no paywall binding the method stops here, so this call never reaches
        // updatePurchaseButton or the onboarding finish.
        val binding = ctx.paywallBinding ?: return
        // The chain tests each layout binding type in turn and only the first match runs. Every
        // branch repeats the same three-way split (failed connection, connection with error, clean
        // connection) with small differences in the views it touches and the products it loads.
        if (binding is BaseDetailBinding) {
            if (success) {
                // When success and error are both set, the branch only shows a toast: no failure
                // view changes and no price is requested, though updatePurchaseButton below still
                // runs.
                if (error) {
                    ActivityHelpers.toast(ctx, null, 2131952702)
                } else {
                    binding.groupViewFail.visibility = View.GONE
                    // Seeds the screen from the stored PaywallConfigs.callback triple. Its third
                    // element becomes the selected product and its second the loaded price. This
                    // happens only when no product is selected yet and the user is not premium, so
                    // an existing choice is never overwritten. The !! reads depend on the null
                    // check in this same condition.
                    if (PaywallConfigs.callback != null && ctx.selectedProductId.isEmpty() && !ctx.isPremium()) {
                        ctx.onProductSelected(PaywallConfigs.callback!!.third)
                        ctx.onPriceLoaded(null, PaywallConfigs.callback!!.second)
                    }
                    // Requests subscription details for the default product whether or not the
                    // seeding above ran.
                    PurchaseHelper.loadSubscription(ctx, ctx, ctx.defaultProductId())
                }
            } else {
                // Failure path: the spinner becomes invisible and txtPrice is shown with an error
                // string in its place. The content area is removed, the failure group is shown and
                // isLoading is reset to false before the toast.
                binding.prLoading.visibility = View.INVISIBLE
                binding.txtPrice.visibility = View.VISIBLE
                binding.layoutContent.visibility = View.GONE
                binding.groupViewFail.visibility = View.VISIBLE
                ctx.isLoading = false
                binding.txtPrice.setText(2131952673)
                ctx.showToast(ctx.getString(2131952257))
            }
            // Runs after all three outcomes of this branch, including the error-toast case; this
            // branch never changes btnContinue's alpha.
            ctx.updatePurchaseButton()
        } else if (binding is BaseFragmentLayoutBinding) {
            if (success) {
                if (error) {
                    ActivityHelpers.toast(ctx, null, 2131952702)
                } else {
                    binding.groupViewFail.visibility = View.GONE
                    if (PaywallConfigs.callback != null && ctx.selectedProductId.isEmpty() && !ctx.isPremium()) {
                        ctx.onProductSelected(PaywallConfigs.callback!!.third)
                        ctx.onPriceLoaded(null, PaywallConfigs.callback!!.second)
                    }
                    PurchaseHelper.loadSubscription(ctx, ctx, ctx.defaultProductId())
                }
            } else {
                val txtPrice = binding.txtPrice
                binding.prLoading.visibility = View.INVISIBLE
                txtPrice.visibility = View.VISIBLE
                binding.groupViewFail.visibility = View.VISIBLE
                ctx.isLoading = false
                // setTextAndToast takes the place of the separate setText and showToast calls of
                // the first branch, with the same two string resources.
                ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
            }
            // Reset to fully opaque after every outcome of this branch, including the error toast.
            ctx.binding.btnContinue.alpha = 1.0f
            ctx.updatePurchaseButton()
        } else if (binding is PaywallCompactBinding) {
            if (success) {
                if (error) {
                    ActivityHelpers.toast(ctx, null, 2131952702)
                } else {
                    binding.groupViewFail.visibility = View.GONE
                    if (PaywallConfigs.callback != null && ctx.selectedProductId.isEmpty() && !ctx.isPremium()) {
                        ctx.onProductSelected(PaywallConfigs.callback!!.third)
                        ctx.onPriceLoaded(null, PaywallConfigs.callback!!.second)
                    }
                    PurchaseHelper.loadSubscription(ctx, ctx, ctx.defaultProductId())
                }
            } else {
                val txtPrice = binding.txtPrice
                binding.prLoading.visibility = View.INVISIBLE
                txtPrice.visibility = View.VISIBLE
                binding.groupViewFail.visibility = View.VISIBLE
                ctx.isLoading = false
                ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
            }
            ctx.binding.btnContinue.alpha = 1.0f
            ctx.updatePurchaseButton()
        } else if (binding is PaywallBannerBinding) {
            if (success) {
                if (error) {
                    ActivityHelpers.toast(ctx, null, 2131952702)
                } else {
                    binding.groupViewFail.visibility = View.GONE
                    if (PaywallConfigs.callback != null && ctx.selectedProductId.isEmpty() && !ctx.isPremium()) {
                        ctx.onProductSelected(PaywallConfigs.callback!!.third)
                        ctx.onPriceLoaded(null, PaywallConfigs.callback!!.second)
                    }
                    PurchaseHelper.loadSubscription(ctx, ctx, ctx.defaultProductId())
                }
            } else {
                val txtPrice = binding.txtPrice
                binding.prLoading.visibility = View.INVISIBLE
                txtPrice.visibility = View.VISIBLE
                binding.groupViewFail.visibility = View.VISIBLE
                ctx.isLoading = false
                ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
            }
            ctx.binding.btnContinue.alpha = 1.0f
            ctx.updatePurchaseButton()
        } else if (binding is PaywallTextPriceBinding) {
            if (success) {
                if (error) {
                    ActivityHelpers.toast(ctx, null, 2131952702)
                } else {
                    binding.groupViewFail.visibility = View.GONE
                    if (PaywallConfigs.callback != null && ctx.selectedProductId.isEmpty() && !ctx.isPremium()) {
                        ctx.onProductSelected(PaywallConfigs.callback!!.third)
                        ctx.onPriceLoaded(null, PaywallConfigs.callback!!.second)
                    }
                    PurchaseHelper.loadSubscription(ctx, ctx, ctx.defaultProductId())
                }
            } else {
                val txtPrice = binding.txtPrice
                binding.prLoading.visibility = View.INVISIBLE
                txtPrice.visibility = View.VISIBLE
                binding.groupViewFail.visibility = View.VISIBLE
                ctx.isLoading = false
                txtPrice.setText(2131952673)
                ctx.showToast(ctx.getString(2131952257))
            }
            ctx.binding.btnContinue.alpha = 1.0f
            ctx.updatePurchaseButton()
        } else if (binding is PaywallTwoPlanBinding) {
            if (success) {
                if (error) {
                    ActivityHelpers.toast(ctx, null, 2131952702)
                } else {
                    val txtPrice = binding.txtPrice
                    val groupViewFail = binding.groupViewFail
                    groupViewFail.visibility = View.GONE
                    // Two fresh objects are created for each result and handed to both price
                    // callbacks below in swapped order, so each callback gets its own object first
                    // and its partner's second.
                    val firstPriceRef = kotlin.jvm.internal.t_2()
                    val secondPriceRef = kotlin.jvm.internal.t_2()
                    val plans = ctx.loadPlans()
                    // selectedPlans is assigned before the null check, so a failed load also
                    // clears any plans kept from an earlier result.
                    ctx.selectedPlans = plans
                    // Without a plan triple nothing can be priced, so the branch shows the same
                    // failure text and group as a failed connection and requests nothing.
                    if (plans == null) {
                        txtPrice.visibility = View.VISIBLE
                        groupViewFail.visibility = View.VISIBLE
                        ctx.isLoading = false
                        ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
                    } else {
                        val config = plans.first
                        val config1 = plans.second
                        val productId = plans.third.productID
                        // The triple's third entry names the product whose subscription details
                        // are loaded; a null productID falls back to the fixed id literal.
                        PurchaseHelper.loadSubscription(ctx, ctx, productId ?: "week_trial_9.99_2025")
                        // comparePlanPrices receives both configs and loadPlanPrice only the
                        // second. The trailing integers differ per layout and per call: 0 and 5
                        // here, then 6/7, 8/9, 10/11, 12/13 and 1/2 in the following branches, and
                        // 3/4 in the free-trial branch.
                        PurchaseHelper.comparePlanPrices(ctx, config, config1, PlanPriceCallback(firstPriceRef, secondPriceRef, binding, ctx, 0))
                        PurchaseHelper.loadPlanPrice(ctx, config1, PlanPriceCallback(secondPriceRef, firstPriceRef, binding, ctx, 5))
                    }
                }
            } else {
                // Unlike the seeded layouts above, the failure path of the plan layouts does not
                // touch a loading spinner.
                val txtPrice = binding.txtPrice
                txtPrice.visibility = View.VISIBLE
                binding.groupViewFail.visibility = View.VISIBLE
                ctx.isLoading = false
                ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
            }
            ctx.binding.btnContinue.alpha = 1.0f
            ctx.updatePurchaseButton()
        } else if (binding is PaywallDualPlanBinding) {
            if (success) {
                if (error) {
                    ActivityHelpers.toast(ctx, null, 2131952702)
                } else {
                    val txtPrice = binding.txtPrice
                    val groupViewFail = binding.groupViewFail
                    groupViewFail.visibility = View.GONE
                    val firstPriceRef = kotlin.jvm.internal.t_2()
                    val secondPriceRef = kotlin.jvm.internal.t_2()
                    val plans = ctx.loadPlans()
                    ctx.selectedPlans = plans
                    if (plans == null) {
                        txtPrice.visibility = View.VISIBLE
                        groupViewFail.visibility = View.VISIBLE
                        ctx.isLoading = false
                        ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
                    } else {
                        val config = plans.first
                        val config1 = plans.second
                        val productId = plans.third.productID
                        PurchaseHelper.loadSubscription(ctx, ctx, productId ?: "week_trial_9.99_2025")
                        PurchaseHelper.comparePlanPrices(ctx, config, config1, PlanPriceCallback(firstPriceRef, secondPriceRef, binding, ctx, 6))
                        PurchaseHelper.loadPlanPrice(ctx, config1, PlanPriceCallback(secondPriceRef, firstPriceRef, binding, ctx, 7))
                    }
                }
            } else {
                val txtPrice = binding.txtPrice
                txtPrice.visibility = View.VISIBLE
                binding.groupViewFail.visibility = View.VISIBLE
                ctx.isLoading = false
                ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
            }
            ctx.binding.btnContinue.alpha = 1.0f
            ctx.updatePurchaseButton()
        } else if (binding is PaywallPlanPairBinding) {
            if (success) {
                if (error) {
                    ActivityHelpers.toast(ctx, null, 2131952702)
                } else {
                    val txtPrice = binding.txtPrice
                    val groupViewFail = binding.groupViewFail
                    groupViewFail.visibility = View.GONE
                    val firstPriceRef = kotlin.jvm.internal.t_2()
                    val secondPriceRef = kotlin.jvm.internal.t_2()
                    val plans = ctx.loadPlans()
                    ctx.selectedPlans = plans
                    if (plans == null) {
                        txtPrice.visibility = View.VISIBLE
                        groupViewFail.visibility = View.VISIBLE
                        ctx.isLoading = false
                        ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
                    } else {
                        val config = plans.first
                        val config1 = plans.second
                        val productId = plans.third.productID
                        PurchaseHelper.loadSubscription(ctx, ctx, productId ?: "week_trial_9.99_2025")
                        PurchaseHelper.comparePlanPrices(ctx, config, config1, PlanPriceCallback(firstPriceRef, secondPriceRef, binding, ctx, 8))
                        PurchaseHelper.loadPlanPrice(ctx, config1, PlanPriceCallback(secondPriceRef, firstPriceRef, binding, ctx, 9))
                    }
                }
            } else {
                val txtPrice = binding.txtPrice
                txtPrice.visibility = View.VISIBLE
                binding.groupViewFail.visibility = View.VISIBLE
                ctx.isLoading = false
                ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
            }
            ctx.binding.btnContinue.alpha = 1.0f
            ctx.updatePurchaseButton()
        } else if (binding is PaywallPlanCompareBinding) {
            if (success) {
                if (error) {
                    ActivityHelpers.toast(ctx, null, 2131952702)
                } else {
                    val txtPrice = binding.txtPrice
                    val groupViewFail = binding.groupViewFail
                    groupViewFail.visibility = View.GONE
                    val firstPriceRef = kotlin.jvm.internal.t_2()
                    val secondPriceRef = kotlin.jvm.internal.t_2()
                    val plans = ctx.loadPlans()
                    ctx.selectedPlans = plans
                    if (plans == null) {
                        txtPrice.visibility = View.VISIBLE
                        groupViewFail.visibility = View.VISIBLE
                        ctx.isLoading = false
                        ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
                    } else {
                        val config = plans.first
                        val config1 = plans.second
                        val productId = plans.third.productID
                        PurchaseHelper.loadSubscription(ctx, ctx, productId ?: "week_trial_9.99_2025")
                        PurchaseHelper.comparePlanPrices(ctx, config, config1, PlanPriceCallback(firstPriceRef, secondPriceRef, binding, ctx, 10))
                        PurchaseHelper.loadPlanPrice(ctx, config1, PlanPriceCallback(secondPriceRef, firstPriceRef, binding, ctx, 11))
                    }
                }
            } else {
                val txtPrice = binding.txtPrice
                txtPrice.visibility = View.VISIBLE
                binding.groupViewFail.visibility = View.VISIBLE
                ctx.isLoading = false
                ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
            }
            ctx.binding.btnContinue.alpha = 1.0f
            ctx.updatePurchaseButton()
        } else if (binding is PaywallPlanChoiceBinding) {
            if (success) {
                if (error) {
                    ActivityHelpers.toast(ctx, null, 2131952702)
                } else {
                    val txtPrice = binding.txtPrice
                    val groupViewFail = binding.groupViewFail
                    groupViewFail.visibility = View.GONE
                    val firstPriceRef = kotlin.jvm.internal.t_2()
                    val secondPriceRef = kotlin.jvm.internal.t_2()
                    val plans = ctx.loadPlans()
                    ctx.selectedPlans = plans
                    if (plans == null) {
                        txtPrice.visibility = View.VISIBLE
                        groupViewFail.visibility = View.VISIBLE
                        ctx.isLoading = false
                        ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
                    } else {
                        val config = plans.first
                        val config1 = plans.second
                        val productId = plans.third.productID
                        PurchaseHelper.loadSubscription(ctx, ctx, productId ?: "week_trial_9.99_2025")
                        PurchaseHelper.comparePlanPrices(ctx, config, config1, PlanPriceCallback(firstPriceRef, secondPriceRef, binding, ctx, 12))
                        PurchaseHelper.loadPlanPrice(ctx, config1, PlanPriceCallback(secondPriceRef, firstPriceRef, binding, ctx, 13))
                    }
                }
            } else {
                val txtPrice = binding.txtPrice
                txtPrice.visibility = View.VISIBLE
                binding.groupViewFail.visibility = View.VISIBLE
                ctx.isLoading = false
                ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
            }
            ctx.binding.btnContinue.alpha = 1.0f
            ctx.updatePurchaseButton()
        } else if (binding is PaywallPlanToggleBinding) {
            if (success) {
                if (error) {
                    ActivityHelpers.toast(ctx, null, 2131952702)
                } else {
                    val txtPrice = binding.txtPrice
                    val groupViewFail = binding.groupViewFail
                    groupViewFail.visibility = View.GONE
                    val firstPriceRef = kotlin.jvm.internal.t_2()
                    val secondPriceRef = kotlin.jvm.internal.t_2()
                    val plans = ctx.loadPlans()
                    ctx.selectedPlans = plans
                    if (plans == null) {
                        txtPrice.visibility = View.VISIBLE
                        groupViewFail.showView()
                        ctx.isLoading = false
                        ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
                    } else {
                        val config = plans.first
                        val config1 = plans.second
                        val productId = plans.third.productID
                        PurchaseHelper.loadSubscription(ctx, ctx, productId ?: "week_trial_9.99_2025")
                        PurchaseHelper.comparePlanPrices(ctx, config, config1, PlanPriceCallback(firstPriceRef, secondPriceRef, binding, ctx, 1))
                        PurchaseHelper.loadPlanPrice(ctx, config1, PlanPriceCallback(secondPriceRef, firstPriceRef, binding, ctx, 2))
                    }
                }
            } else {
                val txtPrice = binding.txtPrice
                txtPrice.visibility = View.VISIBLE
                val groupViewFail = binding.groupViewFail
                groupViewFail.showView()
                ctx.isLoading = false
                ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
            }
            ctx.binding.btnContinue.alpha = 1.0f
            ctx.updatePurchaseButton()
        } else if (binding is PaywallSimpleBinding) {
            if (success) {
                if (error) {
                    ActivityHelpers.toast(ctx, null, 2131952702)
                } else {
                    binding.groupViewFail.visibility = View.INVISIBLE
                    if (PaywallConfigs.callback != null && ctx.selectedProductId.isEmpty() && !ctx.isPremium()) {
                        ctx.onProductSelected(PaywallConfigs.callback!!.third)
                        ctx.onPriceLoaded(null, PaywallConfigs.callback!!.second)
                    }
                    PurchaseHelper.loadSubscription(ctx, ctx, ctx.defaultProductId())
                }
            } else {
                val txtPrice = binding.txtPrice
                binding.prLoading.visibility = View.INVISIBLE
                txtPrice.visibility = View.VISIBLE
                binding.groupViewFail.visibility = View.VISIBLE
                ctx.isLoading = false
                txtPrice.setText(2131952673)
                ctx.showToast(ctx.getString(2131952257))
            }
            ctx.updatePurchaseButton()
        } else if (binding is PaywallMinimalBinding) {
            if (success) {
                if (error) {
                    ActivityHelpers.toast(ctx, null, 2131952702)
                } else {
                    binding.groupViewFail.visibility = View.INVISIBLE
                    PurchaseHelper.loadSubscription(ctx, ctx, ctx.defaultProductId())
                }
            } else {
                val txtPrice = binding.txtPrice
                binding.prLoading.visibility = View.INVISIBLE
                txtPrice.visibility = View.VISIBLE
                binding.groupViewFail.visibility = View.VISIBLE
                ctx.isLoading = false
                txtPrice.setText(2131952673)
                ctx.showToast(ctx.getString(2131952257))
            }
            ctx.updatePurchaseButton()
        } else {
            // Fallback product id for the plan list and plan cards layouts, used when the plan
            // triple's third entry has no productID.
            val fallbackProductId = "ja_sub_1week_999_1"
            // The plan list and plan cards layouts keep their failure views on the activity
            // binding (btnReload, txtPrice, prLoadingCTA) instead of a failure group, and use
            // different string resources from the branches above.
            if (binding is PaywallPlanListBinding) {
                if (success) {
                    if (error) {
                        ActivityHelpers.toast(ctx, null, 2131952702)
                    } else {
                        // The reload button is hidden when loading starts; the missing-plans path
                        // below shows it again.
                        val btnReload = ctx.binding.btnReload
                        btnReload.hideView()
                        val plans = ctx.loadPlans()
                        ctx.selectedPlans = plans
                        if (plans == null) {
                            val txtPrice = ctx.binding.txtPrice
                            txtPrice.visibility = View.VISIBLE
                            ctx.isLoading = false
                            ctx.binding.txtPrice.text = ctx.getString(2131952724)
                            ctx.showToast(ctx.getString(2131952709))
                            // Stops the spinners of both option views; wrapping the two in one
                            // list lets a single loop handle them.
                            for (option in ArrayUtils.toList(arrayOf(binding.optionFirst, binding.optionSecond))) {
                                option.prLoading.hideView()
                            }
                            ctx.binding.prLoadingCTA.hideView()
                            ctx.binding.btnReload.showView()
                            ctx.binding.txtPrice.showView()
                        } else {
                            val config = plans.first
                            val config1 = plans.second
                            val productId = plans.third.productID
                            // Requests the third plan's subscription, or fallbackProductId when
                            // its productID is null.
                            PurchaseHelper.loadSubscription(ctx, ctx, productId ?: fallbackProductId)
                        }
                    }
                } else {
                    // A failed connection here only sets the price text, clears isLoading and
                    // toasts; unlike the missing-plans path, it changes neither btnReload nor the
                    // spinners.
                    val txtPrice = ctx.binding.txtPrice
                    txtPrice.visibility = View.VISIBLE
                    ctx.isLoading = false
                    ctx.binding.txtPrice.text = ctx.getString(2131952724)
                    ctx.showToast(ctx.getString(2131952709))
                }
                ctx.binding.btnContinue.alpha = 1.0f
                ctx.updatePurchaseButton()
            } else if (binding is PaywallPlainBinding) {
                if (success) {
                    if (error) {
                        ActivityHelpers.toast(ctx, null, 2131952702)
                    } else {
                        // Plain layout has no failure group to hide; a clean connection only seeds
                        // from the stored callback and loads the default product.
                        if (PaywallConfigs.callback != null && ctx.selectedProductId.isEmpty() && !ctx.isPremium()) {
                            ctx.onProductSelected(PaywallConfigs.callback!!.third)
                            ctx.onPriceLoaded(null, PaywallConfigs.callback!!.second)
                        }
                        PurchaseHelper.loadSubscription(ctx, ctx, ctx.defaultProductId())
                    }
                } else {
                    val activityBinding = ctx.binding
                    val txtPrice = activityBinding.txtPrice
                    // On failure any animation running on layoutCTA is cleared, and the CTA
                    // spinner gives way to the reload button and the error text.
                    activityBinding.layoutCTA.clearAnimation()
                    activityBinding.prLoadingCTA.hideView()
                    activityBinding.btnReload.showView()
                    txtPrice.showView()
                    txtPrice.text = ctx.getString(2131952724)
                    ctx.isLoading = false
                    ctx.showToast(ctx.getString(2131952709))
                }
                ctx.updatePurchaseButton()
            } else if (binding is PaywallPlanCardsBinding) {
                if (success) {
                    if (error) {
                        ActivityHelpers.toast(ctx, null, 2131952702)
                    } else {
                        val btnReload = ctx.binding.btnReload
                        btnReload.hideView()
                        val plans = ctx.loadPlans()
                        ctx.selectedPlans = plans
                        if (plans == null) {
                            val txtPrice = ctx.binding.txtPrice
                            txtPrice.visibility = View.VISIBLE
                            ctx.isLoading = false
                            ctx.binding.txtPrice.text = ctx.getString(2131952724)
                            ctx.showToast(ctx.getString(2131952709))
                            for (card in ArrayUtils.toList(arrayOf(binding.optionFirst, binding.optionSecond))) {
                                card.prLoading.hideView()
                            }
                            ctx.binding.prLoadingCTA.hideView()
                            ctx.binding.btnReload.showView()
                            ctx.binding.txtPrice.showView()
                        } else {
                            val config = plans.first
                            val config1 = plans.second
                            val productId = plans.third.productID
                            PurchaseHelper.loadSubscription(ctx, ctx, productId ?: fallbackProductId)
                        }
                    }
                } else {
                    val activityBinding = ctx.binding
                    val txtPrice = activityBinding.txtPrice
                    activityBinding.layoutCTA.clearAnimation()
                    activityBinding.prLoadingCTA.hideView()
                    activityBinding.btnReload.showView()
                    txtPrice.showView()
                    txtPrice.text = ctx.getString(2131952724)
                    ctx.isLoading = false
                    ctx.showToast(ctx.getString(2131952709))
                }
                ctx.binding.btnContinue.alpha = 1.0f
                ctx.updatePurchaseButton()
            } else if (binding is PaywallTabsBinding) {
                if (success) {
                    if (error) {
                        ActivityHelpers.toast(ctx, null, 2131952702)
                    } else {
                        val tabLayout = binding.tabLayout
                        val txtPrice = binding.txtPrice
                        val groupViewFail = binding.groupViewFail
                        groupViewFail.visibility = View.GONE
                        val plans = ctx.loadPlans()
                        ctx.selectedPlans = plans
                        if (plans == null) {
                            txtPrice.visibility = View.VISIBLE
                            groupViewFail.showView()
                            ctx.isLoading = false
                            ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
                        } else {
                            val config = plans.first
                            val config1 = plans.second
                            val config2 = plans.third
                            // Tab 0 gets the second config's period label and tab 1 gets the first
                            // config's. getTabAt returns null for a missing tab, and the safe call
                            // then skips it. For example, a first config of type "lifetime" gives
                            // tab 1 string resource 2131952253 instead of a period.
                            tabLayout.getTabAt(0)?.setText(PurchaseHelper.periodLabel(ctx, config1.time))
                            tabLayout.getTabAt(1)?.setText(
                                if (config.type == "lifetime") ctx.getString(2131952253)
                                else PurchaseHelper.periodLabel(ctx, config.time)
                            )
                            val productId = config2.productID
                            PurchaseHelper.loadSubscription(ctx, ctx, productId ?: "week_trial_9.99_2025")
                        }
                    }
                } else {
                    val txtPrice = binding.txtPrice
                    txtPrice.visibility = View.VISIBLE
                    binding.groupViewFail.visibility = View.VISIBLE
                    ctx.isLoading = false
                    ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
                }
                ctx.binding.btnContinue.alpha = 1.0f
                ctx.updatePurchaseButton()
            } else if (binding is PaywallSingleProductBinding) {
                if (success) {
                    if (error) {
                        ActivityHelpers.toast(ctx, null, 2131952702)
                    } else {
                        binding.groupViewFail.visibility = View.GONE
                        val productId = ctx.defaultProductId()
                        // The id is stored as requestedProductId before the request starts, so it
                        // is already set when the load begins.
                        ctx.requestedProductId = productId
                        PurchaseHelper.loadSubscription(ctx, ctx, productId)
                    }
                } else {
                    val txtPrice = binding.txtPrice
                    txtPrice.visibility = View.VISIBLE
                    binding.groupViewFail.visibility = View.VISIBLE
                    ctx.isLoading = false
                    ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
                }
                ctx.binding.btnContinue.alpha = 1.0f
                ctx.updatePurchaseButton()
            } else if (binding is PaywallLifetimeBinding) {
                if (success) {
                    if (error) {
                        ActivityHelpers.toast(ctx, null, 2131952702)
                    } else {
                        binding.groupViewFail.visibility = View.GONE
                        if (ctx.planType == "lifetime") {
                            PurchaseHelper.loadLifetime(ctx, ctx.defaultProductId(), ctx, LifetimePriceCallback(0, ctx))
                        } else {
                            if (PaywallConfigs.callback != null && ctx.selectedProductId.isEmpty() && !ctx.isPremium()) {
                                ctx.onProductSelected(PaywallConfigs.callback!!.third)
                                ctx.onPriceLoaded(null, PaywallConfigs.callback!!.second)
                            }
                            PurchaseHelper.loadSubscription(ctx, ctx, ctx.defaultProductId())
                        }
                    }
                } else {
                    val txtPrice = binding.txtPrice
                    txtPrice.visibility = View.VISIBLE
                    val groupViewFail = binding.groupViewFail
                    // On failure this branch shows the failure group through showView and leaves
                    // btnContinue's alpha unchanged.
                    groupViewFail.showView()
                    ctx.isLoading = false
                    ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
                }
                ctx.updatePurchaseButton()
            } else if (binding is PaywallLifetimeOfferBinding) {
                if (success) {
                    if (error) {
                        ActivityHelpers.toast(ctx, null, 2131952702)
                    } else {
                        binding.groupViewFail.visibility = View.GONE
                        if (ctx.planType == "lifetime") {
                            PurchaseHelper.loadLifetime(ctx, ctx.defaultProductId(), ctx, LifetimePriceCallback(1, ctx))
                        } else {
                            if (PaywallConfigs.callback != null && ctx.selectedProductId.isEmpty() && !ctx.isPremium()) {
                                ctx.onProductSelected(PaywallConfigs.callback!!.third)
                                ctx.onPriceLoaded(null, PaywallConfigs.callback!!.second)
                            }
                            PurchaseHelper.loadSubscription(ctx, ctx, ctx.defaultProductId())
                        }
                    }
                } else {
                    val txtPrice = binding.txtPrice
                    txtPrice.visibility = View.VISIBLE
                    val groupViewFail = binding.groupViewFail
                    groupViewFail.showView()
                    ctx.isLoading = false
                    ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
                }
                ctx.updatePurchaseButton()
            } else if (binding is PaywallFreeTrialBinding) {
                if (success) {
                    if (error) {
                        ActivityHelpers.toast(ctx, null, 2131952702)
                    } else {
                        val icStar = binding.icStar
                        val txtSave = binding.txtSave
                        val btnOption2 = binding.btnOption2
                        val btnOption1 = binding.btnOption1
                        val txtPrice = binding.txtPrice
                        val groupViewFail = binding.groupViewFail
                        groupViewFail.visibility = View.GONE
                        val firstPriceRef = kotlin.jvm.internal.t_2()
                        val secondPriceRef = kotlin.jvm.internal.t_2()
                        val plans = ctx.loadPlans()
                        ctx.selectedPlans = plans
                        if (plans == null) {
                            txtPrice.visibility = View.VISIBLE
                            groupViewFail.visibility = View.VISIBLE
                            ctx.isLoading = false
                            ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
                        } else {
                            val config = plans.component1()
                            val config1 = plans.component2()
                            val config2 = plans.third
                            // The trial flag is read first; then isTrialSelected and
                            // trialProductId are reset, so each clean result starts with no trial
                            // selected and an empty trial id.
                            val trialEnabled = ctx.isFreeTrialEnabled()
                            ctx.isTrialSelected = false
                            val emptyId = ""
                            ctx.trialProductId = ""
                            // Type "lifetime" loads a one-time product, and a null productID then
                            // becomes an empty id; the subscription path falls back to the fixed
                            // id literal instead.
                            if (config2.type == "lifetime") {
                                val productId = config2.productID
                                PurchaseHelper.loadLifetime(ctx, productId ?: emptyId, ctx, LifetimePriceCallback(2, ctx))
                            } else {
                                val productId = config2.productID
                                PurchaseHelper.loadSubscription(ctx, ctx, productId ?: "week_trial_9.99_2025")
                            }
                            // With the trial enabled, both option buttons, the save text, the
                            // star, the trial layout and its text are hidden through
                            // hideViewInvisible, and layoutEnableFreeTrial through hideView. Only
                            // the second config is then priced, through IndexedAction(17) instead
                            // of the paired callbacks.
                            if (trialEnabled) {
                                btnOption1.hideViewInvisible()
                                btnOption2.hideViewInvisible()
                                txtSave.hideViewInvisible()
                                icStar.hideViewInvisible()
                                binding.layoutEnableFreeTrial.hideView()
                                binding.layoutTrial.hideViewInvisible()
                                binding.txtTrial.hideViewInvisible()
                                PurchaseHelper.loadPlanPrice(ctx, config1, IndexedAction(17))
                            } else {
                                // Without the trial the option views are shown and both configs
                                // are priced with the cross-linked pair tagged 3 and 4.
                                btnOption1.showView()
                                btnOption2.showView()
                                txtSave.showView()
                                icStar.showView()
                                PurchaseHelper.comparePlanPrices(ctx, config, config1, PlanPriceCallback(firstPriceRef, secondPriceRef, binding, ctx, 3))
                                PurchaseHelper.loadPlanPrice(ctx, config1, PlanPriceCallback(secondPriceRef, firstPriceRef, binding, ctx, 4))
                            }
                        }
                    }
                } else {
                    val txtPrice = binding.txtPrice
                    txtPrice.visibility = View.VISIBLE
                    binding.groupViewFail.visibility = View.VISIBLE
                    ctx.isLoading = false
                    ActivityHelpers.setTextAndToast(txtPrice, 2131952673, ctx, 2131952257)
                }
                ctx.binding.btnContinue.alpha = 1.0f
                ctx.updatePurchaseButton()
            }
        }
        // The onboarding paywall closes itself when billing is not available.
        if (ctx.billingUnavailable && ctx.source == "paywall_onboard") {
            // RESULT_OK (-1) is set before finish(), so the launching screen receives it as the
            // result. This is reached only when the activity was still alive and a paywall binding
            // was present.
            ctx.setResult(-1)
            ctx.finish()
        }
    }

    /**
     * kind selects both the screen and the cast applied to target. Kinds 0 to 6 each have a
     * branch, and every other value falls through to the PaywallSale2Activity branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val ctx = target as SellaZoVideoActivity
                // Returns without any change once the activity reports it is no longer alive.
                if (!ctx.isActivityAlive) return
                if (success) {
                    // Here the error case does more than toast: it refreshes the export layout and
                    // the pro group and calls resetEditState with false before the toast.
                    if (error) {
                        ctx.updateExportLayout()
                        ctx.updateProGroup()
                        resetEditState(ctx, false)
                        ctx.showToast(ctx.getString(2131952702))
                    } else {
                        (ctx.binding.layoutPurchase.groupViewFail as Group).visibility = View.GONE
                        // One TaggedHandler with tag 7 is the continuation for all three paths
                        // below: cached details, a purchase query, and a failed billing client
                        // check.
                        val callback = TaggedHandler(ctx, 7)
                        val purchaseManager = ctx.purchaseManager
                        // When the billing client check fails, the handler is invoked directly, so
                        // the follow-up step still runs without any price data.
                        if (purchaseManager.checkBillingClient()) {
                            val productDetails = purchaseManager.getProductDetails("sub_week_quality_edit_999")
                            // Cached product details are applied at once. Otherwise a purchase
                            // query for the same id with type "subs" starts, and its result
                            // reaches the same handler through ActionDispatcher tag 0.
                            if (productDetails != null) {
                                applyPriceInfo(ctx, productDetails, callback)
                            } else {
                                purchaseManager.queryPurchases("sub_week_quality_edit_999", "subs", ActionDispatcher(0, ctx, callback))
                            }
                        } else {
                            callback.invoke()
                        }
                    }
                } else {
                    // Failure view: the spinner becomes invisible, the price text shows the error
                    // string, the failure group appears and the header label is removed. The casts
                    // narrow the nested binding fields to concrete view types.
                    val localBinding = ctx.binding.layoutPurchase
                    val prLoading = localBinding.prLoading as ProgressBar
                    val txtPrice = localBinding.txtPrice
                    prLoading.hideViewInvisible()
                    txtPrice.visibility = View.VISIBLE
                    (localBinding.groupViewFail as Group).visibility = View.VISIBLE
                    txtPrice.setText(2131952673)
                    (ctx.binding.layoutHeader.txtLabel as AppCompatTextView).visibility = View.GONE
                    ctx.showToast(ctx.getString(2131952257))
                }
            }
            1 -> {
                // Unlike kinds 0, 5 and 6, this branch does not check whether the activity is
                // still alive, and neither does kind 2.
                val ctx = target as VideoResolutionActivity
                if (success) {
                    if (error) {
                        ctx.hideLoading()
                        ctx.showToast(ctx.getString(2131952702))
                    } else {
                        // isConnecting is cleared only on a clean connection; the error path
                        // leaves it unchanged and only hides loading.
                        ctx.isConnecting = false
                        val binding = ctx.viewBinding
                        // The screen may use either resolution layout, so both binding types are
                        // tested; any other binding type skips these view changes.
                        if (binding is ActivityVideoResolutionBinding) {
                            binding.layoutLoadFail.visibility = View.GONE
                        } else if (binding is ActivityVideoResolution2Binding) {
                            binding.layoutLoadFail.visibility = View.GONE
                        }
                        // Picks the first resolution product whose isShow is true and stores it on
                        // the activity even when it is null.
                        val config = PaywallConfigs.getResolutionProducts().firstOrNull { it.isShow }
                        ctx.selectedConfig = config
                        // With no visible product there is nothing to load, so the load-fail view
                        // is shown and the task ends.
                        if (config == null) {
                            ctx.showLoadFail()
                            return
                        }
                        // A null productID falls back to the fixed id literal, and every later
                        // load in this branch uses the stored productId.
                        ctx.productId = config.productID ?: "sub_1week_7days_2024"
                        val viewBinding = ctx.viewBinding
                        if (viewBinding is ActivityVideoResolutionBinding) {
                            viewBinding.layoutLoadFail.visibility = View.GONE
                            ((ctx.viewBinding as ActivityVideoResolutionBinding).layoutPrice).showView()
                            val type = ctx.selectedConfig?.type
                            // Type "sub" loads through LoadSubtitlesCoroutine with
                            // PriceTrialCallback tag 0, and "lifetime" through
                            // ResolutionPaywallCheck with VideoResolutionClickListener tag 11. Any
                            // other type leaves the price area shown but starts no load.
                            if (type == "sub") {
                                val productId = ctx.productId
                                val purchasePriceListener = PriceTrialCallback(ctx, 0)
                                // Launched in lifecycleScope on Dispatchers.IO, so the load runs
                                // off the main thread and is cancelled when the activity's
                                // lifecycle is destroyed.
                                ctx.lifecycleScope.launch(
                                    Dispatchers.IO,
                                    block = LoadSubtitlesCoroutine(ctx, productId, purchasePriceListener, null)
                                )
                                return
                            }
                            if (type == "lifetime") {
                                val productId = ctx.productId
                                val purchasePriceListener = VideoResolutionClickListener(ctx, 11)
                                ctx.lifecycleScope.launch(
                                    Dispatchers.IO,
                                    block = ResolutionPaywallCheck(null, ctx, purchasePriceListener, productId)
                                )
                            }
                            return
                        }
                        // Same steps for the second resolution layout, with PriceTrialCallback tag
                        // 1 and VideoResolutionClickListener tag 12.
                        if (viewBinding is ActivityVideoResolution2Binding) {
                            viewBinding.layoutLoadFail.visibility = View.GONE
                            ((ctx.viewBinding as ActivityVideoResolution2Binding).layoutPrice).showView()
                            val type = ctx.selectedConfig?.type
                            if (type == "sub") {
                                val productId = ctx.productId
                                val purchasePriceListener = PriceTrialCallback(ctx, 1)
                                ctx.lifecycleScope.launch(
                                    Dispatchers.IO,
                                    block = LoadSubtitlesCoroutine(ctx, productId, purchasePriceListener, null)
                                )
                                return
                            }
                            if (type == "lifetime") {
                                val productId = ctx.productId
                                val purchasePriceListener = VideoResolutionClickListener(ctx, 12)
                                ctx.lifecycleScope.launch(
                                    Dispatchers.IO,
                                    block = ResolutionPaywallCheck(null, ctx, purchasePriceListener, productId)
                                )
                                return
                            }
                        }
                    }
                } else {
                    // A failed connection goes straight to the load-fail view, and isConnecting is
                    // left unchanged.
                    ctx.showLoadFail()
                }
            }
            2 -> {
                val ctx = target as PaywallSaleActivity
                // Re-enabled before the outcome is examined, so the button is usable after
                // failure, error and success alike.
                ctx.binding.btnContinue.isEnabled = true
                if (success) {
                    if (error) {
                        ctx.hideLoading()
                        ctx.showToast(ctx.getString(2131952702))
                    } else {
                        ctx.isLoading = false
                        ctx.binding.layoutLoadFailIap.visibility = View.GONE

                        // The sale price and the original price load in separate coroutines on
                        // Dispatchers.IO, so their callbacks (PriceCallback tags 0 and 1) may
                        // arrive in either order.
                        val saleProductId = ctx.saleProductId
                        val saleCallback = PriceCallback(ctx, 0)
                        ctx.lifecycleScope.launch(
                            Dispatchers.IO,
                            block = PurchaseFlowCoroutine(ctx, saleProductId, saleCallback, null)
                        )

                        // The original price is fetched only when none is cached; a non-empty
                        // cached value is shown directly, and the !! below depends on this check.
                        if (ctx.originalPrice.isNullOrEmpty()) {
                            val originalProductId = ctx.originalProductId
                            val originalCallback = PriceCallback(ctx, 1)
                            ctx.lifecycleScope.launch(
                                Dispatchers.IO,
                                block = PurchaseFlowCoroutine(ctx, originalProductId, originalCallback, null)
                            )
                        } else {
                            ctx.showPrice(ctx.originalPrice!!)
                        }
                    }
                } else {
                    ctx.showLoadFail()
                }
            }
            3 -> {
                // Kinds 3 and 4 take the receiver from holder.owner and pass both flags on
                // unchanged: MultiRoleHandler through MultiRoleHandler.handleResult, and
                // ReviewFlowController through onConnectionResult.
                val holder = target as ConfigHolder
                MultiRoleHandler.handleResult(holder.owner as MultiRoleHandler, success, error)
            }
            4 -> {
                val holder = target as ConfigHolder
                (holder.owner as ReviewFlowController).onConnectionResult(success, error)
            }
            // Kind 5 delegates to updatePaywallState, which does its own cast and its own check
            // that the activity is alive.
            5 -> updatePaywallState()
            6 -> {
                val ctx = target as PaywallPopupActivity
                // Skips closed screens. A failed connection shows the load-fail view, error only
                // hides loading, and a clean connection starts PaywallPopupPurchaseCoroutine on
                // Dispatchers.IO.
                if (ctx.isFinishing || ctx.isDestroyed) return
                if (success.not()) {
                    ctx.showLoadFail()
                } else if (error) {
                    ctx.hideLoading()
                } else {
                    ctx.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = PaywallPopupPurchaseCoroutine(ctx, null)
                    )
                }
            }
            else -> {
                // Reached for every kind not matched above. It mirrors kind 2 using
                // PaywallSale2LoadCoroutine and PaywallSale2PriceListener tags 0 and 1, and
                // showPrice here takes no argument.
                val ctx = target as PaywallSale2Activity
                ctx.binding.btnContinue.isEnabled = true
                if (success) {
                    if (error) {
                        ctx.hideLoading()
                        ctx.showToast(ctx.getString(2131952702))
                    } else {
                        ctx.isLoading = false
                        ctx.binding.layoutLoadFailIap.visibility = View.GONE

                        val saleProductId = ctx.saleProductId
                        val saleListener = PaywallSale2PriceListener(ctx, 0)
                        ctx.lifecycleScope.launch(
                            Dispatchers.IO,
                            block = PaywallSale2LoadCoroutine(ctx, saleProductId, saleListener, null)
                        )

                        // As in kind 2, the original price is queried only when none is cached;
                        // otherwise showPrice displays the cached value.
                        if (ctx.originalPrice.isNullOrEmpty()) {
                            val originalProductId = ctx.originalProductId
                            val originalListener = PaywallSale2PriceListener(ctx, 1)
                            ctx.lifecycleScope.launch(
                                Dispatchers.IO,
                                block = PaywallSale2LoadCoroutine(ctx, originalProductId, originalListener, null)
                            )
                        } else {
                            ctx.showPrice()
                        }
                    }
                } else {
                    ctx.showLoadFail()
                }
            }
        }
    }
}
