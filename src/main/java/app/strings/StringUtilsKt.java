package app.strings;

import app.checks.NullChecks;

public class StringUtilsKt extends StringUtilsBase {
    public static boolean containsText(String text, String substring) {
        // An empty substring is found at index 0, so it always counts as contained.
        return text.indexOf(substring, 0) >= 0;
    }

    public static final boolean equalsIgnoreCaseNullable(String str, String str2) {
        if (str == null) {
            // Two nulls count as equal; null against any string does not.
            return str2 == null;
        }
        return str.equalsIgnoreCase(str2);
    }

    // bit 2 of the mask selects the default start index 0
    public static int indexOfDot(String str, int i, int i2) {
        return str.indexOf('.', (i2 & 2) != 0 ? 0 : i);
    }

    public static boolean startsWithPrefix(String str, String str2) {
        // Only the receiver is checked here; the prefix goes straight to startsWith.
        NullChecks.checkParameterNotNull(str, "<this>");
        return str.startsWith(str2);
    }
}
