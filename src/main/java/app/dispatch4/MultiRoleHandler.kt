package app.dispatch4

import android.view.View
import android.view.ViewGroup

/**
 * One class serves many unrelated roles, chosen by kind and by which constructor ran. Each method
 * casts primary and secondary to the types its role stored, so calling a method meant for a
 * different role fails with ClassCastException.
 * Kind 10 is the view binding of a FAQ header row: primary holds its root, secondary its title.
 * The roles R8 merged in from libraries are in MultiRoleHandlerLibraryRoles.kt (not built).
 */
class MultiRoleHandler : androidx.viewbinding.ViewBinding {
  @JvmField
  val kind : Int
  @JvmField
  var primary: Any? = null
  @JvmField
  var secondary: Any? = null

  override fun getRoot(): View = primary as View

  /**
   * The argument order is swapped here: first goes into secondary and second into primary. The
   * four-argument form below keeps the order and ignores its middle argument.
   */
  constructor(kind : Int, first : Any?, second : Any?) { this.kind = kind; this.primary = second; this.secondary = first }
  constructor(kind : Int, first : Any?, unused : Any?, last : Any?) { this.kind = kind; this.primary = first; this.secondary = last }
  constructor(group : ViewGroup, kind : Int) { this.kind = kind; this.secondary = group }
  constructor(first : Any?, second : Any?, flag : Boolean, kind : Int) { this.kind = kind; this.primary = first; this.secondary = second }
}
