package app.voicechanger

import app.holder.BaseViewHolder
import app.listbinding.VoiceItemBinding
import app.voice.ui.VoiceListAdapter

/** A cell of the voice changer screen's list (Voice items). */
class VoiceItemHolder(val adapter: VoiceListAdapter, val binding: VoiceItemBinding) : BaseViewHolder(binding.root)
