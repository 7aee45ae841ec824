package app.carousel

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageItemBinding

/** One image of the carousel, held through its binding. */
class ImageViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)
