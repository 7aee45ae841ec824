/*
 * Holds a read-only list of navigation events plus the index of the active one, and checks at
 * construction that the index fits the list; equality, hashing and toString cover both fields.
 */
package navigation.events

/**
 * Contains the history of navigation events
 *
 * @param mergedHistory The recorded navigation events.
 * @param currentIndex The currently active event in the [mergedHistory], or -1 if it is empty.
 */
public class NavigationEventHistory(
    public val mergedHistory: List<NavigationEvent>,
    public val currentIndex: Int,
) {
    /**
     * The no-argument form is the empty history with index -1, which the init check accepts.
     */
    public constructor() : this(emptyList(), -1)

    init {
        // For example, a three-event list accepts indices 0 to 2; index 3, or index 0 on an empty
        // list, makes require throw IllegalArgumentException with the message below.
        require(
            if (mergedHistory.isEmpty()) {
                currentIndex == -1
            } else {
                currentIndex in mergedHistory.indices
            },
            {
                "Invalid 'NavigationEventHistory' state: " +
                    " 'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty)." +
                    " Received: currentIndex = '$currentIndex'," +
                    " bounds = '${mergedHistory.indices}'."
            },
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as NavigationEventHistory
        if (currentIndex != other.currentIndex) return false
        if (mergedHistory != other.mergedHistory) return false
        return true
    }

    override fun hashCode(): Int {
        return currentIndex * 31 + mergedHistory.hashCode()
    }

    override fun toString(): String {
        return "NavigationEventHistory(currentIndex=$currentIndex, mergedHistory=$mergedHistory)"
    }
}
