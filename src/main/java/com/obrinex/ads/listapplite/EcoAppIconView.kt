package com.obrinex.ads.listapplite

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.obrinex.ads.R

/**
 * Icon App Listing Ads Native
 * Dung để chỉnh sửa View
 */
class EcoAppIconView : AppCompatImageView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    init {
        id = R.id.id_app_icon
    }
}
