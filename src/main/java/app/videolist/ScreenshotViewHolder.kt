package app.videolist

import app.databinding.ScreenshotHeaderBinding
import app.holder.BaseViewHolder

/** A date header row of [MediaListAdapter]. */
class ScreenshotViewHolder(val adapter: MediaListAdapter, val binding: ScreenshotHeaderBinding) : BaseViewHolder(binding.root)
