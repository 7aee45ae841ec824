/*
 * One paywall product from JSON. isLifetime treats it as one-time when time is "lifetime" or type
 * is "inapp", for example yearly with inapp.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NewPwProduct(
    @SerializedName("productId") val productId: String = "",
    @SerializedName("time") val time: String = "",
    @SerializedName("type") val type: String = ""
) {
    val isLifetime: Boolean
        get() = time == "lifetime" || type == "inapp"
}
