/*
 * Makes one pass over every AudioBucket in scope.activity.audios and every FileItem inside it,
 * matching each item's selection to scope.selectedItems. An item that should be selected but is
 * not gets flagged, counted and removed from scope.pendingList. An item that is selected but
 * should not be gets unflagged and uncounted, and is then either marked unselected in pendingList
 * or appended to it. invoke builds a fresh instance and runs invokeSuspend synchronously, so the
 * whole pass finishes on the caller's thread before it returns. An exception stops the pass where
 * it is and is only logged, and buckets already handled stay updated.
 */
package app.audio.fragment;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import app.filelist.bucket.AudioBucket;
import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import java.util.Iterator;

/**
 * Makes every item's selected flag in the fragment's audio buckets match scope.selectedItems,
 * compared by path. Bucket counts, selected and scope.pendingList are kept in step.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.locAudioFrag.LocAudioAlbumFrag$Companion$RefreshBucketSelectCoroutine$doInBackground$2", f = "LocAudioAlbumFrag.kt", l = {}, m = "invokeSuspend")
public final class BucketSelectRefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AlbumScope scope;

    // Arity 2 matches the Function2 shape the coroutine builder calls, and scope is the only
    // captured state, shared with every copy that create makes.
    public BucketSelectRefreshCoroutine(AlbumScope scope, kotlin.coroutines.Continuation<? super BucketSelectRefreshCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.scope = scope;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new BucketSelectRefreshCoroutine(scope, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public Object invoke(Object coroutineScope, Object completion) {
        // Ignores this instance and the passed coroutineScope argument; the copy's invokeSuspend
        // runs to completion inline, and its return value is discarded.
        new BucketSelectRefreshCoroutine(scope, (kotlin.coroutines.Continuation) completion).invokeSuspend(kotlin.Unit.INSTANCE);
        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FileUtils.checkResult(result);
        try {
            LocAudioFragment activity = scope.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            // An empty audios list gives -1 here and skips the loop entirely; otherwise the loop
            // below stops after handling index lastBucket.
            int lastBucket = activity.audios.size() - 1;
            if (lastBucket >= 0) {
                int nextBucket = 0;
                while (true) {
                    int singleItem = nextBucket;
                    nextBucket++;
                    // scope.activity is read and checked again for each bucket, so a field cleared
                    // during the pass throws, and the catch below handles it.
                    LocAudioFragment currentActivity = scope.activity;
                    if (currentActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    AudioBucket bucket = currentActivity.audios.get(singleItem);
                    int lastImage = bucket.files.size() - 1;
                    if (lastImage >= 0) {
                        int imageIndex = 0;
                        while (true) {
                            int nextImage = imageIndex + 1;
                            FileItem item = bucket.files.get(imageIndex);
                            // whether the item is among the files that should end up selected
                            boolean isPending = false;
                            // Matches by path, not by object identity, so a different FileItem
                            // with the same path counts; the cost is files times selectedItems per
                            // pass.
                            if (!scope.selectedItems.isEmpty()) {
                                Iterator<FileItem> pendingIterator = scope.selectedItems.iterator();
                                while (pendingIterator.hasNext()) {
                                    if (Intrinsics.areEqual(pendingIterator.next().path, item.path)) {
                                        isPending = true;
                                        break;
                                    }
                                }
                            }
                            if (!isPending) {
                                // Only items that are already selected change here, so running the
                                // pass twice does not decrement selectedCount twice.
                                if (item.selected) {
                                    item.selected = false;
                                    bucket.selectedCount--;
                                    Log.i("delImagesFragmentData", "doInBackground:  single Bucket Size " + bucket.selectedCount + "       " + bucket.count + " ");
                                    // Any deselection clears the bucket flag: a bucket at 5 of 5
                                    // drops to 4 of 5 and is no longer whole.
                                    bucket.selected = false;
                                    // removeIndex ends as the position of the first pendingList
                                    // entry with the same path, or -1 when there is none.
                                    int removeIndex = 0;
                                    Iterator<FileItem> removeIterator = scope.pendingList.iterator();
                                    while (true) {
                                        if (!removeIterator.hasNext()) {
                                            removeIndex = -1;
                                            break;
                                        }
                                        if (Intrinsics.areEqual(removeIterator.next().path, item.path)) {
                                            break;
                                        }
                                        removeIndex++;
                                    }
                                    // A matching pending entry is flagged unselected in place;
                                    // with no match the item itself is appended, so pendingList
                                    // records the deselection.
                                    if (removeIndex != -1) {
                                        scope.pendingList.get(removeIndex).selected = false;
                                    } else {
                                        scope.pendingList.add(item);
                                    }
                                }
                            } else if (!item.selected) {
                                // selected turns true only when the count reaches count
                                // exactly, e.g. 5 of 5.
                                item.selected = true;
                                bucket.selectedCount++;
                                Log.i("delImagesFragmentData", "doInBackground:  single Bucket Size added " + bucket.selectedCount + "       " + bucket.count + " ");
                                if (bucket.selectedCount == bucket.count) {
                                    bucket.selected = true;
                                }
                                // Same path search as above, but here the found entry is removed,
                                // so an item that is now selected no longer waits in pendingList.
                                int removeIndex = 0;
                                Iterator<FileItem> iterator = scope.pendingList.iterator();
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        removeIndex = -1;
                                        break;
                                    }
                                    if (Intrinsics.areEqual(iterator.next().path, item.path)) {
                                        break;
                                    }
                                    removeIndex++;
                                }
                                if (removeIndex != -1) {
                                    scope.pendingList.remove(removeIndex);
                                }
                            }
                            // The index check ends the loop after the last file; the empty case
                            // was already excluded by lastImage >= 0.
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
            // Logged under a fixed tag; the method still returns the same marker string as on
            // success, so callers cannot tell a failed pass from a completed one.
            StringBuilder sb = new StringBuilder();
            sb.append("doInBackground: selection album ");
            sb.append(e3);
            Log.i("exceptionImageAdapter", sb.toString());
        }
        return "GotResult";
    }
}
