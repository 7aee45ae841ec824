/*
 * Shows a list of drawable resource ids as an endlessly repeating carousel: the item count is
 * Int.MAX_VALUE and each bound position wraps into the list by remainder.
 */
package app.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageItemBinding

class ImageCarouselAdapter(
    private val images: List<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = Int.MAX_VALUE

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = ImageViewHolder(
        ImageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as ImageViewHolder
        // With three images, position 7 shows images[1], since 7 % 3 = 1.
        holder.binding.imageView.setImageResource(
            images[position % images.size]
        )
    }
}
