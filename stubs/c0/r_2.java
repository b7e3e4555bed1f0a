// Stand-in for the shrunk name of Room's SharedSQLiteStatement.
package c0;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class r_2 {
    private final m_2 database;
    private final AtomicBoolean inUse = new AtomicBoolean();
    private f0.f_2 shared;

    public r_2(m_2 database) {
        this.database = database;
    }

    public abstract String c();

    /**
     * No main-thread check here, unlike Room's acquire.
     */
    public f0.f_2 a() {
        if (!inUse.compareAndSet(false, true)) {
            return compile();
        }
        if (shared == null) {
            shared = compile();
        }
        return shared;
    }

    public void d(f0.f_2 statement) {
        if (statement == shared) {
            inUse.set(false);
        } else {
            // Room's release does not close these.
            statement.a.close();
        }
    }

    private f0.f_2 compile() {
        return new f0.f_2(database.f().q().a.compileStatement(c()));
    }
}
