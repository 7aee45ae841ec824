/*
 * Runs the in-app purchase screen: it inflates the subscription layout into an ActivitySubBinding,
 * builds a BillingManager whose status and error callbacks are posted back to the UI thread, and
 * binds the back, restore, month, year, one-time, buy and reload controls to their listeners.
 * Loading products logs a show event. It then either queries the manager behind a progress overlay
 * or, with no network, swaps the price panel for a failure panel. The isLoadSuccess flag links
 * that failure path to onConnectionRestored, which schedules a reload only after a failure.
 * finishWithPurchaseResult logs the purchase with its source screen and returns an OK result.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.bill_sub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import app.analytics.Analytics;

import app.remoteconfig.BaseActivity;

import databinding.ActivitySubBinding;

import tasks.ShowErrorRunnable;

import subscription.OneTimeClickListener;
import subscription.ReloadAction;
import subscription.BackClickListener;
import subscription.RestoreClickListener;
import subscription.MonthClickListener;
import subscription.YearClickListener;
import subscription.BuyClickListener;

import billing.BillingManager;

import listeners.PlayButtonListener;

import callbacks.StatusRunnable;

/**
 * Every getBinding() cast to ActivitySubBinding below assumes the binding is the object
 * createBinding returned; a binding of any other type would throw ClassCastException at the first
 * cast.
 */
public final class BillActivity extends BaseActivity {
    /**
     * Created in initBillingManager and null until then, which is why loadProducts and onDestroy
     * both check it before use.
     */
    public BillingManager billingManager;
    /**
     * Set to false each time initBillingManager builds a new manager.
     */
    public boolean isBillingReady;
    /**
     * Starts true and is cleared only by showLoadFailed; onConnectionRestored reads it to decide
     * whether a reload is needed.
     */
    public boolean isLoadSuccess = true;

    /**
     * The overrides of onLoadComplete, onLoadFinished, onSetupAds and onInitViews have empty
     * bodies, so invoking any of them has no effect on this screen.
     */
    @Override
    public final void onLoadComplete() {

    }


    @Override
    public final void onLoadFinished() {

    }


    @Override
    public final void onSetupAds() {
    }

    @Override
    public final void onInitViews() {
    }

    /**
     * Called when connectivity comes back. With no earlier failure recorded it does nothing, so a
     * screen that loaded normally is not reloaded.
     */
    @Override
    public final void onConnectionRestored() {
        if (!this.isLoadSuccess) {
            // Posted through runOnUiThread, so ReloadAction runs on the main thread whichever
            // thread delivers this callback; if already on the main thread, runOnUiThread runs it
            // at once.
            runOnUiThread(new ReloadAction(this, 0));
        }
    }

    @Override
    public final void initBillingManager() {
        // Cleared before the new manager exists, so no ready state from an earlier manager carries
        // over.
        this.isBillingReady = false;
        // The anonymous listener keeps a reference to this activity so the manager's callbacks can
        // reach its views; onDestroy calls the manager's destroy() before the activity's own
        // teardown.
        this.billingManager = new BillingManager(this, new BillingManager.Listener() {
            @Override
            public final void onStatusChanged(boolean isReady, boolean isSubscribed) {
                // Only isReady is forwarded and isSubscribed is dropped here. Posting to the UI
                // thread lets the runnable update views even when billing calls back on a worker
                // thread.
                runOnUiThread(new StatusRunnable(3, BillActivity.this, isReady));
            }

            @Override
            public final void onError() {
                // Errors go through runOnUiThread for the same reason; the listener receives no
                // error detail, so none is passed on.
                runOnUiThread(new ShowErrorRunnable(BillActivity.this, 22));
            }
        });
    }

    /**
     * Reload is bound with setOnClickListener directly, while the other six controls go through
     * the base class's setClickAction, so only those six get whatever handling setClickAction
     * adds.
     */
    @Override
    public final void setupClickListeners() {
        ((ActivitySubBinding) getBinding()).imgReload.setOnClickListener(new PlayButtonListener(BillActivity.this, 14));
        // Each listener receives the activity itself, so it can use the public billingManager
        // field and public helpers such as finishWithPurchaseResult and showLoadFailed.
        setClickAction(((ActivitySubBinding) getBinding()).imgBack, new BackClickListener(this));
        setClickAction(((ActivitySubBinding) getBinding()).txtRestore, new RestoreClickListener(this));
        setClickAction(((ActivitySubBinding) getBinding()).btnMonth, new MonthClickListener(this));
        setClickAction(((ActivitySubBinding) getBinding()).btnYear, new YearClickListener(this));
        setClickAction(((ActivitySubBinding) getBinding()).btnOneTime, new OneTimeClickListener(this));
        setClickAction(((ActivitySubBinding) getBinding()).txtBuy, new BuyClickListener(this));
    }

