/*
 * Deletes each entry in the fragment's selectedForDelete list and keeps its currentFiles list in
 * step. In sent mode an item is only removed from the view model's sent list and from
 * currentFiles, and its file stays on disk. Otherwise an existing file is deleted; on success its
 * entry leaves currentFiles, and a media scan broadcast follows either way. The first exception
 * ends the loop, and items handled before it stay changed.
 */
package app.filelist.updates;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.Iterator;
import java.util.Objects;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

// Deletes the selected files, or drops them from the sent list, in the background
public final class DeleteSelectedDataJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Gives access to the fragment (its activity field) whose lists are read and changed.
     */
    public final ActivityCoroutineScope task;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Ignores the scope argument and runs the body at once on a new instance that shares the
        // same task.
        new DeleteSelectedDataJob(task, (kotlin.coroutines.Continuation) continuation).invokeSuspend(kotlin.Unit.INSTANCE);
        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FileUtils.throwOnFailure(result);
        try {
            NestedFilesFragment activity = task.activity;
            for (FileItem item : activity.selectedForDelete) {
                // Reset for each item; the search below counts up from 0 and ends at -1 when
                // nothing matches.
                int index = 0;
                if (activity.isFromSent) {
                    task.activity.fileViewModel.removeSentFile(item.path);
                    Iterator<FileItem> iterator = task.activity.currentFiles.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        // Objects.equals lets a null path match a null path. Example: currentFiles
                        // paths [a, b, c] and item b give index 1.
                        if (Objects.equals(iterator.next().path, item.path)) {
                            break;
                        }
                        index++;
                    }
                    if (index != -1) {
                        Log.i("restartAgain", "doInBackground: image yes 111 ");
                        // Removal by index drops only the first matching entry, so duplicates of
                        // the same path stay.
                        task.activity.currentFiles.remove(index);
                        continue;
                    }
                    Log.i("restartAgain", "doInBackground: image yes 222 ");
                    continue;
                }
                File file = new File(item.path);
                // A missing file is skipped with no list change and no broadcast.
                if (file.exists()) {
                    // If delete returns false the entry stays in currentFiles, but the broadcast
                    // below is still sent.
                    boolean deleted = file.delete();
                    if (deleted) {
                        Log.i("deletedOrNot", "doInBackground: " + deleted);
                        Iterator<FileItem> iterator = task.activity.currentFiles.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (Objects.equals(iterator.next().path, item.path)) {
                                break;
                            }
                            index++;
                        }
                        if (index != -1) {
                            task.activity.currentFiles.remove(index);
                        }
                    }
                    // Refreshing the Media Store
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    // The URI uses the file scheme built from the local path.
                    intent.setData(Uri.fromFile(file));
                    task.activity.getFinalContext().sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            // Any failure is only logged; the remaining items are not processed.
            Log.i("exceptionImageAdapter", "doInBackground: " + e);
        }
        return "GotResult";
    }

    public DeleteSelectedDataJob(ActivityCoroutineScope task, kotlin.coroutines.Continuation<? super DeleteSelectedDataJob> completion) {
        // Arity 2 matches the two-argument invoke.
        super(2, (kotlin.coroutines.Continuation) completion);
        this.task = task;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // The value argument is unused; each new instance shares the same task.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new DeleteSelectedDataJob(task, (kotlin.coroutines.Continuation) completion);
    }
}
