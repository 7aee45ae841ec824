/*
 * Binds the settings screen by attaching ten numbered click listeners to its rows, and routes
 * every click through onClick to an action on the owning SettingActivity: store, mail, share,
 * policy, FAQ, about, consent or purchase screens. Construction maps the layout into a 31-slot
 * array with mapBindings and viewIdToIndex, casts fixed slots into the AdsBinding base and clears
 * the tags. invalidateAll then sets bit 2, so the next executeBindings attaches the listeners.
 * Case 5 opens a list screen through a sticky EventBus post when a WebView can be made and a
 * usable network exists, and otherwise asks AdCache for a cached ad.
 */
package app.ui.binding

import app.util5.ActionHelper
import app.ads4.AdCache
import app.login.ads.ErrorCallback as CachedAdCallback
import adsconfig.InterstitialBridge
import app.analytics.Analytics
import app.remoteconfig.isActivityAlive
import app.remoteconfig.isAppReady
import app.remoteconfig.logScreenEvent
import app.remoteconfig.openPurchaseScreen
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.NetworkCapabilities
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import callback.ClickHandler
import callback.ClickListener
import com.obrinex.ads.listapp.EcoListAppActivity
import com.obrinex.ads.listapplite.EcoListAppLiteView
import com.google.android.ump.UserMessagingPlatform
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.about_us.AboutUsActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq.FaqActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import androidx.databinding.ViewDataBinding
import app.permission.TextHighlightDialog
import org.greenrobot.eventbus.EventBus
import app.analytics.MultiTypeHolder
import app.dialog2.LanguageDialog
import app.auth.AuthRepository
import callbacks.SettingActionHandler
import settingactions.SettingCallback
import settingactions.SettingConfigStore

/**
 * Each slot is cast by a fixed index, so the mapped array must hold the matching view type at
 * every index or construction throws ClassCastException. Indices 0 to 10 are read here, along with
 * the id-mapped slots 16, 20, 23, 24 and 28.
 */
