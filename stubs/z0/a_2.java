// Stand-in for the shrunk name of Kotlin's null-check intrinsics, which no registry serves under it.
package z0;

public class a_2 {
    /** Refuses a null value. */
    public static void b(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Refuses a null result of the named expression. */
    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Refuses a null value for the named parameter. */
    public static void e(Object value, String parameter) {
        if (value == null) {
            // The message names only the parameter; Kotlin's Intrinsics also names the calling
            // class and method.
            throw new NullPointerException("Parameter specified as non-null is null: " + parameter);
        }
    }
}
