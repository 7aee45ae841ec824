package app.onboarding2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import ui.autoscroll.AutoScrollItem

/**
 * Feature carousel of the onboarding and paywall pages: icon, title and description of each
 * item. The list never ends: positions wrap over the items, so the auto-scroll can run on.
 */
class FeatureAdapter(
    val context: Context?,
    val items: List<AutoScrollItem>,
    val isTextVisible: Boolean
) : RecyclerView.Adapter<FeatureAdapter.ItemHolder>() {

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.img_feature)
        val title: TextView = view.findViewById(R.id.txt_feature_title)
        val content: TextView = view.findViewById(R.id.txt_feature_content)
    }

    override fun getItemCount(): Int = if (items.isEmpty()) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_auto_scroll, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position % items.size]
        item.resourceId?.let { holder.icon.setImageResource(it) }
        holder.content.text = item.content
        holder.title.text = item.title
        // The title shows only where the caller asks for text and the item has one.
        holder.title.visibility = if (isTextVisible && item.title != null) View.VISIBLE else View.GONE
    }
}
