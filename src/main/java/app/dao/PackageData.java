/*
 * Holds one package entry: name, user id and an optional label. The DAO writes and reads only
 * those three columns, so icon is still null on loaded objects.
 */
package app.dao;

import android.graphics.drawable.Drawable;

public final class PackageData {
    public String packageName;

    public int userId;

    public String label;

    public Drawable icon;

    public PackageData() {}

    public PackageData(int userId, String packageName, String label) {
        this.packageName = packageName;
        this.userId = userId;
        this.label = label;
    }

    /**
     * Uses the label when it is present and the package name otherwise. For example, a null label,
     * name pkg.one and user 10 give "pkg.one (10)".
     */
    @Override
    public final String toString() {
        return new StringBuilder().append(this.label != null? this.label: this.packageName).append(" (").append(userId).append(')').toString();
    }
}
