/*
 * Maps a theme id to one of nine fixed sale themes, each pairing that id with its own headline
 * drawable. Callers pass an id and always get a theme back, so a screen never has to handle a
 * missing theme. The list is built once when the object is first used and is never changed.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

object PaywallSaleThemeProvider {
    /**
     * Ids run 0 through 8 in list order and are unique; the fallback in getTheme relies on this
     * list never being empty.
     */
    private val themes = listOf(
        PaywallSaleTheme(0, R.drawable.ic_paywall_sale_theme_0),
        PaywallSaleTheme(1, R.drawable.ic_paywall_sale_theme_1),
        PaywallSaleTheme(2, R.drawable.ic_paywall_sale_theme_2),
        PaywallSaleTheme(3, R.drawable.ic_paywall_sale_theme_3),
        PaywallSaleTheme(4, R.drawable.ic_paywall_sale_theme_4),
        PaywallSaleTheme(5, R.drawable.ic_paywall_sale_theme_5),
        PaywallSaleTheme(6, R.drawable.ic_paywall_sale_theme_6),
        PaywallSaleTheme(7, R.drawable.ic_paywall_sale_theme_7),
        PaywallSaleTheme(8, R.drawable.ic_paywall_sale_theme_8)
    )

    /**
     * An id with no match, such as 9 or -1, falls back to the first theme.
     */
    fun getTheme(themeId: Int): PaywallSaleTheme {
        // A linear scan over nine entries; if ids were ever duplicated, the earliest entry would
        // win.
        return themes.firstOrNull { it.themeId == themeId } ?: themes.first()
    }
}
