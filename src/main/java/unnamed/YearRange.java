package unnamed;

/**
 * A complete rule, year range and recurring rule. This class is immutable.
 */
public final class YearRange {
    /**
     * The range covers fromYear through toYear, both inclusive.
     */
    final Recurrence recurrence;
    final int fromYear;
    final int toYear;

    public YearRange(Recurrence recurrence, int fromYear, int toYear) {
        this.recurrence = recurrence;
        this.fromYear = fromYear;
        this.toYear = toYear;
    }
}
