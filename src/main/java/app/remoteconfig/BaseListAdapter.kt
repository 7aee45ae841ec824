package app.remoteconfig

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.holder.BaseViewHolder

/**
 * Base of the app's list adapters: keeps the context, an inflater for the rows and the list of
 * shown items, which the subclass binds by position.
 */
abstract class BaseListAdapter(val context: Context, val items: MutableList<out Any?>) :
    RecyclerView.Adapter<BaseViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = items.size

    /** Whether two entries stand for the same row. */
    open fun areItemsEqual(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /** Redraws the row at [position]. */
    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * Shows [newItems] in place of the current rows, redrawing only the rows that changed (a row stays when it holds the same object), and
     * keeps [recyclerView]'s scroll position.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateItems(newItems: List<Any?>, recyclerView: RecyclerView) {
        val old = ArrayList<Any?>(items)
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                val o = old[oldPos]
                val n = newItems[newPos]
                return if (o == null || n == null) o == n else areItemsEqual(o, n)
            }
            override fun areContentsTheSame(oldPos: Int, newPos: Int) = old[oldPos] === newItems[newPos]
        })
        val state = recyclerView.layoutManager?.onSaveInstanceState()
        (items as MutableList<Any?>).apply {
            clear()
            addAll(newItems)
        }
        diff.dispatchUpdatesTo(this)
        state?.let { recyclerView.layoutManager?.onRestoreInstanceState(it) }
    }
}
