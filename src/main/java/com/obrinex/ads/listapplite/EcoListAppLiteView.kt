package com.obrinex.ads.listapplite

import ads.policy.PopupDialog
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads4.EcoCacheHelper
import app.ads4.RunnableTask
import app.list.AppListAdapter
import app.list.lite.ListAppLiteAd
import com.obrinex.ads.R
import r0.d_2

class EcoListAppLiteView : ConstraintLayout {
    private val baseHeight: Float
    private val horizontalPadding: Float
    private val dialogInfoAdsLazy = lazy { PopupDialog(context) }

    private val dialogInfoAds: PopupDialog
        get() = dialogInfoAdsLazy.value

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(
        context,
        attrs
    ) {
        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.layout_app_list_lite_view)
        val layoutItemDetail =
            ta.getResourceId(1, 0)
        this.baseHeight =
            ta.getDimension(0, 0f)
        this.horizontalPadding = ta.getDimension(
            2,
            0f
        )
        if (layoutItemDetail > 0) {
            AppListAdapter(layoutItemDetail)
        }
        ta.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val recyclerView =
            RecyclerView(getContext(), null)
        recyclerView.layoutParams = d_2(
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        recyclerView.setLayoutManager(
            LinearLayoutManager(
                getContext(),
                RecyclerView.HORIZONTAL, false
            )
        )
        recyclerView.setId(R.id.id_app_list_lite_recy_view)
        recyclerView.setPadding(
            this.horizontalPadding.toInt(), 0,
            this.horizontalPadding.toInt(), 0
        )
        recyclerView.setClipToPadding(false)
        addView(recyclerView)

        val inflate = LayoutInflater.from(getContext()).inflate(
            R.layout.app_list_ads_info, this, false
        )
        val params = d_2(
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.l = 0
        params.t = 0
        inflate.layoutParams = params
        addView(inflate)
        inflate.setOnClickListener(View.OnClickListener { view -> showDialogInfoAds(this) })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // fixed height: the configured height plus 30dp
        var height = this.baseHeight.toInt()
        height += TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            30f,
            context.resources.displayMetrics
        ).toInt()
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
    }

    fun setListAppLiteAd(listAppLiteAd: ListAppLiteAd) {
        val cacheHelper = EcoCacheHelper
        throw NullPointerException()
    }

    fun setInfoAdsCallback(ecoInfoAdsCallback: RunnableTask) {
        dialogInfoAds.infoAdsCallback = ecoInfoAdsCallback
    }

    companion object {
        const val DEFAULT_VALUE = 0

        fun showDialogInfoAds(listAppLiteView: EcoListAppLiteView) {
            listAppLiteView.dialogInfoAds.show()
        }
    }
}
