/*
 * Gson model for a sale paywall: whether it shows, its theme and product, plus two delay settings
 * named for OB and Preview, each defaulting to 0.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PaywallSaleConfig(
    @SerializedName("isShow") @Expose val isShow: Boolean = false,
    @SerializedName("themeId") @Expose val themeId: Int = 0,
    @SerializedName("productId") @Expose val productId: String = "",
    @SerializedName("delaySecondsOB") @Expose val delaySecondsOB: Int = 0,
    @SerializedName("delaySecondsPreview") @Expose val delaySecondsPreview: Int = 0,
)
