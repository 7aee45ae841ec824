/*
 * Holds a voice's name, resource id and pitch with a mutable selection flag, and isSelected also
 * takes part in data-class equality.
 */
package app.model

data class Voice(
    val name: String,
    val resId: Int,
    val pitch: Float,
    var isSelected: Boolean
)
