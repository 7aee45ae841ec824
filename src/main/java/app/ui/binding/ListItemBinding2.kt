/*
 * Binds a list item's image views: a full rebind sets four fixed images and passes the current
 * position to ImageViewHelper for a fifth. The pending work is kept in dirtyFlags, guarded by
 * synchronizing on this binding. invalidateAll sets a bit and requests a rebind. executeBindings
 * takes a snapshot of the bits, clears them and applies only the parts whose bits were set.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.ImageViewBindingAdapter
import camera.extension.ImageViewHelper
import utils.AppUtils

class ListItemBinding2(
    bindingComponent: DataBindingComponent?,
    root: View,
    iconPrimary: AppCompatImageView,
    iconSecondary: AppCompatImageView,
    iconTertiary: AppCompatImageView,
    container: ConstraintLayout,
    list: RecyclerView,
    iconQuaternary: AppCompatImageView,
    iconQuinary: AppCompatImageView,
    iconSenary: AppCompatImageView
) : MediaGridBinding(
    bindingComponent,
    root,
    iconPrimary,
    iconSecondary,
    iconTertiary,
    container,
    list,
    iconQuaternary,
    iconQuinary,
    iconSenary
) {
    /**
     * Bit 0x2 marks a full rebind, and executeBindings also treats bit 0x1 as a reason to redo the
     * position image; zero means nothing is pending.
     */
    @JvmField
    var dirtyFlags: Long = 0L

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun executeBindings() {
        val snapshot: Long
        synchronized(this) {
            // Reading and clearing the bits under the same lock means that bits set by an
            // invalidateAll racing with this call are kept for the next pass.
            snapshot = dirtyFlags
            dirtyFlags = 0L
        }
        val position: Int = this.currentPosition
        // This is nonzero when bit 0x1 or bit 0x2 was set, so a full invalidate with 0x2 also
        // refreshes the position image.
        val positionDirty: Long = snapshot and 0x3L
        if (snapshot and 0x2L != 0L) {
            ImageViewBindingAdapter.setImageDrawable(iconPrimary, AppUtils.getDrawable(iconPrimary.getContext(), 2131232015))
            ImageViewBindingAdapter.setImageDrawable(iconSecondary, AppUtils.getDrawable(iconSecondary.getContext(), 2131232029))
            ImageViewBindingAdapter.setImageDrawable(iconQuaternary, AppUtils.getDrawable(iconQuaternary.getContext(), 2131232077))
            ImageViewBindingAdapter.setImageDrawable(iconSenary, AppUtils.getDrawable(iconSenary.getContext(), 2131232097))
        }
        if (positionDirty != 0L) {
            ImageViewHelper.setImageResource(iconQuinary, position)
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Accepts any variable id without storing the value, so callers always get success.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = true

    /** The root and the five images with binding tags (slots 1 to 5), under the names the app's mapper reads. */
    @JvmField val rootLayout: View = root
    /**
     * The names do not follow declaration order: imageTwo is iconSenary, imageThree is
     * iconQuinary, imageFour is iconQuaternary and imageFive is iconSecondary, while iconTertiary
     * gets no name here.
     */
    @JvmField val imageOne: AppCompatImageView = iconPrimary
    @JvmField val imageTwo: AppCompatImageView = iconSenary
    @JvmField val imageThree: AppCompatImageView = iconQuinary
    @JvmField val imageFour: AppCompatImageView = iconQuaternary
    @JvmField val imageFive: AppCompatImageView = iconSecondary

    /** Public for the app's mapper, which finishes building this binding itself. */
    public override fun setRootTag(view: View?) {
        super.setRootTag(view)
    }

    companion object {
        @JvmField
        val viewIdToIndex = SparseIntArray()

        init {
            // Places two view ids at slots 6 and 7, so a mapper given this array can find those
            // views by id.
            viewIdToIndex.put(2131362639, 6)
            viewIdToIndex.put(2131363330, 7)
        }
    }
}