    /**
     * Logs the show event on every call, including reloads, before the network check.
     */
    @Override
    public final void loadProducts() {
        Analytics.logEvent("SUBScr_Show");
        // Checking the network first means an offline device gets the failure panel at once
        // instead of a query that cannot finish.
        if (BaseActivity.isNetworkAvailable(this)) {
            ((ActivitySubBinding) getBinding()).rlProgressLoading.setVisibility(0);
            // Copied to a local so the null check and the call use the same reference.
            BillingManager billingManager = this.billingManager;
            if (billingManager != null) {
                // The progress overlay is made VISIBLE (0) just before this call, so it is already
                // showing while the query is pending.
                billingManager.queryProducts();
            }
        } else {
            // Marks the load as failed, which arms onConnectionRestored to post a reload later.
            showLoadFailed();
        }
    }

    public static final int MODE_DEFAULT = 0;

    /**
     * Builds the binding by checking each required view of the layout in turn; the first null
     * result abandons the whole build and falls through to the exception at the end.
     */
    @Override
    public final ViewBinding createBinding() {
        // Runs before inflation and on every binding build, so the navigation bar takes the black
        // colour resource for this activity's window.
        getWindow().setNavigationBarColor(getColor(R.color.black));
        // Inflated with no parent and attachToRoot false, so the tree is detached and the root's
        // layout_* attributes are not turned into layout params here.
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_sub, null, false);
        // i holds the id of the view being looked up, so a missing one can be reported
        int i = R.id.ad;
        // Each result is cast to its expected widget type and then null-checked; a view of the
        // wrong type throws ClassCastException at the cast and never reaches the message at the
        // end.
        LinearLayout linearLayout = (LinearLayout) x_2.A(inflate, R.id.ad);
        if (linearLayout != null) {
            // i is updated before each lookup, never after, so when a check fails it still holds
            // the id that failed; moving an assignment below its lookup would report the previous
            // view's id instead.
            i = R.id.bg_bee;
            AppCompatImageView bgBee = (AppCompatImageView) x_2.A(inflate, R.id.bg_bee);
            if (bgBee != null) {
                i = R.id.btn_month;
                ConstraintLayout btnMonth = (ConstraintLayout) x_2.A(inflate, R.id.btn_month);
                if (btnMonth != null) {
                    i = R.id.btn_one_time;
                    ConstraintLayout btnOneTime = (ConstraintLayout) x_2.A(inflate, R.id.btn_one_time);
                    if (btnOneTime != null) {
                        i = R.id.btn_year;
                        ConstraintLayout btnYear = (ConstraintLayout) x_2.A(inflate, R.id.btn_year);
                        if (btnYear != null) {
                            i = R.id.hd;
                            // Views such as ad, bg_bee, hd, the tag icons, logo_name and several
                            // labels are only checked for presence and not passed to
                            // ActivitySubBinding, yet a null one still abandons the build.
                            LinearLayout hd = (LinearLayout) x_2.A(inflate, R.id.hd);
                            if (hd != null) {
                                i = R.id.ic_tag1;
                                AppCompatImageView icTag1 = (AppCompatImageView) x_2.A(inflate, R.id.ic_tag1);
                                if (icTag1 != null) {
                                    i = R.id.ic_tag2;
                                    AppCompatImageView icTag2 = (AppCompatImageView) x_2.A(inflate, R.id.ic_tag2);
                                    if (icTag2 != null) {
                                        i = R.id.img_back;
                                        ImageView imgBack = (ImageView) x_2.A(inflate, R.id.img_back);
                                        if (imgBack != null) {
                                            i = R.id.img_bg;
                                            AppCompatImageView imgBg = (AppCompatImageView) x_2.A(inflate, R.id.img_bg);
                                            if (imgBg != null) {
                                                i = R.id.img_bg_over;
                                                AppCompatImageView imgBgOver = (AppCompatImageView) x_2.A(inflate, R.id.img_bg_over);
                                                if (imgBgOver != null) {
                                                    i = R.id.img_reload;
                                                    AppCompatImageView imgReload = (AppCompatImageView) x_2.A(inflate, R.id.img_reload);
                                                    if (imgReload != null) {
                                                        i = R.id.layout_load_failed;
                                                        LinearLayoutCompat layoutLoadFailed = (LinearLayoutCompat) x_2.A(inflate, R.id.layout_load_failed);
                                                        if (layoutLoadFailed != null) {
                                                            i = R.id.layout_price;
                                                            ConstraintLayout layoutPrice = (ConstraintLayout) x_2.A(inflate, R.id.layout_price);
                                                            if (layoutPrice != null) {
                                                                i = R.id.list;
                                                                ConstraintLayout list = (ConstraintLayout) x_2.A(inflate, R.id.list);
                                                                if (list != null) {
                                                                    i = R.id.logo_name;
                                                                    ImageView logoName = (ImageView) x_2.A(inflate, R.id.logo_name);
                                                                    if (logoName != null) {
                                                                        i = R.id.rl_progress_loading;
                                                                        RelativeLayout rlProgressLoading = (RelativeLayout) x_2.A(inflate, R.id.rl_progress_loading);
                                                                        if (rlProgressLoading != null) {
                                                                            i = R.id.speed;
                                                                            LinearLayout speed = (LinearLayout) x_2.A(inflate, R.id.speed);
                                                                            if (speed != null) {
                                                                                i = R.id.sr;
                                                                                LinearLayout sr = (LinearLayout) x_2.A(inflate, R.id.sr);
                                                                                if (sr != null) {
                                                                                    i = R.id.txt_buy;
                                                                                    TextView txtBuy = (TextView) x_2.A(inflate, R.id.txt_buy);
                                                                                    if (txtBuy != null) {
                                                                                        i = R.id.txt_dis;
                                                                                        AppCompatTextView txtDis = (AppCompatTextView) x_2.A(inflate, R.id.txt_dis);
                                                                                        if (txtDis != null) {
                                                                                            i = R.id.txt_free;
                                                                                            AppCompatTextView txtFree = (AppCompatTextView) x_2.A(inflate, R.id.txt_free);
                                                                                            if (txtFree != null) {
                                                                                                i = R.id.txt_price_month;
                                                                                                AppCompatTextView txtPriceMonth = (AppCompatTextView) x_2.A(inflate, R.id.txt_price_month);
                                                                                                if (txtPriceMonth != null) {
                                                                                                    i = R.id.txt_price_one_time;
                                                                                                    AppCompatTextView txtPriceOneTime = (AppCompatTextView) x_2.A(inflate, R.id.txt_price_one_time);
                                                                                                    if (txtPriceOneTime != null) {
                                                                                                        i = R.id.txt_price_origin_off;
                                                                                                        TextView txtPriceOriginOff = (TextView) x_2.A(inflate, R.id.txt_price_origin_off);
                                                                                                        if (txtPriceOriginOff != null) {
                                                                                                            i = R.id.txt_price_year;
                                                                                                            AppCompatTextView txtPriceYear = (AppCompatTextView) x_2.A(inflate, R.id.txt_price_year);
                                                                                                            if (txtPriceYear != null) {
                                                                                                                i = R.id.txt_pro;
                                                                                                                AppCompatTextView txtPro = (AppCompatTextView) x_2.A(inflate, R.id.txt_pro);
                                                                                                                if (txtPro != null) {
                                                                                                                    i = R.id.txt_restore;
                                                                                                                    AppCompatTextView txtRestore = (AppCompatTextView) x_2.A(inflate, R.id.txt_restore);
                                                                                                                    if (txtRestore != null) {
                                                                                                                        i = R.id.txt_tag;
                                                                                                                        AppCompatTextView txtTag = (AppCompatTextView) x_2.A(inflate, R.id.txt_tag);
                                                                                                                        if (txtTag != null) {
                                                                                                                            i = R.id.txt_tag_year;
                                                                                                                            AppCompatTextView txtTagYear = (AppCompatTextView) x_2.A(inflate, R.id.txt_tag_year);
                                                                                                                            if (txtTagYear != null) {
                                                                                                                                i = R.id.txt_time_month;
                                                                                                                                AppCompatTextView txtTimeMonth = (AppCompatTextView) x_2.A(inflate, R.id.txt_time_month);
                                                                                                                                if (txtTimeMonth != null) {
                                                                                                                                    i = R.id.txt_time_one_time;
                                                                                                                                    AppCompatTextView txtTimeOneTime = (AppCompatTextView) x_2.A(inflate, R.id.txt_time_one_time);
                                                                                                                                    if (txtTimeOneTime != null) {
                                                                                                                                        i = R.id.txt_time_year;
                                                                                                                                        AppCompatTextView txtTimeYear = (AppCompatTextView) x_2.A(inflate, R.id.txt_time_year);
                                                                                                                                        if (txtTimeYear != null) {
                                                                                                                                            i = R.id.txt_value_month;
                                                                                                                                            AppCompatTextView txtValueMonth = (AppCompatTextView) x_2.A(inflate, R.id.txt_value_month);
                                                                                                                                            if (txtValueMonth != null) {
                                                                                                                                                i = R.id.txt_value_year;
                                                                                                                                                AppCompatTextView txtValueYear = (AppCompatTextView) x_2.A(inflate, R.id.txt_value_year);
                                                                                                                                                if (txtValueYear != null) {
                                                                                                                                                    i = R.id.vip;
                                                                                                                                                    LinearLayout vip = (LinearLayout) x_2.A(inflate, R.id.vip);
                                                                                                                                                    if (vip != null) {
                                                                                                                                                        // The root is cast to ConstraintLayout, so the
                                                                                                                                                        // layout's top element must be that type. The root
                                                                                                                                                        // and sixteen child views are passed positionally,
                                                                                                                                                        // so swapping two arguments of the same type would
                                                                                                                                                        // compile but bind the wrong view.
                                                                                                                                                        return new ActivitySubBinding((ConstraintLayout) inflate, btnMonth,
                                                                                                                                                                btnOneTime, btnYear, imgBack, imgReload,
                                                                                                                                                                layoutLoadFailed, layoutPrice, rlProgressLoading,
                                                                                                                                                                txtBuy, txtPriceMonth, txtPriceOneTime, txtPriceYear,
                                                                                                                                                                txtRestore, txtTagYear, txtValueMonth, txtValueYear);
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check above found null. Example: if txt_buy is absent, i was set to
        // R.id.txt_buy just before its lookup, every later block is skipped, and getResourceName
        // gives that id in its package:id/txt_buy form for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        // Throwing here instead of returning null makes a layout without a required view fail as
        // soon as the binding is built, not later at first use of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        // The manager is released before super.onDestroy(); the null check covers a screen
        // destroyed before initBillingManager ran.
        BillingManager billingManager = this.billingManager;
        if (billingManager != null) {
            billingManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Logs a view event on every resume, so coming back to this screen counts again, unlike
        // the show event that loadProducts logs once per load.
        Analytics.logEvent("SUBScr_View");
        // The event is logged before super.onResume(), so it is sent even if the base class's
        // resume work throws.
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Ends the screen after a purchase. The EXTRA_IAP_SCREEN string from the starting intent is
     * copied into the event's IAPScreen parameter; when the extra is absent the value is null and
     * the Bundle stores null.
     */
    public final void finishWithPurchaseResult() {
        String stringExtra = getIntent().getStringExtra("EXTRA_IAP_SCREEN");
        Bundle bundle = new Bundle();
        bundle.putString("IAPScreen", stringExtra);
        Analytics.logEventWithParams(bundle, "IAP_Purchased");
        // -1 is Activity.RESULT_OK, so a caller that started this screen for a result sees
        // success; the result is set before finish() so that it is delivered.
        setResult(-1);
        finish();
    }

    /**
     * Hides the prices with INVISIBLE (4), which keeps their space in the layout, and shows the
     * failure panel with VISIBLE (0).
     */
    public final void showLoadFailed() {
        // Recorded here so onConnectionRestored knows to post a reload once the network is back.
        this.isLoadSuccess = false;
        ((ActivitySubBinding) getBinding()).layoutPrice.setVisibility(4);
        ((ActivitySubBinding) getBinding()).layoutLoadFailed.setVisibility(0);
    }

    /**
     * Callback contract with one method per purchase outcome; neither method has a default body,
     * so an implementer must provide both.
     */
    public interface PurchaseCallback {
        void onPurchaseSuccess();
        void onPurchaseFailed();
    }

}
