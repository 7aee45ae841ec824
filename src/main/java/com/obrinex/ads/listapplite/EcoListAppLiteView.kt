/*
 * A ConstraintLayout that shows list-of-apps ads in a horizontal RecyclerView with an info badge
 * on top. The constructor reads the base height, item layout and side padding from styled
 * attributes. onFinishInflate builds the list and badge in code, and onMeasure forces an exact
 * height. The info dialog is created lazily and shared by the badge click and setInfoAdsCallback.
 */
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
import app.list.AppListAdapter2
import app.list.lite.ListAppLiteAd
import com.obrinex.ads.R

class EcoListAppLiteView : ConstraintLayout {
    private val baseHeight: Float
    private val horizontalPadding: Float
    /**
     * The dialog is built on first use, either the first badge tap or setInfoAdsCallback, and the
     * same instance is reused afterwards.
     */
    private val dialogInfoAdsLazy = lazy { PopupDialog(context) }
    /**
     * Stays null when no item layout is given, and the list then has no adapter and shows nothing.
     */
    private var appListAdapter: AppListAdapter2? = null

    private val dialogInfoAds: PopupDialog
        get() = dialogInfoAdsLazy.value

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(
        context,
        attrs
    ) {
        // Indices 0, 1 and 2 follow the styleable's attribute order. The TypedArray is recycled
        // once all three are read.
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
        // A resource ID of 0 means the attribute was not set.
        if (layoutItemDetail > 0) {
            appListAdapter = AppListAdapter2(layoutItemDetail)
        }
        ta.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val recyclerView =
            RecyclerView(getContext(), null)
        recyclerView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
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
        // With clipping off, items scroll through the side padding while the first item starts
        // inset by horizontalPadding.
        recyclerView.setClipToPadding(false)
        recyclerView.adapter = appListAdapter
        addView(recyclerView)

        val inflate = LayoutInflater.from(getContext()).inflate(
            R.layout.app_list_ads_info, this, false
        )
        val params = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.leftToLeft = LayoutParams.PARENT_ID
        params.topToTop = LayoutParams.PARENT_ID
        inflate.layoutParams = params
        // Added after the RecyclerView, so the badge draws above it at the top-left corner.
        addView(inflate)
        inflate.setOnClickListener(View.OnClickListener { view -> showDialogInfoAds(this) })
    }

    /**
     * Width is passed through unchanged, and height is always exact. For example, a baseHeight of
     * 100px at density 2.625 gives 100 + 78 = 178px, because toInt truncates 78.75.
     */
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

    /**
     * Setting the callback creates the lazy dialog if needed, and that same dialog is the one the
     * badge later shows.
     */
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
