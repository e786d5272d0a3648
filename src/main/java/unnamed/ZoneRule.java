/*
 * Parses one rule line from a tokenizer in fixed order: name, from year, to year, type, time of
 * year, savings and letters, interning the name.
 */
package unnamed;

import java.util.StringTokenizer;

import org.joda.time.tz.ZoneInfoCompiler;

public final class ZoneRule {
    public final String name;
    public final int fromYear, toYear;
    public final TimeOfYear time;
    public final int saveMillis;
    public final String letters;
    public final String toType;

    public ZoneRule(StringTokenizer st) {
        name = st.nextToken().intern();

        fromYear = ZoneInfoCompiler.a(st.nextToken(), 0);
        // A to year below the from year is rejected with IllegalArgumentException.
        toYear = ZoneInfoCompiler.a(st.nextToken(), fromYear);
        if (toYear < fromYear) {
            throw new IllegalArgumentException();
        }

        toType = ZoneInfoCompiler.c(st.nextToken());

        // TimeOfYear consumes its own tokens, so it must be built after the type token and before
        // the savings token.
        time = new TimeOfYear(st);

        saveMillis = ZoneInfoCompiler.d(st.nextToken());

        letters = ZoneInfoCompiler.c(st.nextToken());
    }

    @Override
    public final String toString() {
        return "[Rule]\nName: " + name + "\nFromYear: " + fromYear + "\nToYear: " + toYear +
                "\nType: " + toType + '\n' + time + "SaveMillis: " + saveMillis + "\nLetterS: " + letters
                + '\n';
    }
}
