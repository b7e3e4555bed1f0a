// Stand-in for the shrunk name of SupportSQLiteDatabase, over android.database.sqlite.SQLiteDatabase.
package g0;

import android.database.sqlite.SQLiteDatabase;

public final class b_2 {
    public final SQLiteDatabase a;

    public b_2(SQLiteDatabase a) {
        this.a = a;
    }

    public void j() {
        a.setTransactionSuccessful();
    }
}
