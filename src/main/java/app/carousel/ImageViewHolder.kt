package app.carousel

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageItemBinding

/** One image of the paywall carousel. */
class ImageViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)
