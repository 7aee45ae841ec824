/*
 * Transition state that holds the latest navigation event; equality and hashing depend only on
 * latestEvent, so two instances with equal events compare equal.
 */
package navigation.events

public class InProgress(public val latestEvent: NavigationEvent) : NavigationEventTransitionState(0) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as InProgress
        return latestEvent == other.latestEvent
    }

    // The direction is always -1
    override fun hashCode(): Int {
        return latestEvent.hashCode() - 31
    }

    override fun toString(): String {
        return "InProgress(latestEvent=$latestEvent, direction=-1)"
    }
}
