package ui.choice

import app.holder.BaseViewHolder
import app.ui.binding.RadioItemBinding

/** One row of a ChoiceAdapter: a radio button with the item's text. */
class ChoiceHolder(val adapter: ChoiceAdapter, val binding: RadioItemBinding) : BaseViewHolder(binding.root)
