/*
 * Static argument check that hands the value and its parameter name to z0.a_2.e.
 */
package app.checks;

public final class NullChecks {
    /**
     * Refuses a null argument, naming the parameter.
     */
    public static void checkParameterNotNull(Object value, String name) {
        z0.a_2.e(value, name);
    }
}
