package app.coroutines.util;

import g.j.b.d_2;

import java.util.Locale;

/**
 * Each test lowercases the path with the default locale at call time, so case matching follows
 * that locale's rules.
 */
public final class FileTypeChecker {
    /**
     * True for rar, zip, 7z and iso paths, plus the two compound tar forms below.
     */
    public static final boolean isArchive(String filePath) {
        d_2.e(filePath, "filePath");
        Locale locale = Locale.getDefault();
        d_2.d(locale, "getDefault()");
        String lowerCase = filePath.toLowerCase(locale);
        d_2.d(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        // Lowercasing first makes "BACKUP.RAR" test as "backup.rar", so the suffix literals must
        // stay lowercase.
        if (Strings.endsWith(lowerCase, ".rar", false, 2)) {
            return true;
        }
        Locale locale2 = Locale.getDefault();
        d_2.d(locale2, "getDefault()");
        String lowerCase2 = filePath.toLowerCase(locale2);
        d_2.d(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase2, ".zip", false, 2)) {
            return true;
        }
        Locale locale3 = Locale.getDefault();
        d_2.d(locale3, "getDefault()");
        String lowerCase3 = filePath.toLowerCase(locale3);
        d_2.d(lowerCase3, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase3, ".7z", false, 2)) {
            return true;
        }
        Locale locale4 = Locale.getDefault();
        d_2.d(locale4, "getDefault()");
        String lowerCase4 = filePath.toLowerCase(locale4);
        d_2.d(lowerCase4, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase4, ".iso", false, 2)) {
            return true;
        }
        Locale locale5 = Locale.getDefault();
        d_2.d(locale5, "getDefault()");
        String lowerCase5 = filePath.toLowerCase(locale5);
        d_2.d(lowerCase5, "this as java.lang.String).toLowerCase(locale)");
        // Only the compound forms are listed; a path ending in plain .tar, .gz or .bz2 reaches
        // none of these tests.
        if (Strings.endsWith(lowerCase5, ".tar.bz2", false, 2)) {
            return true;
        }
        Locale locale6 = Locale.getDefault();
        d_2.d(locale6, "getDefault()");
        String lowerCase6 = filePath.toLowerCase(locale6);
        d_2.d(lowerCase6, "this as java.lang.String).toLowerCase(locale)");
        return Strings.endsWith(lowerCase6, ".tar.gz", false, 2);
    }

    /**
     * Covers the word, spreadsheet and slide suffixes, each in both old and x form.
     */
    public static final boolean isDocument(String filePath) {
        d_2.e(filePath, "filePath");
        Locale locale = Locale.getDefault();
        d_2.d(locale, "getDefault()");
        String lowerCase = filePath.toLowerCase(locale);
        d_2.d(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase, ".doc", false, 2)) {
            return true;
        }
        Locale locale2 = Locale.getDefault();
        d_2.d(locale2, "getDefault()");
        String lowerCase2 = filePath.toLowerCase(locale2);
        d_2.d(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
        // ".docx" does not end in ".doc", so both suffixes need their own test; the same holds for
        // xls/xlsx and ppt/pptx.
        if (Strings.endsWith(lowerCase2, ".docx", false, 2)) {
            return true;
        }
        Locale locale3 = Locale.getDefault();
        d_2.d(locale3, "getDefault()");
        String lowerCase3 = filePath.toLowerCase(locale3);
        d_2.d(lowerCase3, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase3, ".xls", false, 2)) {
            return true;
        }
        Locale locale4 = Locale.getDefault();
        d_2.d(locale4, "getDefault()");
        String lowerCase4 = filePath.toLowerCase(locale4);
        d_2.d(lowerCase4, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase4, ".xlsx", false, 2)) {
            return true;
        }
        Locale locale5 = Locale.getDefault();
        d_2.d(locale5, "getDefault()");
        String lowerCase5 = filePath.toLowerCase(locale5);
        d_2.d(lowerCase5, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase5, ".ppt", false, 2)) {
            return true;
        }
        Locale locale6 = Locale.getDefault();
        d_2.d(locale6, "getDefault()");
        String lowerCase6 = filePath.toLowerCase(locale6);
        d_2.d(lowerCase6, "this as java.lang.String).toLowerCase(locale)");
        return Strings.endsWith(lowerCase6, ".pptx", false, 2);
    }

    /**
     * A .pdf or .txt path counts as an ebook here; isDocument has no test for either.
     */
    public static final boolean isEbook(String filePath) {
        d_2.e(filePath, "filePath");
        Locale locale = Locale.getDefault();
        d_2.d(locale, "getDefault()");
        String lowerCase = filePath.toLowerCase(locale);
        d_2.d(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase, ".txt", false, 2)) {
            return true;
        }
        Locale locale2 = Locale.getDefault();
        d_2.d(locale2, "getDefault()");
        String lowerCase2 = filePath.toLowerCase(locale2);
        d_2.d(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase2, ".pdf", false, 2)) {
            return true;
        }
        Locale locale3 = Locale.getDefault();
        d_2.d(locale3, "getDefault()");
        String lowerCase3 = filePath.toLowerCase(locale3);
        d_2.d(lowerCase3, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase3, ".epub", false, 2)) {
            return true;
        }
        Locale locale4 = Locale.getDefault();
        d_2.d(locale4, "getDefault()");
        String lowerCase4 = filePath.toLowerCase(locale4);
        d_2.d(lowerCase4, "this as java.lang.String).toLowerCase(locale)");
        if (Strings.endsWith(lowerCase4, ".mobi", false, 2)) {
            return true;
        }
        Locale locale5 = Locale.getDefault();
        d_2.d(locale5, "getDefault()");
        String lowerCase5 = filePath.toLowerCase(locale5);
        d_2.d(lowerCase5, "this as java.lang.String).toLowerCase(locale)");
        // ".azw3" and ".azw" are separate suffixes, so each needs its own test; order between them
        // does not change the result.
        if (Strings.endsWith(lowerCase5, ".azw3", false, 2)) {
            return true;
        }
        Locale locale6 = Locale.getDefault();
        d_2.d(locale6, "getDefault()");
        String lowerCase6 = filePath.toLowerCase(locale6);
        d_2.d(lowerCase6, "this as java.lang.String).toLowerCase(locale)");
        return Strings.endsWith(lowerCase6, ".azw", false, 2);
    }
}
