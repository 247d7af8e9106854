package app.coroutines.util;

/**
 * The suffix test of FileTypeChecker, in the call form that it uses.
 */
public final class Strings {
    public static boolean endsWith(String text, String suffix, boolean ignoreCase, int mask) {
        return FileUtils.endsWith(text, suffix, ignoreCase, mask);
    }
}
