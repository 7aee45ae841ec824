/*
 * Adapts two pager widget kinds to AttachableBinding: the kind passed at construction decides, in
 * each of the three overrides, whether the attachable is treated as a ViewPager2 or a ViewPager.
 * The same kind must fit both the attachable and the holder, because every branch casts without a
 * check and a mismatch throws ClassCastException.
 */
package app.dispatch2

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.binding.BindingResult
import app.database.UpdateCallback
import app.dispatch4.AttachableBinding
import app.dispatch4.MultiRoleHandler
import app.dispatch4.ReviewManager
import app.holder.PageChangeCallback
import app.holder.Pager2Host
import app.pager.DataSetHolder

// kind 0 binds a ViewPager2, any other kind a ViewPager.
class PagerBinder(private val kind: Int) : AttachableBinding() {
    override fun createBinding(attachable: Any, holder: Any): BindingResult {
        when (kind) {
            0 -> {
                val view = attachable as ViewPager2
                return ReviewManager(view, 4)
            }
            else -> {
                val view = attachable as ViewPager
                return MultiRoleHandler(view, 3)
            }
        }
    }

    /**
     * Returns null when the pager has no adapter set yet.
     */
    override fun getAdapter(attachable: Any): Any? {
        return when (kind) {
            0 -> (attachable as ViewPager2).adapter
            else -> (attachable as ViewPager).adapter
        }
    }

    override fun registerDataObserver(attachable: Any, holder: Any, callback: UpdateCallback) {
        // The ViewPager2 path subscribes through the Pager2Host holder, while the ViewPager path
        // hooks a DataChangeObserver onto the DataSetHolder's observable.
        when (kind) {
            0 -> {
                val host = holder as Pager2Host
                host.registerCallback(PageChangeCallback(callback, 1))
            }
            else -> {
                val set = holder as DataSetHolder
                val observer = DataChangeObserver(callback, 0)
                set.observable.registerObserver(observer)
            }
        }
    }
}
