/*
 * Forwards every click to the owner's onViewClick; kind does not change the behavior.
 */
package ui

import android.view.View

class OwnerClickListener(val owner: ClickOwner, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> owner.onViewClick(view)
            1 -> owner.onViewClick(view)
            else -> owner.onViewClick(view)
        }
    }
}
