/*
 * Holds a pattern for package listing lines and reads a UserHandle's id. For example,
 * package:com.example.chat uid:10123 yields com.example.chat and 10123.
 */
package app.util;

import android.os.UserHandle;

import java.util.regex.Pattern;

public final class UserIdUtils {
    /**
     * A line of `pm list packages -U`: the package name is group 1 and its uid group 2.
     */
    public static final Pattern PACKAGE_LINE_PATTERN = Pattern.compile("package:(\\S+)\\s+uid:(\\d+)");

    public static int getIdForHandle(UserHandle handle) {
        return handle.getIdentifier();
    }
}
