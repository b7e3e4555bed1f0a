// Stand-in for the shrunk name of SupportSQLiteStatement, over android.database.sqlite.SQLiteStatement.
package f0;

import android.database.sqlite.SQLiteStatement;

public final class f_2 {
    public final SQLiteStatement a;

    public f_2(SQLiteStatement a) {
        this.a = a;
    }

    public void n(int index) {
        a.bindNull(index);
    }

    public void g(int index, String value) {
        a.bindString(index, value);
    }

    public void i(int index, long value) {
        a.bindLong(index, value);
    }

    public int k() {
        return a.executeUpdateDelete();
    }

    public long r() {
        return a.executeInsert();
    }
}
