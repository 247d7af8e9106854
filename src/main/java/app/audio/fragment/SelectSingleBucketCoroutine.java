/*
 * Selects or clears every item of one audio bucket in a single pass, keeping the fragment's
 * selection lists and the bucket's counters in step. For each item in the scope's imagesList it
 * sets the item's selected flag to singleMode. It then matches the item by path against the
 * fragment's selectedAudios and the scope's pendingList. After the loop, pendingList is appended
 * to checkedAudios and the bucket's selected flag and selectedCount are set for the mode. Every
 * exception raised inside the body is logged and swallowed.
 */
package app.audio.fragment;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.coroutines.util.FileUtils;
import app.filelist.bucket.AudioBucket;
import app.filelist.model.FileItem;
import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.locAudioFrag.LocAudioAlbumFrag$Companion$SelectSingleBucketCoroutine$doInBackground$2", f = "LocAudioAlbumFrag.kt", l = {}, m = "invokeSuspend")
public final class SelectSingleBucketCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    // Supplies the items, the mode, the bucket index and the fragment; its lists are changed in
    // place.
    public final BucketSelectionScope scope;

    public SelectSingleBucketCoroutine(BucketSelectionScope bucketSelectionScope, kotlin.coroutines.Continuation<? super SelectSingleBucketCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.scope = bucketSelectionScope;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SelectSingleBucketCoroutine(this.scope, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        new SelectSingleBucketCoroutine(this.scope, (kotlin.coroutines.Continuation) continuation).invokeSuspend(kotlin.Unit.INSTANCE);
        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This call sits outside the try, so anything it throws is not caught below and no state
        // has been touched yet.
        FileUtils.throwOnFailure(obj);
        try {
            // size is the last index. An empty imagesList gives -1 and skips the loop, leaving
            // only the end-of-pass updates. For 3 items the loop runs i = 0, 1, 2 and stops after
            // i equals 2.
            int size = this.scope.getImagesList().size() - 1;
            if (size >= 0) {
                int i = 0;
                while (true) {
                    int next = i + 1;
                    FileItem item = this.scope.getImagesList().get(i);
                    BucketSelectionScope bucketSelectionScope = this.scope;
                    // The item takes the bucket's new state; an unchecked item leaves the selection
                    if (!(item.selected = bucketSelectionScope.singleMode)) {
                        LocAudioFragment fragment = bucketSelectionScope.activity;
                        if (fragment == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                        // Linear scan for the first selectedAudios entry with the same path;
                        // selectedIndex ends as its position or -1. Matching is by path, so a
                        // different FileItem object for the same file still counts.
                        Iterator<FileItem> iterator = fragment.selectedAudios.iterator();
                        int selectedIndex = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                selectedIndex = -1;
                                break;
                            } else if (Intrinsics.areEqual(iterator.next().path, bucketSelectionScope.getImagesList().get(i).path)) {
                                break;
                            } else {
                                selectedIndex++;
                            }
                        }
                        if (selectedIndex != -1) {
                            LocAudioFragment fragment2 = this.scope.activity;
                            if (fragment2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                            // Removes only the first match; a second entry with the same path
                            // stays.
                            fragment2.selectedAudios.remove(selectedIndex);
                            BucketSelectionScope bucketSelectionScope2 = this.scope;
                            // If pendingList already has this path, that entry is marked
                            // unselected and no duplicate is added. Otherwise the item joins
                            // pendingList and reaches checkedAudios after the loop. Example:
                            // clearing a bucket of A and B when only A is selected removes A from
                            // selectedAudios and adds A to pendingList; B is left alone.
                            Iterator<FileItem> pendingIterator = bucketSelectionScope2.pendingList.iterator();
                            int pendingIndex = 0;
                            while (true) {
                                if (!pendingIterator.hasNext()) {
                                    pendingIndex = -1;
                                    break;
                                } else if (Intrinsics.areEqual(pendingIterator.next().path, bucketSelectionScope2.getImagesList().get(i).path)) {
                                    break;
                                } else {
                                    pendingIndex++;
                                }
                            }
                            if (pendingIndex != -1) {
                                this.scope.pendingList.get(pendingIndex).selected = false;
                            } else {
                                BucketSelectionScope bucketSelectionScope3 = this.scope;
                                bucketSelectionScope3.pendingList.add(bucketSelectionScope3.getImagesList().get(i));
                            }
                        }
                    } else {
                        LocAudioFragment fragment = bucketSelectionScope.activity;
                        if (fragment == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                        ArrayList<FileItem> selectedAudios = fragment.selectedAudios;
                        boolean found = false;
                        // The scan runs only when selectedAudios is non-empty; with an empty list,
                        // found stays false and every item is added.
                        if (!(selectedAudios instanceof Collection) || !selectedAudios.isEmpty()) {
                            Iterator<FileItem> iterator = selectedAudios.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                } else if (Intrinsics.areEqual(iterator.next().path, bucketSelectionScope.getImagesList().get(i).path)) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                        // Items already selected are skipped entirely, so they are neither counted
                        // nor put in selectedItems. Example: selecting A, B and C with B already
                        // chosen adds A and C, raises selectedCount by 2 and leaves selectedItems
                        // as [A, C].
                        if (!found) {
                            BucketSelectionScope bucketSelectionScope2 = this.scope;
                            LocAudioFragment fragment2 = bucketSelectionScope2.activity;
                            if (fragment2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                            fragment2.selectedAudios.add(bucketSelectionScope2.getImagesList().get(i));
                            BucketSelectionScope bucketSelectionScope3 = this.scope;
                            bucketSelectionScope3.selectedItems.add(bucketSelectionScope3.getImagesList().get(i));
                            BucketSelectionScope bucketSelectionScope4 = this.scope;
                            LocAudioFragment fragment3 = bucketSelectionScope4.activity;
                            if (fragment3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                            // Counts only items newly added in this pass. In this mode the count
                            // is overwritten with count at the end anyway.
                            fragment3.audios.get(bucketSelectionScope4.bucketIndex).selectedCount++;
                            BucketSelectionScope bucketSelectionScope5 = this.scope;
                            LocAudioFragment fragment4 = bucketSelectionScope5.activity;
                            if (fragment4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                            Log.i("totalNOODoneSize", "bucketItemClicked: position DoINNNN  " + fragment4.audios.get(bucketSelectionScope5.bucketIndex).selectedCount + ' ');
                            BucketSelectionScope bucketSelectionScope6 = this.scope;
                            // The item is selected again, so a pending entry for its path is
                            // dropped; only the first match is removed.
                            Iterator<FileItem> pendingIterator = bucketSelectionScope6.pendingList.iterator();
                            int pendingIndex = 0;
                            while (true) {
                                if (!pendingIterator.hasNext()) {
                                    pendingIndex = -1;
                                    break;
                                } else if (Intrinsics.areEqual(pendingIterator.next().path, bucketSelectionScope6.getImagesList().get(i).path)) {
                                    break;
                                } else {
                                    pendingIndex++;
                                }
                            }
                            if (pendingIndex != -1) {
                                this.scope.pendingList.remove(pendingIndex);
                            }
                        }
                    }
                    // The check comes after the body so that the last index is processed before
                    // the loop ends.
                    if (i == size) {
                        break;
                    }
                    i = next;
                }
            }
            BucketSelectionScope bucketSelectionScope7 = this.scope;
            LocAudioFragment fragment5 = bucketSelectionScope7.activity;
            if (fragment5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            // Appends the whole pendingList, including entries whose selected flag was just
            // cleared. In selecting mode this is whatever remains after the removals above.
            fragment5.checkedAudios.addAll(bucketSelectionScope7.pendingList);
            BucketSelectionScope bucketSelectionScope8 = this.scope;
            // Clearing marks the bucket not all selected and resets its count to 0. Selecting
            // marks it all selected and sets the count to count; for example, a 12-item bucket
            // reports 12 however many items this pass added.
            if (!bucketSelectionScope8.singleMode) {
                LocAudioFragment fragment6 = bucketSelectionScope8.activity;
                if (fragment6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                fragment6.audios.get(bucketSelectionScope8.bucketIndex).selected = false;
                BucketSelectionScope bucketSelectionScope9 = this.scope;
                LocAudioFragment fragment7 = bucketSelectionScope9.activity;
                if (fragment7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                fragment7.audios.get(bucketSelectionScope9.bucketIndex).selectedCount = 0;
                return "GotResult";
            }
            LocAudioFragment fragment6 = bucketSelectionScope8.activity;
            if (fragment6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            fragment6.audios.get(bucketSelectionScope8.bucketIndex).selected = true;
            BucketSelectionScope bucketSelectionScope9 = this.scope;
            LocAudioFragment fragment7 = bucketSelectionScope9.activity;
            if (fragment7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            AudioBucket audioBucket = fragment7.audios.get(bucketSelectionScope9.bucketIndex);
            BucketSelectionScope bucketSelectionScope10 = this.scope;
            LocAudioFragment fragment8 = bucketSelectionScope10.activity;
            if (fragment8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            audioBucket.selectedCount = fragment8.audios.get(bucketSelectionScope10.bucketIndex).count;
            return "GotResult";
        } catch (Exception exception) {
            Log.i("exceptionImageAdapter", Intrinsics.stringPlus("doInBackground: SelectSingleBucketCoroutine ", exception));
            return "GotResult";
        }
    }
}
