package com.obrinex.ads.listapplite

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.obrinex.ads.R

/**
 * Headline App Listing Ads Native
 * Dung để chỉnh sửa View
 */
class EcoAppHeadlineView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    init {
        id = R.id.id_app_headline
    }
}
