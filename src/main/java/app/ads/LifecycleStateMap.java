/*
 * Builds a switch lookup from Lifecycle.Event ordinal to case number: ON_RESUME 1, ON_PAUSE 2,
 * ON_DESTROY 3, and every other event 0.
 */
package app.ads;

import androidx.lifecycle.Lifecycle;

/** Switch table for lifecycle events. */
public abstract class LifecycleStateMap {
	public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

	static {
		int[] switchTable = new int[Lifecycle.Event.values().length];
		// A constant absent from the runtime enum leaves its slot at 0 rather than breaking class
		// initialization.
		try {
			switchTable[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			switchTable[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			switchTable[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$androidx$lifecycle$Lifecycle$Event = switchTable;
	}
}
