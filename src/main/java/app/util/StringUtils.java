/*
 * Forwards a string comparison, with its ignoreCase flag, to FileUtils.equalsIgnoreCase.
 */
package app.util;

import app.coroutines.util.FileUtils;

public final class StringUtils {
    public static boolean equals(String text, String other, boolean ignoreCase) {
        return FileUtils.equalsIgnoreCase(text, other, ignoreCase);
    }
}
