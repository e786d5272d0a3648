/*
 * Groups zone rules and registers each with a DateTimeZoneBuilder as a recurring savings rule,
 * deriving each rule's name from a shared format string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.tz.DateTimeZoneBuilder;

public final class RuleList {
    /**
     * Mutable public list; the constructor seeds it with one rule and callers may add more before
     * addRules.
     */
    public List<ZoneRule> rules = new ArrayList<>();

    public RuleList(ZoneRule zoneRule) {
        rules.add(zoneRule);
    }

    public final void addRules(DateTimeZoneBuilder builder, String format) {
        for (int i = 0; i < rules.size(); ++i) {
            ZoneRule rule = rules.get(i);
            String nameKey = format;

            // A format with '/' after its first character picks the left part for rules without
            // savings and the right part otherwise, e.g. "STD/DST" gives "STD" when saveMillis is
            // 0 and "DST" otherwise.
            int j = nameKey.indexOf('/');
            if (j > 0) {
                if (rule.saveMillis == 0) {
                    nameKey = nameKey.substring(0, j);
                } else {
                    nameKey = nameKey.substring(j + 1);
                }
                nameKey = nameKey.intern();
            } else {
                // Otherwise the first %s is replaced by the rule's letters, or dropped when they
                // are null; a format with neither is used as is.
                j = nameKey.indexOf("%s");
                if (j >= 0) {
                    String prefix = nameKey.substring(0, j);
                    String suffix = nameKey.substring(j + 2);
                    String letters = rule.letters;
                    nameKey = letters == null ? prefix.concat(suffix) : prefix + letters + suffix;
                    nameKey = nameKey.intern();
                }
            }

            TimeOfYear time = rule.time;
            builder.addRecurringSavings(nameKey, rule.saveMillis,
                    rule.fromYear, rule.toYear,
                    time.mode, time.monthOfYear, time.dayOfMonth, time.dayOfWeek, time.advanceDayOfWeek,
                    time.millisOfDay);
        }
    }
}
