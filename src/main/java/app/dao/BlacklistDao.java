/*
 * Declares the blacklist keyword operations: read every record, count them, insert one and clear
 * the table.
 */
package app.dao;

import java.util.ArrayList;

public interface BlacklistDao {
    ArrayList<BlacklistRecord> getAll();

    int count();

    void insert(BlacklistRecord record);

    void deleteAll();
}