class SettingBinding3 private constructor(
    view: View,
    arr: Array<Any?>,
) : AdsBinding(
    null,
    view,
    arr[16] as Group,
    arr[0] as ConstraintLayout,
    arr[7] as View,
    arr[3] as View,
    arr[2] as View,
    arr[5] as View,
    arr[6] as View,
    arr[1] as View,
    arr[20] as EcoListAppLiteView,
    arr[4] as View,
    arr[9] as View,
    arr[23] as Group,
    arr[24] as Group,
    arr[28] as Group,
    arr[8] as View,
    arr[10] as View
), ClickHandler {
    /**
     * The value -1 makes every bit read as pending until the init block below calls invalidateAll,
     * which narrows it to bit 2.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    init {
        // Clears the tags on the root and on each clickable row after mapping; setRootTag then
        // ties the root view to this binding.
        rootLayout.setTag(null)
        faqView.setTag(null)
        feedbackView.setTag(null)
        languageView.setTag(null)
        moreAppsView.setTag(null)
        policyView.setTag(null)
        lnManager.setTag(null)
        shareView.setTag(null)
        aboutUsView.setTag(null)
        consentView.setTag(null)
        premiumView.setTag(null)
        setRootTag(view)
    }

    /**
     * Each listener is built with this binding as its handler and a number that matches one case
     * of onClick; executeBindings decides which row gets which number.
     */
    @JvmField
    val clickCallback10 = ClickListener(this, 10)
    @JvmField
    val clickCallback8 = ClickListener(this, 8)
    @JvmField
    val clickCallback6 = ClickListener(this, 6)
    @JvmField
    val clickCallback4 = ClickListener(this, 4)
    @JvmField
    val clickCallback3 = ClickListener(this, 3)
    @JvmField
    val clickCallback1 = ClickListener(this, 1)
    @JvmField
    val clickCallback9 = ClickListener(this, 9)
    @JvmField
    val clickCallback7 = ClickListener(this, 7)
    @JvmField
    val clickCallback5 = ClickListener(this, 5)
    @JvmField
    val clickCallback2 = ClickListener(this, 2)

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this call comes after
     * the callback fields, and any rebind it triggers finds them already set.
     */
    init {
        invalidateAll()
    }

    /**
     * Rejects every variable id, since nothing in this binding reads a variable.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only bit that executeBindings checks.
            dirtyFlags = 2
        }
        requestRebind()
    }

    override fun executeBindings() {
        val localFields: Long
        // The bits are taken and cleared together under the lock, so an invalidate arriving during
        // the bind waits for the next pass.
        synchronized(this) {
            localFields = dirtyFlags
            dirtyFlags = 0
        }
        // Rows map to onClick cases as follows: lnManager 1, languageView 2, feedbackView 3,
        // shareView 4, moreAppsView 5, policyView 6, faqView 7, consentView 8, aboutUsView 9 and
        // premiumView 10.
        if (localFields and 2 != 0L) {
            faqView.setOnClickListener(this.clickCallback7)
            feedbackView.setOnClickListener(this.clickCallback3)
            languageView.setOnClickListener(this.clickCallback2)
            moreAppsView.setOnClickListener(this.clickCallback5)
            policyView.setOnClickListener(this.clickCallback6)
            lnManager.setOnClickListener(this.clickCallback1)
            shareView.setOnClickListener(this.clickCallback4)
            aboutUsView.setOnClickListener(this.clickCallback9)
            consentView.setOnClickListener(this.clickCallback8)
            premiumView.setOnClickListener(this.clickCallback10)
        }
    }

    override fun onClick(viewId: Int) {
        // Read once per click; every case does nothing when no SettingActivity is attached.
        val settingActivity: SettingActivity? = this.settingActivity
        when (viewId) {
            1 -> {
                if (settingActivity != null) {
                    // Builds the Play Store subscriptions link, ending in "?package=" followed by
                    // this app's packageName.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data =
                            Uri.parse("https://play.google.com/store/account/subscriptions?package=" + settingActivity.packageName)
                    }
                    try {
                        settingActivity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // When no app handles the link, the message string goes to logScreenEvent
                        // and nothing is thrown.
                        settingActivity.logScreenEvent(settingActivity.getString(R.string.message_not_found_channel_subscription))
                    }
                }
            }

            2 -> {
                if (settingActivity != null) {
                    Analytics.logEvent("SettingScr_Language_Clicked")
                    // When isAppReady() returns true, only the busy toast shows. The dialog is
                    // built only when it returns false, and shown only while the activity is
                    // alive.
                    if (settingActivity.isAppReady()) {
                        settingActivity.showBusyToast()
                    } else {
                        val languageDialog = LanguageDialog(
                            settingActivity,
                            SettingActionHandler(settingActivity, 6)
                        )
                        if (settingActivity.isActivityAlive()) {
                            languageDialog.show()
                        }
                    }
                }
            }

            3 -> {
                if (settingActivity != null) {
                    Analytics.logEvent("SettingScr_Feedback_Clicked")
                    // The strings and the launch both use adHelper.activity, not settingActivity.
                    val feedbackActivity = settingActivity.adHelper.activity
                    val string = feedbackActivity.resources.getString(R.string.value_email_feedback)
                    val string2 = feedbackActivity.resources.getString(R.string.value_subject_feedback)
                    // Yields "mailto:<email>?cc=&subject=<subject>&body=" with only the subject
                    // percent-encoded; a subject of "Hi there" becomes "Hi%20there".
                    val sb = StringBuilder("mailto:")
                    sb.append(string)
                    sb.append("?cc=&subject=")
                    sb.append(Uri.encode(string2))
                    sb.append("&body=")
                    val uri = sb.toString()
                    val intent2 = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse(uri)
                    }
                    try {
                        feedbackActivity.startActivity(intent2)
                    } catch (e: java.lang.Exception) {
                        Toast.makeText(feedbackActivity, "Feedback Error", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            4 -> {
                if (settingActivity != null) {
                    Analytics.logEvent("SettingScr_Share_Clicked")
                    TextHighlightDialog().apply {
                        // The dialog is shown with a null tag and only while the activity is
                        // alive; otherwise the new instance is dropped.
                        if (settingActivity.isActivityAlive()) show(
                            settingActivity.supportFragmentManager,
                            null as String?
                        )
                    }
                }
            }

            5 -> {
                if (settingActivity != null) {
                    val callback = SettingCallback(11)
                    val builder = AuthRepository()
                    // The colours are first set as given and then overwritten below by
                    // argbToRgba's result for the same hex strings, so the converted values are
                    // the ones that stay.
                    builder.backgroundColor = "#FFFFFF"
                    builder.buttonColor = "#0085FF"
                    builder.buttonTextColor = "#FFFFFF"
                    builder.textColor = "#2A3C5D"
                    builder.subTextColor = "#64738D"
                    builder.settingActivity = settingActivity
                    builder.deviceId = "123"
                    builder.retryCount = 6
                    builder.configStore = null
                    builder.callback = callback
                    builder.accentColor = "#FF5F02"
                    builder.titleColor = "#2A3C5D"
                    builder.backgroundColor = AuthRepository.argbToRgba(builder, "#FFFFFF")
                    builder.buttonColor = AuthRepository.argbToRgba(builder, "#0085FF")
                    builder.buttonTextColor = AuthRepository.argbToRgba(builder, "#FFFFFF")
                    builder.textColor = AuthRepository.argbToRgba(builder, "#2A3C5D")
                    builder.subTextColor = AuthRepository.argbToRgba(builder, "#64738D")
                    // The store is built after the builder's fields are set and is then assigned
                    // back into the builder, so builder and store refer to each other.
                    SettingConfigStore(builder, settingActivity).also {
                        builder.configStore = it
                    }
                    // The list screen can only open when a WebView can be created.
                    val webViewAvailable = runCatching {
                        // Constructing a WebView throws on devices where one cannot be made, and
                        // runCatching turns that into false.
                        WebView(settingActivity)
                        true
                    }.getOrElse { false }
                    if (webViewAvailable) {
                        // A null manager, no active network, missing capabilities, or a transport
                        // other than Wi-Fi, cellular, Ethernet or Bluetooth all fall through to
                        // the cached-ad path below.
                        val cm = AdCache.connectivityManager
                        if (cm != null) {
                            val network = cm.activeNetwork
                            if (network != null) {
                                val caps = cm.getNetworkCapabilities(network)
                                val hasUsable = caps != null && (
                                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                    caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                                )
                                if (hasUsable) {
                                    // The builder is posted sticky before the activity starts, so
                                    // the list screen gets it when it registers. 268435456 is
                                    // FLAG_ACTIVITY_NEW_TASK.
                                    EventBus.getDefault().postSticky(builder)
                                    Intent(settingActivity, EcoListAppActivity::class.java).apply {
                                        addFlags(268435456)
                                    }.also {
                                        settingActivity.startActivity(it)
                                    }
                                    // Returns so that the cached-ad fallback does not also run
                                    // after the list screen starts.
                                    return
                                }
                            }
                        }
                    }
                    // Reached only when the list screen could not open; if the cache is not ready,
                    // the click does nothing more.
                    if (AdCache.isCacheReady()) {
                        val activityContext = builder.settingActivity ?: return
                        // The bridge is stored on the builder and given the config store as its
                        // listener before both are handed to CachedAdCallback.
                        val adsConfig = InterstitialBridge().apply {
                            builder.adsConfig = this
                            builder.configStore?.let { this.listener = it }
                        }
                        val adCallback = CachedAdCallback(builder, adsConfig, activityContext)
                        AdCache.requestCachedAd(activityContext, adCallback)
                    }
                }
            }

            6 -> {
                if (settingActivity != null) {
                    Analytics.logEvent("SettingScr_Policy_Clicked")
                    val actionHelper = ActionHelper(settingActivity)
                    // Passes the fixed privacy-policy address to ActionHelper.openUrl.
                    actionHelper.openUrl("https://policy.example/privacy-policy/screen-recorder")
                }
            }

            7 -> {
                if (settingActivity != null) {
                    Analytics.logEvent("SettingScr_FAQ_Clicked")
                    val intent5 = Intent(
                        settingActivity,
                        FaqActivity::class.java
                    ).apply {
                        // Assigns the flags instead of adding them, so this one value becomes the
                        // intent's whole flag set.
                        flags = 67108864
                    }
                    settingActivity.startActivity(
                        intent5
                    )
                }
            }

            8 -> {
                // The whole case is skipped once isPurchased() returns true.
                if (settingActivity != null && !settingActivity.isPurchased()) {
                    val holder = settingActivity.consentManager
                    // Creates the holder on first use and keeps it on the activity, so later
                    // clicks reuse it.
                    if (holder == null) {
                        settingActivity.consentManager =
                            MultiTypeHolder(settingActivity)
                    }
                    val holder2 = settingActivity.consentManager
                    if (holder2 != null) {
                        // For this cast to succeed, primary must hold an Activity.
                        val activity = holder2.primary as Activity
                        // The privacy options form; closing it needs no follow-up here.
                        UserMessagingPlatform.showPrivacyOptionsForm(activity) { }
                    }
                }
            }

            9 -> {
                if (settingActivity != null) {
                    // Starts AboutUsActivity with no flags or extras.
                    settingActivity.startActivity(
                        Intent(settingActivity, AboutUsActivity::class.java)
                    )
                }
            }

            10 -> {
                if (settingActivity != null) {
                    // Passes the activity and the source label "Setting" to openPurchaseScreen.
                    settingActivity.openPurchaseScreen(settingActivity, "Setting")
                }
            }
        }
    }

    /**
     * Maps the inflated view into 31 slots: tagged views by their tag index, and the ids in
     * viewIdToIndex by id.
     */
    constructor(view: View) : this(
        view,
        mapBindings(
            null,
            view,
            31,
            null,
            viewIdToIndex
        )
    )

    companion object {
        @JvmField
        val viewIdToIndex = SparseIntArray()

        init {
            // Slots 11 to 30 are placed by view id. Of these, 16, 20, 23, 24 and 28 are cast by
            // the constructor; the rest only fill the array.
            viewIdToIndex.put(R.id.firstView, 11)
            viewIdToIndex.put(R.id.fourthView, 12)
            viewIdToIndex.put(R.id.fourth_delimiter, 13)
            viewIdToIndex.put(R.id.guideline_5, 14)
            viewIdToIndex.put(R.id.guideline_50, 15)
            viewIdToIndex.put(R.id.bottom_banner_group, 16)
            viewIdToIndex.put(R.id.guideline_6, 17)
            viewIdToIndex.put(R.id.guideline_60, 18)
            viewIdToIndex.put(R.id.media_detail, 19)
            viewIdToIndex.put(R.id.seventh_delimiter, 20)
            viewIdToIndex.put(R.id.group_view, 21)
            viewIdToIndex.put(R.id.ad_frame, 22)
            viewIdToIndex.put(R.id.standalone_banner_group, 23)
            viewIdToIndex.put(R.id.standalone_banner_placeholder, 24)
            viewIdToIndex.put(R.id.tenthView, 25)
            viewIdToIndex.put(R.id.banner, 26)
            viewIdToIndex.put(R.id.banner_frame, 27)
            viewIdToIndex.put(R.id.banner_group, 28)
            viewIdToIndex.put(R.id.secondView, 29)
            viewIdToIndex.put(R.id.fifthView, 30)
        }
    }
}
