package app.dispatch4

import android.view.View
import android.view.ViewGroup

/**
 * One class serves several roles, chosen by kind and by which constructor ran. Kind 10 is the
 * view binding of a FAQ header row: primary holds its root, secondary its title view. The roles
 * R8 merged in from libraries (WorkManager token and tag lookups, the player's wake lock, WebVTT
 * and MPEG-TS parsing, Glide's disk-cache locks and encoders, CameraX surface callbacks, Guava,
 * Retrofit, Play services, Lottie and the dots indicator's pager) run in those libraries.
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
