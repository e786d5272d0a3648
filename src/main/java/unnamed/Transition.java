/*
 * Immutable zone state starting at an instant: name key, wall offset and standard offset, with
 * savings derived as their difference.
 */
package unnamed;

public final class Transition {
    /**
     * Copies another state unchanged but stamps it with a new instant.
     */
    Transition(long millis, Transition copy) {
        this.millis = millis;
        nameKey = copy.nameKey;
        wallOffset = copy.wallOffset;
        standardOffset = copy.standardOffset;
    }

    /**
     * Wall offset is the standard offset plus the range's savings, e.g. 3600000 + 1800000 gives
     * 5400000.
     */
    Transition(long millis, YearRange range, int standardOffset) {
        this.millis = millis;
        nameKey = range.recurrence.nameKey;
        wallOffset = standardOffset + range.recurrence.offset;
        this.standardOffset = standardOffset;
    }

    Transition(long millis, String nameKey, int wallOffset, int standardOffset) {
        this.millis = millis;
        this.nameKey = nameKey;
        this.wallOffset = wallOffset;
        this.standardOffset = standardOffset;
    }

    public final long millis;
    public final String nameKey;
    public final int wallOffset;
    public final int standardOffset;

    public final int saveMillis() {
        return wallOffset - standardOffset;
    }

    /**
     * Returns true if the given transition is null, or if this one is later
     * and changes the wall offset or the name.
     */
    public final boolean isLaterThan(Transition next) {
        // A null argument counts as later; a later transition that keeps the same wall offset and
        // name is not treated as a change.
        return next == null || (millis > next.millis && !(wallOffset == next.wallOffset && nameKey.equals(next.nameKey)));
    }

}
