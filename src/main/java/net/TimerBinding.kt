package net

/**
 * Callback of the setting screen's timer dialogs (OptionDialog variant 2): it carries the screen,
 * whose status row CountDownAction updates once a countdown is chosen; kind names the opener.
 */
class TimerBinding(@JvmField val activity: Any?, @JvmField val kind: Int)
