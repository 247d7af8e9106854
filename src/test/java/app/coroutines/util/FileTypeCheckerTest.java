/*
 * Checks FileTypeChecker's suffix-based classification on sample paths, including upper-case
 * suffixes, a double suffix and names with no dot before the suffix text.
 */
package app.coroutines.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileTypeCheckerTest {

    /**
     * Tries the predicates in a fixed order, document first and audio last, so the first one that
     * matches decides the kind.
     */
    private static String kind(String path) {
        if (FileTypeChecker.isDocument(path)) return "document";
        if (FileTypeChecker.isEbook(path)) return "ebook";
        if (FileTypeChecker.isArchive(path)) return "archive";
        if (FileTypeChecker.isImage(path)) return "image";
        if (FileTypeChecker.isVideo(path)) return "video";
        if (FileTypeChecker.isAudio(path)) return "audio";
        return "none";
    }

    @Test
    public void classifiesBySuffixWhateverTheCase() {
        // "tar.gz.bin" and "docx" contain suffix text without ending in that suffix, so both must
        // classify as none.
        String[][] cases = {
                {"/sdcard/Report.DOCX", "document"}, {"/sdcard/sheet.xls", "document"},
                {"/sdcard/Book.epub", "ebook"}, {"/sdcard/notes.txt", "ebook"}, {"/sdcard/a.azw3", "ebook"},
                {"/sdcard/BACKUP.RAR", "archive"}, {"/sdcard/src.tar.gz", "archive"}, {"/sdcard/disk.iso", "archive"},
                {"/sdcard/photo.JPG", "image"}, {"/sdcard/clip.mp4", "video"}, {"/sdcard/song.mp3", "audio"},
                {"/sdcard/tar.gz.bin", "none"}, {"/sdcard/docx", "none"}, {"/sdcard/noext", "none"},
        };
        // The path is the assertion message, so a failure names the case that broke.
        for (String[] c : cases) assertEquals(c[0], c[1], kind(c[0]));
    }
}
