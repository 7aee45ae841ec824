/*
 * Holds one purchasable product entry parsed from JSON by Gson. @Keep preserves the class, and
 * SerializedName fixes each field's JSON key.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class IapConfig(
    @SerializedName("productID") @Expose val productID: String? = null,
    @SerializedName("time") @Expose val time: String? = null, // "week", "month", "year", "lifetime"
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("isShow") @Expose val isShow: Boolean = false
)
