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
public final class DeleteSelectedDataJob extends g.h.j.a.h_2 implements g.j.a.p {
    public final DeleteSelectedData task;

    @Override
    public Object d(Object scope, Object continuation) {
        new DeleteSelectedDataJob(task, (g.h.d_2) continuation).g(g.f_2.a);
        return "GotResult";
    }

    @Override
    public final Object g(Object result) {
        FileUtils.throwOnFailure(result);
        try {
            LocNestFileFrag activity = task.activity;
            for (FileItem item : activity.selectedForDelete) {
                int index = 0;
                if (LocNestFileFrag.isFromSent) {
                    task.activity.senderViewModel.removeSentFile(item.path);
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
                        Log.i("restartAgain", "doInBackground: image yes 111 ");
                        task.activity.currentFiles.remove(index);
                        continue;
                    }
                    Log.i("restartAgain", "doInBackground: image yes 222 ");
                    continue;
                }
                File file = new File(item.path);
                if (file.exists()) {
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
                    intent.setData(Uri.fromFile(file));
                    task.activity.getFinalContext().sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", "doInBackground: " + e);
        }
        return "GotResult";
    }

    public DeleteSelectedDataJob(DeleteSelectedData task, g.h.d_2<? super DeleteSelectedDataJob> completion) {
        super(2, (g.h.d_2) completion);
        this.task = task;
    }

    @Override
    public final g.h.d_2<g.f_2> a(Object value, g.h.d_2<?> completion) {
        return (g.h.d_2<g.f_2>) (g.h.d_2) new DeleteSelectedDataJob(task, (g.h.d_2) completion);
    }
}
