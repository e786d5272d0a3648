package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.joda.time.Chronology;
import org.joda.time.DateTimeUtils;
import org.joda.time.chrono.ISOChronology;

/**
 * Holds the savings rules of one zone period and computes its transitions.
 */
public final class ZoneBuilder {
    // transitions in or after this year are not computed
    private static final int maxYear;

    static {
        // The horizon is fixed once at class load, 100 years past the current UTC year.
        long now = DateTimeUtils.currentTimeMillis();
        int year = ISOChronology.getInstanceUTC().year().get(now);
        maxYear = year + 100;
    }

    private int standardOffset;
    private ArrayList<YearRange> ranges;
    private String fixedName;
    private int fixedSavings;
    private int untilYear;
    private YearlyTime untilRule;

    /**
     * Constructs a builder containing no records.
     */
    public ZoneBuilder() {
        // Integer.MAX_VALUE means no until year, and untilMillis then returns Long.MAX_VALUE.
        ranges = new ArrayList<>(10);
        untilYear = Integer.MAX_VALUE;
    }

    /**
     * Constructs a builder containing the same records as another.
     */
    public ZoneBuilder(ZoneBuilder builder) {
        standardOffset = builder.standardOffset;
        // The list is copied, so adding ranges to either builder leaves the other unchanged.
        ranges = new ArrayList<>(builder.ranges);
        fixedName = builder.fixedName;
        fixedSavings = builder.fixedSavings;
        untilYear = builder.untilYear;
        untilRule = builder.untilRule;
    }

    /**
     * @param millis offset from UTC
     */
    public final void setStandardOffset(int millis) {
        standardOffset = millis;
    }

    /**
     * Sets a fixed savings, used in place of the recurring rules.
     */
    public final void setFixedSavings(String nameKey, int saveMillis) {
        fixedName = nameKey;
        fixedSavings = saveMillis;
    }

    /**
     * Add a recurring savings rule.
     */
    public final void addRange(YearRange range) {
        // YearRange does not override equals, so only the identical instance is skipped.
        if (!ranges.contains(range)) {
            ranges.add(range);
        }
    }

    /**
     * Sets the end year and the until rule.
     */
    public final void setUntil(int year, YearlyTime rule) {
        untilYear = year;
        untilRule = rule;
    }

    /**
     * Returns the state in effect at the given instant, stamped with that instant.
     */
    public final Transition nextTransition(long instant) {
        // Transitions are walked from the start of time, keeping the last one at or before
        // instant. The result is null when no range yields any transition.
        if (fixedName == null) {
            // findTransition removes exhausted ranges from ranges. This copy is restored below so
            // later calls see every range again.
            ArrayList<YearRange> priorRanges = new ArrayList<>(ranges);
            long prevTransition = Long.MIN_VALUE;
            int prevSaveMillis = 0;
            Transition best = null;
            while (true) {
                Transition next;
                if ((next = findTransition(prevTransition, prevSaveMillis)) == null) {
                    break;
                }
                prevTransition = next.millis;
                prevSaveMillis = next.saveMillis();
                // An exact hit wins at once.
                if (prevTransition == instant) {
                    best = new Transition(instant, next);
                    break;
                }
                if (prevTransition <= instant) {
                    best = new Transition(instant, next);
                } else {
                    // When nothing comes before instant, the first range with zero saving is used.
                    // Otherwise the upcoming transition's name is used with no saving.
                    if (best == null) {
                        for (YearRange range : priorRanges) {
                            if (range.recurrence.offset == 0) {
                                best = new Transition(instant, range, standardOffset);
                                break;
                            }
                        }
                    }
                    if (best == null) {
                        best = new Transition(instant, next.nameKey, standardOffset, standardOffset);
                    }
                    break;
                }
            }
            ranges = priorRanges;
            return best;
        }
        // With a fixed saving, wall equals standard plus saving, e.g. 3,600,000 + 1,800,000 =
        // 5,400,000.
        return new Transition(instant, fixedName, standardOffset + fixedSavings, standardOffset);
    }

    // Finds the earliest transition after prevTransition, dropping ranges that have none left.
    public final Transition findTransition(long prevTransition, int prevSave) {
        YearRange range;
        long nextTransition, previousNext = Long.MAX_VALUE;
        Iterator<YearRange> it;
        it = ranges.iterator();
        range = null;
        while (it.hasNext()) {
            YearRange next = it.next();
            int prevStandard = standardOffset;
            int prevOffset = prevStandard + prevSave;
            Chronology c = ISOChronology.getInstanceUTC();
            int prevYear;
            // Long.MIN_VALUE means no previous transition, so every range starts at its fromYear.
            if (prevTransition == Long.MIN_VALUE) {
                prevYear = Integer.MIN_VALUE;
            } else {
                prevYear = c.year().get(prevTransition + prevOffset);
            }
            long start = prevTransition;
            if (prevYear < next.fromYear) {
                // start just before the range's first year
                start = c.year().set(0, next.fromYear) - prevOffset - 1;
            }
            // An occurrence past toYear counts as none, so that range is dropped below.
            if ((nextTransition = next.recurrence.nextOccurrence(start, prevStandard, prevSave)) > prevTransition) {
                int year = c.year().get(nextTransition + prevOffset);
                if (year > next.toYear) {
                    nextTransition = prevTransition;
                }
            }
            if (nextTransition <= prevTransition) {
                it.remove();
            } else if (nextTransition <= previousNext) {
                previousNext = nextTransition;
                range = next;
            }
        }

        if (range == null) {
            return null;
        }

        // Transitions in or past maxYear end the sequence.
        if (ISOChronology.getInstanceUTC().year().get(previousNext) >= maxYear) {
            return null;
        }

        // If previousNext falls in later range, return null.
        if (untilYear < Integer.MAX_VALUE
                && previousNext >= untilRule.setInstant(untilYear, standardOffset, prevSave)) {
            return null;
        }

        return new Transition(previousNext, range, standardOffset);
    }

    /**
     * Returns the instant that this zone stops having a specific set of rules.
     */
    public final long untilMillis(int wallOffset) {
        // The until rule becomes an instant using the given wall offset.
        return untilYear == Integer.MAX_VALUE ? Long.MAX_VALUE :
                untilRule.setInstant(untilYear, standardOffset, wallOffset);
    }

    /**
     * @return null if cannot convert
     */
    public final SimpleZone toSimpleZone(String nameKey) {
        // Only exactly two open-ended ranges convert; any other shape returns null.
        if (ranges.size() == 2) {
            YearRange range1 = ranges.get(0);
            YearRange range2 = ranges.get(1);

            if (range1.toYear == Integer.MAX_VALUE && range2.toYear == Integer.MAX_VALUE) {
                return new SimpleZone(nameKey, standardOffset, range1.recurrence, range2.recurrence);
            }
        }

        return null;
    }
}
