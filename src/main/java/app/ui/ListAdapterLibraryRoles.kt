/*
 * Supplies the player settings list, which is view type 2, with one row per title: its count, a
 * stable id per position, and its row holders. A row is shown only while the controller's player
 * supports the commands that row needs, and otherwise it is collapsed to zero size. Each row takes
 * its title, detail and icon from three arrays indexed by position, and a missing detail or icon
 * hides that view.
 */
package app.ui

import app.holder.LayoutParamsCompat
import app.media.PlayerBase
import app.player.ControllerView
import app.player.SettingViewHolder
import android.graphics.drawable.Drawable

// Not built (listed in build-excludes.txt). ListAdapter's player settings rows (viewType 2): the media player UI library's own settings list (its controller view, player and row holder); nothing in the program constructs it. Moved here unchanged from ListAdapter.kt.
internal class ListAdapterLibraryRoles {
    /** player settings rows */
    constructor(settingsView : ControllerView,
           titles: Array<String>,
           icons : Array<Drawable>) : super() {
        // viewType 2 selects the settings branches of the adapter's count, id, create and bind
        // methods.
        viewType   = 2
        parent     = settingsView
        owner      = titles
        // Every detail starts as null, so each row's detail view stays hidden until a value is
        // stored for it.
        items      = arrayOfNulls<String>(titles.size)
        images     = icons
    }

    fun isItemVisible(index: Int): Boolean {
        val item = parent as ControllerView
        // With no player attached, every row is hidden.
        return if (item.player == null) false
        else {
            if (index == 0) {
                (item.player as PlayerBase).isCommandAvailable(13)
            } else if (index != 1) {
                // Rows other than 0 and 1 depend on no command and are always visible.
                true
            } else {
                (item.player as PlayerBase).isCommandAvailable(30) && (item.player as PlayerBase).isCommandAvailable(29)
            }
        }
    }

            else -> (owner as Array<*>).size

            /**
             * Positions double as ids, so an id stays valid only as long as the rows are not
             * reordered.
             */
            2    -> position.toLong()

            else -> {
                /* settings row */
                val host = parent as ControllerView
                val view = LayoutInflater.from(host.context)
                    .inflate(2131558546, group, false)
                SettingViewHolder(host, view)
            }

            else -> {
                /* settings row */
                val settingsHolder = holder as SettingViewHolder
                val root = settingsHolder.itemView
                // Hidden rows keep their position but are given zero size, so titles, details and
                // icons stay aligned by index.
                root.layoutParams = if (isItemVisible(position)) LayoutParamsCompat(-1, -2)
                else LayoutParamsCompat(0, 0)

                val tvTitle   = settingsHolder.titleView
                val ivIcon    = settingsHolder.iconView
                val tvContent = settingsHolder.detailView
                // Titles, details and icons are read at the same position, so icons must have at
                // least as many entries as titles.
                tvTitle.text  = (owner as Array<String>)[position]

                (items as Array<String?>)[position]?.let { tvContent.text = it }
                    ?: run { tvContent.visibility = View.GONE }

                (images as Array<Drawable?>)[position]?.let { ivIcon.setImageDrawable(it) }
                    ?: run { ivIcon.visibility = View.GONE }
            }
}
