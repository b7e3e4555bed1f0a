// Stand-in for the shrunk name of Room's RoomDatabase and its Builder.
package c0;

import android.content.Context;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class m_2 {
    private f0.c_2 helper;
    private boolean mainThreadAllowed;

    public abstract h_2 c();

    public abstract f0.c_2 d(b_2 configuration);

    public abstract List e(LinkedHashMap autoMigrationSpecs);

    public abstract Set<Class<Object>> g();

    public abstract Map<Class<?>, List<Class<?>>> h();

    public void a() {
        if (!mainThreadAllowed && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    /** Opens the database on first use, which checks its schema. */
    public void b() {
        helper.q();
    }

    public f0.c_2 f() {
        return helper;
    }

    public void i() {
        helper.q().a.beginTransaction();
    }

    public void j() {
        helper.q().a.endTransaction();
    }

    public static class a_2 {
        private final Context context;
        private final Class<? extends m_2> type;
        private final String name;
        public boolean i_3;

        public a_2(Context context, Class<? extends m_2> type, String name) {
            this.context = context.getApplicationContext();
            this.type = type;
            this.name = name;
        }

        /**
         * No migrations, callbacks or query executors are set up here, unlike Room's builder.
         */
        public m_2 a() {
            final m_2 database;
            try {
                database = (m_2) Class.forName(type.getName() + "_Impl", true, type.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + type.getName(), e);
            }
            database.mainThreadAllowed = i_3;
            database.helper = database.d(new b_2(context, name, f0.c_2::new));
            database.c();
            return database;
        }
    }
}
