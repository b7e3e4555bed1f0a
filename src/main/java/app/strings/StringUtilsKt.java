/*
 * Static string helpers for substring search, null-tolerant case-insensitive equality, finding a
 * dot and testing a prefix.
 */
package app.strings;

import app.checks.NullChecks;

public class StringUtilsKt extends StringUtilsBase {
    public static boolean containsText(String text, String substring) {
        return text.indexOf(substring, 0) >= 0;
    }

    public static final boolean equalsIgnoreCaseNullable(String first, String second) {
        // Two nulls count as equal, while a null paired with a non-null never does.
        if (first == null) {
            return second == null;
        }
        return first.equalsIgnoreCase(second);
    }

    // bit 2 of the mask selects the default start index 0
    public static int indexOfDot(String text, int startIndex, int defaultsMask) {
        // Mask 2 with startIndex 5 searches from 0, mask 0 searches from 5, and text with no dot
        // gives -1.
        return text.indexOf('.', (defaultsMask & 2) != 0 ? 0 : startIndex);
    }

    public static boolean startsWithPrefix(String text, String prefix) {
        NullChecks.checkParameterNotNull(text, "<this>");
        return text.startsWith(prefix);
    }
}
