package app.videolist

import app.holder.BaseViewHolder
import app.views.ItemBinding

/** A screenshot row of [MediaListAdapter]. */
class ViewHolder(val adapter: MediaListAdapter, val binding: ItemBinding) : BaseViewHolder(binding.root)
