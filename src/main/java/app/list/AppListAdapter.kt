/*
 * Shows the app list from FileInfo2.getApps(false) in a RecyclerView, inflating every row from the
 * layout id given to the constructor and giving each row view a ClickHandler with code 4 that is
 * bound to that row's holder.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.BaseViewHolder
import app.ui.ClickHandler

class AppListAdapter2(private val layoutResId: Int) :
    RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Lazy, so getApps runs once, on the first access to items, and that same list then serves
     * every later call.
     */
    private val items: List<AppLite3?> by lazy { FileInfo2.getApps(false) }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        val holder = BaseViewHolder(view)
        view.setOnClickListener(ClickHandler(4, holder, view))
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Get the app info for this position
        val appLite = items[position]
        if (appLite == null) {
            throw NullPointerException("appLite")
        }
        // Items never have the bound type, so binding always fails
        throw ClassCastException()
    }
}
