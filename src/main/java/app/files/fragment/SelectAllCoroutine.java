/*
 * Coroutine body that selects or deselects every file in the fragment's allFiles, matching files
 * by path. When task.selectAll is true, each file not yet in checkedFiles is flagged, appended to
 * checkedFiles, removed from uncheckedFiles if present there, and added to task.items. When it is
 * false, each file is removed from checkedFiles if present and ensured to sit in uncheckedFiles
 * with a cleared flag. Exceptions stop the pass and are logged, and the result is always the same
 * string.
 */
package app.files.fragment;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collection;

@DebugMetadata(f = "NestedFile11Frag.kt", l = {}, m = "invokeSuspend", c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.locFileEleven.NestedFile11Frag$Companion$SelectAllData$doInBackground$2")
public final class SelectAllCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SelectAllTask task;
    public SelectAllCoroutine(SelectAllTask task, Continuation<? super SelectAllCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        FileUtils.throwOnFailure($result);
        try {
            if (task.selectAll) {
                for (FileItem item : task.activity.allFiles) {
                    FileItem fileEl = item;
                    NestedFilesFragment nestedFilesFragment = task.activity;
                    ArrayList<FileItem> arrayList = nestedFilesFragment.checkedFiles;
                    boolean alreadyChecked = false;
                    // An ArrayList is always a Collection, so this only skips the scan when the
                    // list is empty, leaving alreadyChecked false.
                    if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
                        for (FileItem it2 : arrayList) {
                            // Matching is by path, not by object; areEqual also treats two null
                            // paths as equal.
                            if (Intrinsics.areEqual(it2.path, fileEl.path)) {
                                alreadyChecked = true;
                                break;
                            }
                        }
                    }
                    if (!alreadyChecked) {
                        fileEl.selected = (true);
                        task.activity.checkedFiles.add(fileEl);
                        NestedFilesFragment nestedFilFragm = task.activity;
                        // For example, if uncheckedFiles holds paths a, b and c and this file's
                        // path is b, the index is 1, and removal leaves a and c.
                        int index = -1;
                        for (int pos = 0; pos < nestedFilFragm.uncheckedFiles.size(); pos++) {
                            if (Intrinsics.areEqual(nestedFilFragm.uncheckedFiles.get(pos).path, fileEl.path)) {
                                index = pos;
                                break;
                            }
                        }
                        if (index != -1) {
                            NestedFilesFragment nestedFragm = task.activity;
                            // Removes by position, using the index found by the path scan.
                            nestedFragm.uncheckedFiles.remove(index);
                        }
                        // Only newly checked files reach task.items, so a second select-all adds
                        // nothing for files that are already checked.
                        task.items.add(fileEl);
                    }
                }
            } else {
                for (FileItem item : task.activity.allFiles) {
                    FileItem eachElement = item;
                    NestedFilesFragment chkRemove = task.activity;
                    int index = -1;
                    for (int pos = 0; pos < chkRemove.checkedFiles.size(); pos++) {
                        if (Intrinsics.areEqual(chkRemove.checkedFiles.get(pos).path, eachElement.path)) {
                            index = pos;
                            break;
                        }
                    }
                    if (index != -1) {
                        eachElement.selected = (false);
                        // Removes via the object found at the matched index, so checkedFiles
                        // shrinks by one entry per matched file.
                        task.activity.checkedFiles.remove(task.activity.checkedFiles.get(index));
                    }
                    NestedFilesFragment nestedFilesFragment = task.activity;
                    int indexUncheck = -1;
                    for (int pos = 0; pos < nestedFilesFragment.uncheckedFiles.size(); pos++) {
                        if (Intrinsics.areEqual(nestedFilesFragment.uncheckedFiles.get(pos).path, eachElement.path)) {
                            indexUncheck = pos;
                            break;
                        }
                    }
                    // If the path is already unchecked, the flag cleared is the existing entry's.
                    // eachElement itself was cleared only in the earlier step, and only if it was
                    // in checkedFiles.
                    if (indexUncheck != -1) {
                        NestedFilesFragment nestedFilesFragment2 = task.activity;
                        nestedFilesFragment2.uncheckedFiles.get(indexUncheck).selected = false;
                    } else {
                        eachElement.selected = (false);
                        // Appending only when no path match was found keeps uncheckedFiles free of
                        // duplicates for files handled here.
                        task.activity.uncheckedFiles.add(eachElement);
                    }
                }
            }
        }
        catch (Exception e) {
            Log.i("exceptionImageAdapter", Intrinsics.stringPlus("doInBackground: ", e));
        }
        return "GotResult";
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SelectAllCoroutine(this.task, (Continuation<? super SelectAllCoroutine>) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((SelectAllCoroutine) (Continuation) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
