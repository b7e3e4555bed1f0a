// Stand-in for the shrunk name of Room's RoomOpenHelper with its Delegate and ValidationResult.
package c0;

public final class n_2 {
    private final a_2 delegate;

    public n_2(c0.b_2 configuration, a_2 delegate) {
        this.delegate = delegate;
    }

    public void b(g0.b_2 db) {
        delegate.b(db);
    }

    /**
     * Validates on every open, where Room's helper first compares a stored identity hash.
     */
    public void c(g0.b_2 db) {
        final b_2 result = delegate.a(db);
        if (!result.a) {
            throw new IllegalStateException("Database schema does not match: " + result.b);
        }
    }

    public abstract static class a_2 {
        public abstract b_2 a(g0.b_2 db);

        public abstract void b(g0.b_2 db);
    }

    public static final class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean a, String b) {
            this.a = a;
            this.b = b;
        }
    }
}
