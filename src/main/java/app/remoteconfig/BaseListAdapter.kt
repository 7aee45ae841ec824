package app.remoteconfig

import android.content.Context
import android.view.LayoutInflater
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
}
