package app.audio.fragment;

import android.util.Log;

import app.filelist.bucket.AudioBucket;
import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import java.util.Iterator;

/**
 * Makes every item's selected flag in the fragment's audio buckets match scope.pendingAdd,
 * compared by path. Bucket counts, allSelected and scope.pendingRemove are kept in step.
 */
@g.h.j.a.e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.locAudioFrag.LocAudioAlbumFrag$Companion$RefreshBucketSelectCoroutine$doInBackground$2", f = "LocAudioAlbumFrag.kt", l = {}, m = "invokeSuspend")
public final class BucketSelectRefreshCoroutine extends g.h.j.a.h_2 implements g.j.a.p {
    public final BucketSelectRefreshScope scope;

    public BucketSelectRefreshCoroutine(BucketSelectRefreshScope scope, g.h.d_2<? super BucketSelectRefreshCoroutine> completion) {
        super(2, (g.h.d_2) completion);
        this.scope = scope;
    }

    @Override
    public final g.h.d_2<g.f_2> a(Object value, g.h.d_2<?> completion) {
        return (g.h.d_2<g.f_2>) (g.h.d_2) new BucketSelectRefreshCoroutine(scope, (g.h.d_2) completion);
    }

    @Override
    public Object d(Object coroutineScope, Object completion) {
        // Runs the body of a fresh instance directly and returns the marker string whatever the
        // body did.
        new BucketSelectRefreshCoroutine(scope, (g.h.d_2) completion).g(g.f_2.a);
        return "GotResult";
    }

    @Override
    public final Object g(Object result) {
        FileUtils.checkResult(result);
        try {
            LocAudioFragment activity = scope.activity;
            if (activity == null) {
                g.j.b.d_2.k("activity");
                throw null;
            }
            // Is -1 when there are no buckets, so nothing runs. With 3 buckets it visits indices
            // 0, 1 and 2, then stops after 2.
            int lastBucket = activity.audios.size() - 1;
            if (lastBucket >= 0) {
                int nextBucket = 0;
                while (true) {
                    int singleItem = nextBucket;
                    nextBucket++;
                    // Re-read for every bucket. A null activity throws here, and the catch below
                    // turns that into a log line.
                    LocAudioFragment currentActivity = scope.activity;
                    if (currentActivity == null) {
                        g.j.b.d_2.k("activity");
                        throw null;
                    }
                    AudioBucket bucket = currentActivity.audios.get(singleItem);
                    int lastImage = bucket.bucketImageList.size() - 1;
                    if (lastImage >= 0) {
                        int imageIndex = 0;
                        while (true) {
                            int nextImage = imageIndex + 1;
                            FileItem item = bucket.bucketImageList.get(imageIndex);
                            // whether the item is among the files that should end up selected
                            boolean isPending = false;
                            // Linear scan by path for each item, so the cost is items times
                            // pendingAdd size.
                            if (!scope.pendingAdd.isEmpty()) {
                                Iterator<FileItem> pendingIterator = scope.pendingAdd.iterator();
                                while (pendingIterator.hasNext()) {
                                    if (g.j.b.d_2.a(pendingIterator.next().path, item.path)) {
                                        isPending = true;
                                        break;
                                    }
                                }
                            }
                            // Only items whose state differs are touched. A selected item that is
                            // not pending is deselected, and a pending item that is unselected is
                            // selected.
                            if (!isPending) {
                                if (item.selected) {
                                    item.selected = false;
                                    bucket.selectedCount--;
                                    Log.i("delImagesFragmentData", "doInBackground:  single Bucket Size " + bucket.selectedCount + "       " + bucket.totalCount + " ");
                                    bucket.allSelected = false;
                                    // Index of the first pendingRemove entry with the same path,
                                    // or -1. A match has its selected flag cleared; otherwise the
                                    // item is appended, so this path does not add duplicates.
                                    int removeIndex = 0;
                                    Iterator<FileItem> removeIterator = scope.pendingRemove.iterator();
                                    while (true) {
                                        if (!removeIterator.hasNext()) {
                                            removeIndex = -1;
                                            break;
                                        }
                                        if (g.j.b.d_2.a(removeIterator.next().path, item.path)) {
                                            break;
                                        }
                                        removeIndex++;
                                    }
                                    if (removeIndex != -1) {
                                        scope.pendingRemove.get(removeIndex).selected = false;
                                    } else {
                                        scope.pendingRemove.add(item);
                                    }
                                }
                            } else if (!item.selected) {
                                // allSelected turns true only when the count reaches totalCount
                                // exactly, e.g. 5 of 5.
                                item.selected = true;
                                bucket.selectedCount++;
                                Log.i("delImagesFragmentData", "doInBackground:  single Bucket Size added " + bucket.selectedCount + "       " + bucket.totalCount + " ");
                                if (bucket.selectedCount == bucket.totalCount) {
                                    bucket.allSelected = true;
                                }
                                int removeIndex = 0;
                                Iterator<FileItem> iterator = scope.pendingRemove.iterator();
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        removeIndex = -1;
                                        break;
                                    }
                                    if (g.j.b.d_2.a(iterator.next().path, item.path)) {
                                        break;
                                    }
                                    removeIndex++;
                                }
                                if (removeIndex != -1) {
                                    // The item is selected again, so only its first removal entry
                                    // is dropped.
                                    scope.pendingRemove.remove(removeIndex);
                                }
                            }
                            if (imageIndex == lastImage) {
                                break;
                            }
                            imageIndex = nextImage;
                        }
                    }
                    if (singleItem == lastBucket) {
                        break;
                    }
                }
            }
        } catch (Exception e3) {
            // Any exception stops the pass midway. Changes made so far stay applied, and the
            // method still returns "GotResult".
            StringBuilder sb = new StringBuilder();
            sb.append("doInBackground: selection album ");
            sb.append(e3);
            Log.i("exceptionImageAdapter", sb.toString());
        }
        return "GotResult";
    }
}
