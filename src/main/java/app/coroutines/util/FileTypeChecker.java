/*
 * Classifies a file path by its name alone, without reading the file. Archives, documents and
 * ebooks are matched against fixed suffix lists, testing the path after lowercasing it in the
 * default locale. Images, videos and audio are matched by the MIME type that URLConnection guesses
 * from the name. The checkIf…Supported methods only delegate to the list checks, so editing a list
 * changes both the kind test and the support test. Every method is static and no state is shared
 * between calls.
 */
package app.coroutines.util;

import kotlin.jvm.internal.Intrinsics;

import java.net.URLConnection;
import java.util.Locale;

public final class FileTypeChecker {
    /**
     * Returns true for .rar, .zip, .7z, .iso, .tar.bz2 or .tar.gz, stopping at the first match.
     * For example, "Backup.ZIP" becomes "backup.zip" and matches at the second test. The order of
     * the tests does not change the result.
     */
    public static final boolean isArchive(String filePath) {
        // A null path fails here with an exception before any suffix is tested.
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        // The path is lowercased again before every test, so mixed-case names match the lowercase
        // suffixes.
        String lowerCase = filePath.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase, ".rar", false, 2)) {
            return true;
        }
        Locale locale2 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
        String lowerCase2 = filePath.toLowerCase(locale2);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase2, ".zip", false, 2)) {
            return true;
        }
        Locale locale3 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
        String lowerCase3 = filePath.toLowerCase(locale3);
        Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase3, ".7z", false, 2)) {
            return true;
        }
        Locale locale4 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale4, "getDefault()");
        String lowerCase4 = filePath.toLowerCase(locale4);
        Intrinsics.checkNotNullExpressionValue(lowerCase4, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase4, ".iso", false, 2)) {
            return true;
        }
        Locale locale5 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale5, "getDefault()");
        String lowerCase5 = filePath.toLowerCase(locale5);
        Intrinsics.checkNotNullExpressionValue(lowerCase5, "this as java.lang.String).toLowerCase(locale)");
        // The two-part suffixes are listed in full. A bare .tar, .gz or .bz2 is not in the list,
        // so "data.gz" returns false.
        if (Strings.endsWith(lowerCase5, ".tar.bz2", false, 2)) {
            return true;
        }
        Locale locale6 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale6, "getDefault()");
        String lowerCase6 = filePath.toLowerCase(locale6);
        Intrinsics.checkNotNullExpressionValue(lowerCase6, "this as java.lang.String).toLowerCase(locale)");
        // The last test's result is returned directly, so a path that matches no suffix yields
        // false.
        return Strings.endsWith(lowerCase6, ".tar.gz", false, 2);
    }

    /**
     * Returns true for .doc, .docx, .xls, .xlsx, .ppt or .pptx. Each four-letter form needs its
     * own test, because ".docx" does not end with ".doc".
     */
    public static final boolean isDocument(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowerCase = filePath.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase, ".doc", false, 2)) {
            return true;
        }
        Locale locale2 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
        String lowerCase2 = filePath.toLowerCase(locale2);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase2, ".docx", false, 2)) {
            return true;
        }
        Locale locale3 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
        String lowerCase3 = filePath.toLowerCase(locale3);
        Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase3, ".xls", false, 2)) {
            return true;
        }
        Locale locale4 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale4, "getDefault()");
        String lowerCase4 = filePath.toLowerCase(locale4);
        Intrinsics.checkNotNullExpressionValue(lowerCase4, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase4, ".xlsx", false, 2)) {
            return true;
        }
        Locale locale5 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale5, "getDefault()");
        String lowerCase5 = filePath.toLowerCase(locale5);
        Intrinsics.checkNotNullExpressionValue(lowerCase5, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase5, ".ppt", false, 2)) {
            return true;
        }
        Locale locale6 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale6, "getDefault()");
        String lowerCase6 = filePath.toLowerCase(locale6);
        Intrinsics.checkNotNullExpressionValue(lowerCase6, "this as java.lang.String).toLowerCase(locale)");
        return Strings.endsWith(lowerCase6, ".pptx", false, 2);
    }

    /**
     * Counts .txt and .pdf as ebooks, along with .epub, .mobi, .azw3 and .azw. ".azw3" is tested
     * separately because it does not end with ".azw".
     */
    public static final boolean isEbook(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowerCase = filePath.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase, ".txt", false, 2)) {
            return true;
        }
        Locale locale2 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
        String lowerCase2 = filePath.toLowerCase(locale2);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase2, ".pdf", false, 2)) {
            return true;
        }
        Locale locale3 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
        String lowerCase3 = filePath.toLowerCase(locale3);
        Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase3, ".epub", false, 2)) {
            return true;
        }
        Locale locale4 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale4, "getDefault()");
        String lowerCase4 = filePath.toLowerCase(locale4);
        Intrinsics.checkNotNullExpressionValue(lowerCase4, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase4, ".mobi", false, 2)) {
            return true;
        }
        Locale locale5 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale5, "getDefault()");
        String lowerCase5 = filePath.toLowerCase(locale5);
        Intrinsics.checkNotNullExpressionValue(lowerCase5, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase5, ".azw3", false, 2)) {
            return true;
        }
        Locale locale6 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale6, "getDefault()");
        String lowerCase6 = filePath.toLowerCase(locale6);
        Intrinsics.checkNotNullExpressionValue(lowerCase6, "this as java.lang.String).toLowerCase(locale)");
        return Strings.endsWith(lowerCase6, ".azw", false, 2);
    }

    /**
     * For example, "Photo.PNG" is looked up as "photo.png", whose guessed type starts with
     * "image/", so this returns true.
     */
    public static final boolean isImage(String filePath) {
        return mimeTypeStartsWith(filePath, "image/");
    }

    /**
     * The same lookup is used, but the guessed type must start with "video/".
     */
    public static final boolean isVideo(String filePath) {
        return mimeTypeStartsWith(filePath, "video/");
    }

    public static final boolean isAudio(String filePath) {
        return mimeTypeStartsWith(filePath, "audio/");
    }

    /**
     * The media kinds follow the MIME type guessed from the name's extension; an unknown extension
     * is none of them.
     */
    private static boolean mimeTypeStartsWith(String filePath, String prefix) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        // The name is lowercased before the lookup, as in the list checks. When no type is found
        // the lookup yields null, and the null guard below turns that into false rather than
        // calling startsWith on null.
        String mimeType = URLConnection.guessContentTypeFromName(filePath.toLowerCase(Locale.getDefault()));
        return mimeType != null && mimeType.startsWith(prefix);
    }

    /**
     * Support means membership in isDocument's list; there is no separate support list.
     */
    public static final boolean checkIfDocumentSupported(String filePath) {
        return isDocument(filePath);
    }

    /**
     * Defined by isEbook's suffix list.
     */
    public static final boolean checkIfEbookSupported(String filePath) {
        return isEbook(filePath);
    }

    /**
     * Defined by isArchive's suffix list.
     */
    public static final boolean checkIfArchiveSupported(String filePath) {
        return isArchive(filePath);
    }
}
