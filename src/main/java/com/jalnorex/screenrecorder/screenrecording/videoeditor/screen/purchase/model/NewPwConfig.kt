/*
 * Paywall settings parsed by Gson. products drops entries with blank IDs and feeds both isValid
 * and pickSingle.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NewPwConfig(
    @SerializedName("fromScreen") val fromScreen: String = "",
    @SerializedName("on") val on: Boolean = true,
    @SerializedName("positionPaywall") val positionPaywall: Int = 0,
    @SerializedName("listProduct") val listProduct: List<NewPwProduct>? = emptyList(),
    @SerializedName("selectOption") val selectOption: Int = 0
) {
    val products: List<NewPwProduct> get() = (listProduct ?: emptyList()).filter { it.productId.isNotBlank() }

    /**
     * positionPaywall must lie in 1 to 29 inclusive, and at least one product must have a
     * non-blank ID.
     */
    fun isValid(): Boolean =
        on && fromScreen.isNotBlank() && positionPaywall in 1..29 && products.isNotEmpty()

    /** Product tại selectOption, nếu không có thì lấy product cuối */
    fun pickSingle(): NewPwProduct =
        products.getOrNull(selectOption) ?: products.last()
}
