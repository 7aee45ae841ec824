/*
 * Gson model tying a paywall position and UI name to its list of IapConfig products. Every field
 * is nullable.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PayWallConfig(
    @SerializedName("position") @Expose val position: String? = null,
    @SerializedName("ui") @Expose val ui: String? = null,
    @SerializedName("products") @Expose val products: List<IapConfig>? = null
)
