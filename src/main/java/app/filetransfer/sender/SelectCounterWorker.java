/*
 * Coroutine body that applies a batch selection or deselection from the send screen to the
 * activity's selection. The owner supplies the batch (selectedImages), the direction (selecting),
 * a scratch set and the activity. The activity's selectedPaths guards against duplicates, while
 * selectedItems holds FileInfo entries with the running total size kept on entry 0. invokeSuspend
 * does all the work synchronously and returns "GotResult", whether it finished or logged an
 * exception.
 */
package app.filetransfer.sender;

import android.util.Log;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

import app.coroutines.util.FileUtils;
import app.filelist.FileInfo;

import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity$Companion$SelectCounterCoroutine$doInBackground$2", f = "LocSendActivity.kt", l = {}, m = "invokeSuspend")
public final class SelectCounterWorker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectCounter owner;

    public SelectCounterWorker(SelectCounter selectCounter, Continuation<? super SelectCounterWorker> completion) {
        super(2, (Continuation) completion);
        this.owner = selectCounter;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each call gives a fresh instance bound to the same owner, as the coroutine runtime
        // expects from create.
        return (Continuation<Unit>) (Continuation) new SelectCounterWorker(this.owner, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh copy straight away and discards its result, so callers always get
        // "GotResult".
        new SelectCounterWorker(this.owner, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FileUtils.throwOnFailure(result);
        try {
            int sixty;
            if (this.owner.selecting) {
                // Index of the last batch item; for an empty batch it is -1, and the loop below is
                // skipped.
                int size = this.owner.selectedImages.size() - 1;
                sixty = 0;
                if (sixty <= size) {
                    while (true) {
                        int i = sixty + 1;
                        // A FileInfo copy is built for every item, but it is stored only if the
                        // path turns out to be new.
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setName(this.owner.selectedImages.get(sixty).name);
                        fileInfo.setPath(this.owner.selectedImages.get(sixty).path);
                        fileInfo.setMimeType(this.owner.selectedImages.get(sixty).mimeType);
                        fileInfo.isDirectory = this.owner.selectedImages.get(sixty).isDirectory;
                        boolean hasThumbnail = this.owner.selectedImages.get(sixty).hasThumbnail;
                        fileInfo.size = this.owner.selectedImages.get(sixty).size;
                        // An empty subtitle leaves the FileInfo default in place.
                        if (this.owner.selectedImages.get(sixty).subtitle.length() > 0) {
                            String str = this.owner.selectedImages.get(sixty).subtitle;
                            fileInfo.subtitle = str;
                        }
                        if (this.owner.selectedImages.get(sixty).isDirectory) {
                            fileInfo.icon = this.owner.selectedImages.get(sixty).icon;
                        }
                        // The item is recorded and its size counted only when add reports the path
                        // as newly added.
                        if (this.owner.activity.selectedPaths.add(this.owner.selectedImages.get(sixty).path)) {
                            // The first item goes straight into selectedItems so that entry 0
                            // exists to hold the total; later items wait in selectedSet. Example:
                            // a batch of sizes 10 and 20 into an empty selection adds 10 and then
                            // 20 to entry 0's totalSize.
                            if (this.owner.activity.selectedItems.isEmpty()) {
                                this.owner.activity.selectedItems.add(fileInfo);
                                LocSendActivity locSendActivity = this.owner.activity;
                                locSendActivity.selectedItems.get(0).totalSize += this.owner.selectedImages.get(sixty).size;
                            } else {
                                this.owner.selectedSet.add(fileInfo);
                                LocSendActivity locSendActivity2 = this.owner.activity;
                                locSendActivity2.selectedItems.get(0).totalSize += this.owner.selectedImages.get(sixty).size;
                            }
                        }
                        if (sixty == size) {
                            break;
                        }
                        sixty = i;
                    }
                }
                // Deferred items are appended in one step, so the first-added entry stays at index
                // 0.
                if (this.owner.selectedSet.size() > 0) {
                    this.owner.activity.selectedItems.addAll(this.owner.selectedSet);
                }
            } else {
                int size2 = this.owner.selectedImages.size() - 1;
                sixty = 0;
                if (sixty <= size2) {
                    while (true) {
                        int i2 = sixty + 1;
                        // remove reports whether the path was selected, so items that were not
                        // selected are skipped.
                        if (this.owner.activity.selectedPaths.remove(this.owner.selectedImages.get(sixty).path)) {
                            Iterator<FileInfo> it = this.owner.activity.selectedItems.iterator();
                            int index = 0;
                            // Linear search for the first FileInfo with an equal path; index ends
                            // as -1 if none matches.
                            while (true) {
                                if (!it.hasNext()) {
                                    index = -1;
                                    break;
                                } else if (Objects.equals(it.next().path, this.owner.selectedImages.get(sixty).path)) {
                                    break;
                                } else {
                                    index++;
                                }
                            }
                            if (index != -1) {
                                LocSendActivity locSendActivity3 = this.owner.activity;
                                // The item's size comes off the total kept on item 0, and the
                                // entry that is item 0 after the removal keeps that total.
                                locSendActivity3.selectedItems.get(0).totalSize -= this.owner.selectedImages.get(sixty).size;
                                // Example: with a total of 30 on entry 0, removing a size-10 item
                                // at index 0 leaves 20, which is then copied onto the new entry 0.
                                long total = locSendActivity3.selectedItems.get(0).totalSize;
                                this.owner.activity.selectedItems.remove(index);
                                // If the list is now empty, there is no entry left to carry the
                                // total.
                                if (!locSendActivity3.selectedItems.isEmpty()) locSendActivity3.selectedItems.get(0).totalSize = total;
                            }
                        }
                        if (sixty == size2) {
                            break;
                        }
                        sixty = i2;
                    }
                }
            }
            Log.i("serviceSlow", "doInBackground: doneee Service }");
        } catch (Exception e) {
            // A failure ends the batch early with only a log entry, and changes made before it
            // stay in place.
            Log.i("isSenside", "doInBackground: SenderMain " + e);
        }
        return "GotResult";
    }
}
