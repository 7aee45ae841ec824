package app.videolist

import app.holder.BaseViewHolder
import app.ui.binding.OptionRowBinding

/** The row of a recording that cannot be played, with its repair and delete buttons. */
class CorruptItemHolder(val adapter: VideoListAdapter, val binding: OptionRowBinding) :
    BaseViewHolder(binding.root), ItemPositionSource {
    override fun position(): Int = bindingAdapterPosition
}
