/*
 * Shows a list-of-apps ad screen configured by a sticky EventBus event carrying an AuthRepository.
 * onCreate sets the layout, pads the decor view by the bottom inset and registers with the bus.
 * The handler colours the views from the event's colour strings and wires back, close and info
 * actions. It also routes the HTTP callback into setInternet and starts one of two loads in
 * activityScope, chosen by whether deviceId is empty. onDestroy unregisters and cancels that
 * scope, so unfinished loads stop with the activity.
 */
package com.obrinex.ads.listapp

import ads.policy.PopupDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.appcompat.app.AppCompatActivity
import app.auth.AuthRepository
import app.util.WindowUtils
import com.obrinex.ads.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EcoListAppActivity : AppCompatActivity() {
    /**
     * Set from the event, and non-null from then on.
     */
    private var listAppAds: AuthRepository? = null
    /**
     * Uses the main dispatcher by default, and individual launches may switch to IO.
     */
    private val activityScope = CoroutineScope(Dispatchers.Main)
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_list_app_activity)
        ViewCompat.setOnApplyWindowInsetsListener(
            getWindow().getDecorView(),
            OnApplyWindowInsetsListener { v, insets ->
                val insetsBottom =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                v.updatePadding(0, 0, 0, insetsBottom.bottom)
                return@OnApplyWindowInsetsListener insets
            })
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering and cancelling both happen before super.onDestroy, so no event or
        // coroutine resumes into a destroyed activity.
        EventBus.getDefault().unregister(this)
        activityScope.cancel()
        super.onDestroy()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMoreAppAdsEvent(ecoListAppAds: AuthRepository) {
        this.listAppAds = ecoListAppAds
        // Color.parseColor throws IllegalArgumentException on a malformed string. For example, an
        // accentColor of "#000000" has luminance 0, which gives a dark status bar with light
        // icons.
        WindowUtils.setLightStatusBar(
            this,
            ColorUtils.calculateLuminance(Color.parseColor(ecoListAppAds.accentColor)) > 0.5
        )

        // Safe calls skip any view the layout does not contain.
        findViewById<AppCompatImageView>(R.id.id_layout_ads_list_site_thumb)?.setBackgroundColor(
            Color.parseColor(ecoListAppAds.accentColor)
        )
        findViewById<AppCompatImageView>(R.id.id_layout_ads_list_site_back)?.setColorFilter(
            Color.parseColor(ecoListAppAds.titleColor)
        )
        findViewById<AppCompatTextView>(R.id.id_layout_ads_list_site_title)?.setTextColor(
            Color.parseColor(ecoListAppAds.titleColor)
        )
        // 0x33 alpha is about 20% opaque white, and the 0xB3 below is about 70%.
        findViewById<View>(R.id.id_layout_ads_list_recycle_view_ads)?.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor("#33FFFFFF"))
        findViewById<AppCompatImageView>(R.id.id_layout_ads_list_site_info)?.let {
            it.setColorFilter(
                Color.parseColor(
                    "#B3FFFFFF"
                )
            )
        }
        // System back finishes the activity, as the close view does.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@EcoListAppActivity.finish()
            }
        })
        findViewById<View>(R.id.id_layout_ads_list_site_close)
            ?.setOnClickListener(View.OnClickListener { v: View? ->
                this@EcoListAppActivity.finish()
                return@OnClickListener
            })
        // The site_back view opens a PopupDialog instead of closing the screen.
        findViewById<View>(R.id.id_layout_ads_list_site_back)
            ?.setOnClickListener(View.OnClickListener { view ->
                PopupDialog(this@EcoListAppActivity).show()
            })

        // listAppAds was just set to this event, so this block always runs. Each HTTP callback
        // value is forwarded to setInternet.
        this.listAppAds?.let { ads ->
            ads.httpClientCallback = {
                ads.setInternet(it)
            }
        }
        // An empty deviceId runs prefetchData on the main thread. Otherwise, loadAccessToken runs
        // on IO with this activity passed in.
        if (ecoListAppAds.deviceId.isEmpty()) {
            activityScope.launch {
                ecoListAppAds.prefetchData()
            }
        } else {
            activityScope.launch(Dispatchers.IO) {
                ecoListAppAds.loadAccessToken(this@EcoListAppActivity)
            }
        }
        // Removing the event keeps a recreated activity from re-applying the same ad.
        EventBus.getDefault().removeStickyEvent(ecoListAppAds)
    }

    /**
     * This static value is shared by every instance and starts at 0.
     */
    companion object {
        /** Height of the collapsed app list; ActionFunction kind 4 reads it. */
        @JvmField
        var C0: Int = 0
    }
}
