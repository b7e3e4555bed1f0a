package s0;

public class c_2 extends b.a_2 {

    /**
     * Copies source[startIndex, endIndex) to destination at destinationOffset; e.g. 2..5 copies
     * three elements.
     */
    public static final void o(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        z0.a_2.e(source, "<this>");
        z0.a_2.e(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    // Joins the elements with ", "; text and null are appended as they are, characters as single chars.
    public static String p(Object[] array) {
        final StringBuilder builder = new StringBuilder();
        // Only the joined elements, with no prefix or postfix; an empty array gives "".
        int count = 0;
        for (Object element : array) {
            boolean isText = true;
            // The separator precedes every element but the first, so {a, b} gives "a, b".
            if (++count > 1) {
                builder.append(", ");
            }
            // A null element keeps isText true and is appended as the text "null".
            if (element != null) {
                isText = element instanceof CharSequence;
            }
            final CharSequence text;
            if (isText) {
                text = (CharSequence)element;
            } else {
                if (element instanceof Character) {
                    builder.append(((Character)element).charValue());
                    continue;
                }
                // Other objects go through String.valueOf, e.g. 42 becomes "42".
                text = String.valueOf(element);
            }
            builder.append(text);
        }
        final String result = builder.toString();
        z0.a_2.d(result, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
        return result;
    }

}
