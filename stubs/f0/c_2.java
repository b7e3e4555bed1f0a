// Stand-in for the shrunk name of SupportSQLiteOpenHelper with its Configuration and Factory, over android.database.sqlite.SQLiteOpenHelper.
package f0;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c_2 extends SQLiteOpenHelper {
    private final c0.n_2 callback;

    public c_2(b_2 configuration) {
        // The version is always 1, so onUpgrade never runs; Room's helper passes the schema
        // version.
        super(configuration.a, configuration.b, null, 1);
        this.callback = configuration.c;
    }

    public g0.b_2 q() {
        return new g0.b_2(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.b(new g0.b_2(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.c(new g0.b_2(db));
    }

    public static final class b_2 {
        final Context a;
        final String b;
        final c0.n_2 c;

        public b_2(Context a, String b, c0.n_2 c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    public interface c_3 {
        c_2 a(b_2 configuration);
    }
}
