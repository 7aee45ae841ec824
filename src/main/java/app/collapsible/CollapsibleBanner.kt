package app.collapsible

import app.prefs.AppPreferences

/**
 * After the first open the start screen loads one banner, alternating the two kinds: the
 * collapsible one when the previous open showed the plain one ("is_collapsible_show").
 */
fun shouldShowCollapsible(prefs: AppPreferences): Boolean = !prefs.getFlag("is_collapsible_show")
