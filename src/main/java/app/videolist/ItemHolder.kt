package app.videolist

import app.holder.BaseViewHolder
import app.ui.binding.MediaItemBaseBinding

/** A recording's row in the library list. */
class ItemHolder(val adapter: VideoListAdapter, val binding: MediaItemBaseBinding) :
    BaseViewHolder(binding.root), ItemPositionSource {
    override fun position(): Int = bindingAdapterPosition
}
