/*
 * Declares the package entry operations: list all, insert, and delete or find by user id and
 * package name.
 */
package app.dao;

import java.util.ArrayList;

public interface PackageDataDao {
    ArrayList getAll();

    void insert(PackageData packageData);

    void deletePackage(int userId, String packageName);

    PackageData find(int userId, String packageName);
}
