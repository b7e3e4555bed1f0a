// Stand-in for the shrunk name of Room's TableInfo and its Column.
package e0;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public final class a_2 {
    private final String name;
    private final Map<String, a_3> columns;
    private final Set<?> foreignKeys;
    private final Set<?> indices;

    public a_2(String name, Map<String, a_3> columns, Set<?> foreignKeys, Set<?> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** Reads the table as it stands: its columns, the tables its foreign keys refer to, its own indices. */
    public static a_2 a(g0.b_2 db, String table) {
        final String quoted = "`" + table.replace("`", "``") + "`";
        final Map<String, a_3> columns = new HashMap<>();
        try (Cursor c = db.a.rawQuery("PRAGMA table_info(" + quoted + ")", null)) {
            while (c.moveToNext()) {
                final String column = c.getString(c.getColumnIndexOrThrow("name"));
                columns.put(column, new a_3(column, c.getString(c.getColumnIndexOrThrow("type")),
                        c.getInt(c.getColumnIndexOrThrow("notnull")) != 0, c.getInt(c.getColumnIndexOrThrow("pk")),
                        c.getString(c.getColumnIndexOrThrow("dflt_value")), 2));
            }
        }
        final Set<String> foreignKeys = new HashSet<>();
        // Keeps only each foreign key's target table; Room also records its columns and actions.
        try (Cursor c = db.a.rawQuery("PRAGMA foreign_key_list(" + quoted + ")", null)) {
            while (c.moveToNext()) {
                foreignKeys.add(c.getString(c.getColumnIndexOrThrow("table")));
            }
        }
        final Set<String> indices = new HashSet<>();
        // Keeps only the names of indices with origin c; Room also records uniqueness and columns.
        try (Cursor c = db.a.rawQuery("PRAGMA index_list(" + quoted + ")", null)) {
            while (c.moveToNext()) {
                if ("c".equals(c.getString(c.getColumnIndexOrThrow("origin")))) {
                    indices.add(c.getString(c.getColumnIndexOrThrow("name")));
                }
            }
        }
        return new a_2(table, columns, foreignKeys, indices);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof a_2)) {
            return false;
        }
        final a_2 other = (a_2) o;
        return name.equals(other.name) && columns.equals(other.columns)
                && foreignKeys.equals(other.foreignKeys) && indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys, indices);
    }

    @Override
    public String toString() {
        return name + " columns=" + new TreeMap<>(columns).values() + " foreignKeys=" + foreignKeys + " indices=" + indices;
    }

    public static final class a_3 {
        private final String name;
        private final String type;
        private final boolean notNull;
        private final int primaryKeyPosition;
        private final String defaultValue;

        public a_3(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_3)) {
                return false;
            }
            final a_3 other = (a_3) o;
            // Types are compared as raw strings, so INT and INTEGER differ, whereas Room compares
            // their affinity. createdFrom is ignored, whereas Room uses it to decide when default
            // values must match.
            return name.equals(other.name) && Objects.equals(type, other.type) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition && Objects.equals(defaultValue, other.defaultValue);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, type, notNull, primaryKeyPosition, defaultValue);
        }

        @Override
        public String toString() {
            return name + " " + type + (notNull ? " NOT NULL" : "") + (primaryKeyPosition > 0 ? " PRIMARY KEY #" + primaryKeyPosition : "")
                    + (defaultValue != null ? " DEFAULT " + defaultValue : "");
        }
    }
}
