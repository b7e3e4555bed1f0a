/*
 * Holds one blacklisted keyword; toString returns the keyword itself, which may be null.
 */
package app.dao;

public final class BlacklistRecord {
    public String keyword;

    public BlacklistRecord(String keyword) {
        this.keyword = keyword;
    }
    public BlacklistRecord() {}

    @Override
    public final String toString() {
        return keyword;
    }
}
