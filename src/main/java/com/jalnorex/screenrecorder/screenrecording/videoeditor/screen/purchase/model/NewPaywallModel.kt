/*
 * Converts a NewPwConfig's filtered products into IapConfig entries and fills three slots from
 * them, returning null when the slots can't be filled.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model

/**
 * Renames weekly, monthly and yearly and passes other times unchanged; isShow is always true.
 */
private fun NewPwProduct.toIapConfig() = IapConfig(
    productID = productId,
    time = when (time) {
        "weekly"  -> "week"
        "monthly" -> "month"
        "yearly"  -> "year"
        else      -> time   // "lifetime" đi thẳng
    },
    type = if (isLifetime) "lifetime" else "sub",
    isShow = true
)

fun NewPwConfig.toTriple(): Triple<IapConfig, IapConfig, IapConfig>? {
    val items = products.map { it.toIapConfig() }

    // 1 sản phẩm → dùng cho cả 3 slot
    if (items.size == 1) return Triple(items[0], items[0], items[0])

    // Takes the first item mapped to "week". If there is none, including when the list is empty,
    // the result is null.
    val yearly = items.find { it.time == "week" } ?: return null
    // For example, products weekly then yearly with selectOption 1 give Triple(year item, week
    // item, week item).
    val current = items.getOrNull(selectOption)?.takeIf { it !== yearly }
    val bestCurrent = current ?: items.firstOrNull { it !== yearly } ?: return null

    return Triple(bestCurrent, yearly, yearly)
}
