package app.adapter

import app.dispatch4.RecyclerPanelBinding
import app.holder.BaseViewHolder
import app.listvideo.MergeListAdapter

/** A folder row of the tool picker's folder list (MergeListAdapter of screen type 1). */
class FolderViewHolder(val adapter: MergeListAdapter, val binding: RecyclerPanelBinding) : BaseViewHolder(binding.root)
