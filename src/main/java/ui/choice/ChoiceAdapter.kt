/*
 * Shows a list of ChoiceItem entries as radio rows, each checked according to the item's
 * isSelected value. Every bind gives the row's button a secondary-click handler that carries the
 * row's holder adapter and item. The handler is replaced each time the row is rebound.
 */
package ui.choice

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.ActionCallback
import app.extensions.bindSecondaryClick
import app.holder.BaseViewHolder
import app.remoteconfig.BaseListAdapter
import app.sellazo.ActionDispatcher
import app.ui.binding.RadioItemBinding

class ChoiceAdapter(
    context: Context,
    list: ArrayList<ChoiceItem>,
    val listener: ActionCallback
) : BaseListAdapter(context, list) {

    var selectedIndex = 0
    var previousIndex = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder as ChoiceHolder
        // bindingAdapterPosition is the row's current position in this adapter, so the item can
        // differ from the position argument after list changes.
        val item = items[holder.bindingAdapterPosition] as ChoiceItem
        holder.binding.mboundView0.text = item.text
        holder.binding.mboundView0.isChecked = item.isSelected

        holder.binding.mboundView0.bindSecondaryClick(ActionDispatcher(10, holder.adapter, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The row is inflated without the parent view, so the RecyclerView attaches it later.
        val view = RadioItemBinding.inflate(LayoutInflater.from(context))
        return ChoiceHolder(this, view)
    }
}

/** One row of a ChoiceAdapter: a radio button with the item's text. */
class ChoiceHolder(val adapter: ChoiceAdapter, val binding: RadioItemBinding) : BaseViewHolder(binding.root)
