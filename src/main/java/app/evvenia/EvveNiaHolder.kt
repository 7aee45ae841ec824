package app.evvenia

import app.bind.BindingResult
import app.holder.BaseViewHolder
import app.ui.ListAdapter

/** A row of the merge editor's timeline list: the adapter that made it and the row's binding. */
class EvveNiaHolder(@JvmField val adapter: ListAdapter, @JvmField val binding: BindingResult) :
    BaseViewHolder(binding.root)
