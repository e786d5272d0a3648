/*
 * Immutable yearly rule paired with a name key and a savings offset, used to find the transition
 * after or before an instant. Both searches shift the instant by the mode ('w' adds standard plus
 * savings, 's' adds only standard, any other mode adds nothing). They then place the rule's month,
 * day and time in that year in the ISO UTC chronology, move one year on or back if the result
 * lands on the wrong side, and undo the shift. read consumes fields in the order write produces
 * them.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import org.joda.time.Chronology;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.tz.DateTimeZoneBuilder;

/**
 * A recurring rule. This class is immutable.
 */
public final class Recurrence {
    /**
     * dayOfMonth is read as a signed byte, so a negative day written by write comes back
     * unchanged.
     */
    static Recurrence read(DataInput in) throws IOException {
        return new Recurrence(new YearlyTime((char) in.readUnsignedByte(),
                                      in.readUnsignedByte(),
                                      in.readByte(),
                                      in.readUnsignedByte(),
                                      in.readBoolean(),
                                      (int) DateTimeZoneBuilder.a(in)),
                              in.readUTF(),
                              (int) DateTimeZoneBuilder.a(in));
    }

    final YearlyTime rule;
    final String nameKey;
    final int offset;

    public Recurrence(YearlyTime rule, String nameKey, int offset) {
        this.rule = rule;
        this.nameKey = nameKey;
        this.offset = offset;
    }

    /**
     * Returns the first occurrence strictly after instant, in UTC millis; the two offsets only
     * decide how far instant is shifted for the rule's mode.
     */
    public final long nextOccurrence(long instant, int standardOffset, int saveOffset) {
        YearlyTime rule = this.rule;
        int adjust;
        if (rule.mode == 'w') {
            adjust = standardOffset + saveOffset;
        } else if (rule.mode == 's') {
            adjust = standardOffset;
        } else {
            adjust = 0;
        }
        // E.g. mode 'w' with standard 3600000 and save 3600000 adds 7200000, so the rule's clock
        // time is compared on that shifted scale; the same amount is taken off at the end.
        instant += adjust;
        Chronology c = ISOChronology.getInstanceUTC();
        long next = c.monthOfYear().set(instant, rule.monthOfYear);
        next = c.millisOfDay().set(next, 0);
        next = rule.setDayOfMonthNext(c, c.millisOfDay().add(next, rule.millisOfDay));
        // With no weekday the day of month alone fixes the date; if that is not after instant, the
        // search retries in the next year.
        if (rule.dayOfWeek == 0) {
            if (next <= instant) {
                next = rule.setDayOfMonthNext(c, c.year().add(next, 1));
            }
        } else {
            // With a weekday the date moves to that weekday; if the result is not later, the
            // month, day and weekday are reapplied in the next year so they fit that year's
            // calendar.
            next = rule.setDayOfWeek(c, next);
            if (next <= instant) {
                next = c.year().add(next, 1);
                next = c.monthOfYear().set(next, rule.monthOfYear);
                next = rule.setDayOfMonthNext(c, next);
                next = rule.setDayOfWeek(c, next);
            }
        }
        return next - adjust;
    }

    /**
     * Mirror of nextOccurrence: returns the last occurrence strictly before instant, stepping back
     * one year when needed.
     */
    public final long previousOccurrence(long instant, int standardOffset, int saveOffset) {
        YearlyTime rule = this.rule;
        int adjust;
        if (rule.mode == 'w') {
            adjust = standardOffset + saveOffset;
        } else if (rule.mode == 's') {
            adjust = standardOffset;
        } else {
            adjust = 0;
        }
        instant += adjust;
        Chronology c = ISOChronology.getInstanceUTC();
        long prev = c.monthOfYear().set(instant, rule.monthOfYear);
        prev = c.millisOfDay().set(prev, 0);
        prev = rule.setDayOfMonthPrevious(c, c.millisOfDay().add(prev, rule.millisOfDay));
        if (rule.dayOfWeek == 0) {
            if (prev >= instant) {
                prev = rule.setDayOfMonthPrevious(c, c.year().add(prev, -1));
            }
        } else {
            prev = rule.setDayOfWeek(c, prev);
            if (prev >= instant) {
                prev = c.year().add(prev, -1);
                prev = c.monthOfYear().set(prev, rule.monthOfYear);
                prev = rule.setDayOfMonthPrevious(c, prev);
                prev = rule.setDayOfWeek(c, prev);
            }
        }
        return prev - adjust;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof Recurrence) {
            Recurrence r = (Recurrence) other;
            // nameKey and rule must be non-null, since they are compared with equals.
            return offset == r.offset && nameKey.equals(r.nameKey) && rule.equals(r.rule);
        }
        return false;
    }

    /**
     * Each small field takes one byte, so mode, month, day and weekday must fit in a byte to read
     * back as written.
     */
    public final void write(DataOutput out) throws IOException {
        YearlyTime r = rule;
        out.writeByte(r.mode);
        out.writeByte(r.monthOfYear);
        out.writeByte(r.dayOfMonth);
        out.writeByte(r.dayOfWeek);
        out.writeBoolean(r.advanceDayOfWeek);
        DateTimeZoneBuilder.a(out, r.millisOfDay);
        out.writeUTF(nameKey);
        DateTimeZoneBuilder.a(out, offset);
    }

    /**
     * Returns a copy with s appended to the name key, interned like the other keys built here.
     */
    final Recurrence withNameSuffix(String s) {
        return new Recurrence(rule, (nameKey + s).intern(), offset);
    }

}
