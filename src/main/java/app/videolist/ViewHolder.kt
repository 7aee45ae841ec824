package app.videolist

import app.holder.BaseViewHolder
import app.serial.ActionHandler
import app.views.ItemBinding

/** A screenshot row of [MediaListAdapter]: a tap opens the screenshot or, in select mode, selects it (ActionHandler kind 9). */
class ViewHolder(val adapter: MediaListAdapter, val binding: ItemBinding) : BaseViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener { ActionHandler(this, 9)(it) }
    }
}
