// Stand-in for the shrunk name of Room's InvalidationTracker.
package c0;

import java.util.Map;

public final class h_2 {
    final String[] tables;

    /**
     * Only stores table names; Room's tracker also notifies observers of changes.
     */
    public h_2(m_2 database, Map shadowTables, Map viewTables, String... tables) {
        this.tables = tables;
    }
}
