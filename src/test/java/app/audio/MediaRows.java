/*
 * A ContentProvider that serves rows held in memory: tests add rows under a content path with add,
 * and query returns the rows for a URI's path as a MatrixCursor, in the order they were added.
 */
package app.audio;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** MediaStore stand-in for the picker tests: rows by content path, in insertion order. */
public class MediaRows extends ContentProvider {
    /**
     * Static, so every provider instance and every test shares these rows. Keyed by URI path, for
     * example "/external/audio/media". Callers clear it themselves.
     */
    public static final Map<String, List<Map<String, Object>>> rows = new HashMap<>();

    /**
     * keyValues alternates column name and value. A non-String name throws ClassCastException, and
     * an odd count throws ArrayIndexOutOfBoundsException on the last name.
     */
    public static void add(String table, Object... keyValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) row.put((String) keyValues[i], keyValues[i + 1]);
        rows.computeIfAbsent(table, k -> new ArrayList<>()).add(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // A null projection falls back to the three audio columns.
        String[] columns = projection != null ? projection : new String[] {"_data", "album", "album_id"};
        MatrixCursor cursor = new MatrixCursor(columns);
        // selection, args and sort are ignored. A path with no rows gives an empty cursor.
        for (Map<String, Object> row : rows.getOrDefault(uri.getPath(), new ArrayList<>())) {
            Object[] values = new Object[columns.length];
            // A column a row does not hold comes back as null.
            for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    /**
     * Only query returns data. The other operations return null or 0 and change nothing.
     */
    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
