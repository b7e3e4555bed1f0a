// Stand-in for the shrunk name of Room's RoomSQLiteQuery.
package c0;

import java.util.Arrays;

public final class o_2 {
    public final String a;
    public final Object[] b;

    private o_2(int argCount, String sql) {
        this.a = sql;
        this.b = new Object[argCount];
    }

    /**
     * Always a new query; Room's version reuses pooled ones.
     */
    public static o_2 t(int argCount, String sql) {
        return new o_2(argCount, sql);
    }

    public void n(int index) {
        b[index - 1] = null;
    }

    public void g(int index, String value) {
        b[index - 1] = value;
    }

    public void i(int index, long value) {
        b[index - 1] = value;
    }

    public void u() {
        Arrays.fill(b, null);
    }
}
