/*
 * Static entry points that forward to FileUtils: one gets a file's Uri, and the others create a
 * coroutine Job under a parent or cancel one with a cause.
 */
package app.utils;

import android.content.Context;
import android.net.Uri;

import app.coroutines.util.FileUtils;

import java.io.File;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class AppUtils {
    public static Uri getUriForFile(Context context, File file) {
        return FileUtils.getFileUri(context, file);
    }

    public static Job createJob(Job parent, int mask, Object marker) {
        return FileUtils.createJob(parent);
    }

    public static void cancelJob(Job job, CancellationException cause, int mask, Object marker) {
        FileUtils.cancelJob(job, cause);
    }
}
