/*
 * Pairs a numeric theme id with the drawable resource used as the sale headline.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.model

import androidx.annotation.DrawableRes

data class PaywallSaleTheme(val themeId: Int, @DrawableRes val headlineRes: Int)
