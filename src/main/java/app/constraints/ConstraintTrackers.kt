/*
 * Holds an untyped list of objects in the items field, filled in one of two ways. The Int
 * constructor leaves the list empty. The Trackers constructor builds eight constraint objects over
 * the trackers that Trackers supplies, plus one built from the system ConnectivityManager.
 * transformPath then reads the list as LayerReference entries, last to first, and feeds each
 * visible entry's scale and rotation values into PathTransforms.applyTransform on the same Path.
 */
package app.constraints

import android.content.Context
import android.graphics.Path
import android.net.ConnectivityManager
import app.constraints.config.ConnectivityConstraint
import app.constraints.config.ConstraintConfig
import app.constraints.controllers.BatteryConstraint
import app.constraints.controllers.ConstraintController
import app.constraints.controllers.NetworkConstraint
import app.content.LayerReference
import app.path.PathTransforms
import app.tracker.BroadcastTracker
import app.tracker.EventHolder
import app.work.Trackers

class ConstraintTrackers {
    val items: ArrayList<Any?>

    /**
     * Both branches of the variant switch create the same empty list, so every variant value gives
     * an empty container.
     */
    constructor(variant: Int) {
        when (variant) {
            2 -> items = ArrayList()
            else -> items = ArrayList()
        }
    }

    constructor(trackers: Trackers) {
        // Create constraints
        val primaryController = ConstraintController(trackers.primaryTracker as EventHolder, 0)
        val broadcastController = ConstraintController(trackers.broadcastTracker as BroadcastTracker)
        val secondaryController = ConstraintController(trackers.secondaryTracker as EventHolder, 4)
        val networkTracker = trackers.networkTracker as EventHolder
        // One network tracker backs both of these controllers (second arguments 2 and 3) and the
        // network and battery constraints, so all four read from the same tracker.
        val networkController = ConstraintController(networkTracker, 2)
        val networkController2 = ConstraintController(networkTracker, 3)
        val networkConstraint = NetworkConstraint(networkTracker)
        val batteryConstraint = BatteryConstraint(networkTracker)
        val context = trackers.context as Context
        val defaultValue = ConstraintConfig.defaultValue
        val systemService = context.getSystemService("connectivity")
        val manager = systemService as ConnectivityManager

        // The list has eight entries in this fixed order, and transformPath visits them from last
        // to first.
        items = arrayListOf<Any?>(
            primaryController,
            broadcastController,
            secondaryController,
            networkController,
            networkController2,
            networkConstraint,
            batteryConstraint,
            ConnectivityConstraint(manager)
        )
    }

    /**
     * Applies each visible layer's trim values to the path, starting from the last layer
     */
    fun transformPath(path: Path) {
        val trackers = this.items

        // Each entry's values are applied to the path in turn, starting from the end of the list.
        for (i in trackers.indices.reversed()) {
            val tracker = trackers[i] as LayerReference?
            val matrix = PathTransforms.matrix
            // A null entry or a hidden layer is skipped. Values are rescaled before the call:
            // scaleX 50 gives 0.5, and rotation 90 gives 90 / 360 = 0.25.
            if (tracker != null && !tracker.isHidden) {
                PathTransforms.applyTransform(
                    path,
                    tracker.scaleX.value.toFloat() / 100f,
                    tracker.scaleY.value.toFloat() / 100f,
                    tracker.rotation.value.toFloat() / 360f
                )
            }
        }
    }
}
