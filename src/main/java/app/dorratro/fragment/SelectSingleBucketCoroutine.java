/*
 * Coroutine body that applies one bucket's select or deselect state to every item in that bucket.
 * It keeps the fragment's selectedVideos, the selector's selectedImages and selectedItems lists,
 * and the bucket's selected flag and selectedCount in step. Items are matched by path, not by
 * object identity. Any exception is logged and swallowed, so a failure partway through leaves the
 * lists partly updated.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.bucket.AudioBucket;
import app.filelist.model.FileItem;

import java.util.Iterator;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.dorraTroFrag.DorraTroAlbumFrag$Companion$SelectSingleBucketCoroutine$doInBackground$2", f = "DorraTroAlbumFrag.kt", l = {}, m = "invokeSuspend")
public final class SelectSingleBucketCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SingleBucketSelector selector;

    @Override
    public Object invoke(Object value, Object completionValue) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) completionValue;
        new SelectSingleBucketCoroutine(selector, completion).invokeSuspend(kotlin.Unit.INSTANCE);
        return "GotResult";
    }

    public SelectSingleBucketCoroutine(SingleBucketSelector selector, kotlin.coroutines.Continuation<? super SelectSingleBucketCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.selector = selector;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SelectSingleBucketCoroutine(selector, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        FileUtils.throwOnFailure(value);
        int i;
        try {

            // i is the last index, so an empty list skips the loop. For three items, i = 2 and i2
            // takes 0, 1 and 2, and the loop stops after the item where i2 == i.
            i = selector.getImagesList().size() - 1;
            if (i >= 0) {
                int i2 = 0;
                // Applies the bucket's selection state to each of its items
                while (true) {
                    int i3 = i2 + 1;
                    FileItem fileItem = selector.getImagesList().get(i2);
                    // Every item gets the bucket's target state, even items that already had it.
                    fileItem.selected = selector.selected;
                    if (fileItem.selected) {
                        VideoBucketFragment activity = selector.activity;
                        if (activity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                        // Linear search by path, so an item whose path is already in
                        // selectedVideos is not added a second time.
                        boolean contains = false;
                        for (FileItem selectedVideo : activity.selectedVideos) {
                            if (Intrinsics.areEqual(selectedVideo.path,
                                    selector.getImagesList().get(i2).path)) {
                                contains = true;
                                break;
                            }
                        }
                        if (!contains) {
                            VideoBucketFragment activity2 = selector.activity;
                            if (activity2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                            // A newly selected item goes into both the fragment-wide list and this
                            // task's selectedImages, which PostExecuteRunnable later publishes.
                            activity2.selectedVideos.add(selector.getImagesList().get(i2));
                            selector.selectedImages.add(selector.getImagesList().get(i2));
                            VideoBucketFragment activity3 = selector.activity;
                            if (activity3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                            AudioBucket audioBucket =
                                    activity3.buckets.get(selector.bucketPosition);
                            // Goes up only for items that were newly added. Later in this method,
                            // selectedCount is overwritten with the bucket's count.
                            audioBucket.selectedCount = audioBucket.selectedCount + 1;
                            StringBuilder sb = new StringBuilder();
                            sb.append("bucketItemClicked: position DoINNNN  ");
                            VideoBucketFragment activity4 = selector.activity;
                            if (activity4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                            sb.append(activity4.buckets.get(selector.bucketPosition).selectedCount);
                            sb.append(' ');
                            Log.i("totalNOODoneSize", sb.toString());
                            // Finds the index of the first selectedItems entry with the same path,
                            // or -1 if there is none, and removes that entry. Reselecting an item
                            // therefore drops it from this task's selectedItems.
                            Iterator<FileItem> it = selector.selectedItems.iterator();
                            int i4 = 0;
                            while (true) {
                                if (!it.hasNext()) {
                                    i4 = -1;
                                    break;
                                } else if (Intrinsics.areEqual(it.next().path,
                                        selector.getImagesList().get(i2).path)) {
                                    break;
                                } else {
                                    i4++;
                                }
                            }
                            if (i4 != -1) {
                                selector.selectedItems.remove(i4);
                            }
                        }
                    } else {
                        // Deselect path: the item is looked up by path in the fragment's
                        // selectedVideos.
                        VideoBucketFragment activity5 = selector.activity;
                        if (activity5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                        Iterator<FileItem> it2 = activity5.selectedVideos.iterator();
                        int i5 = 0;
                        while (true) {
                            if (!it2.hasNext()) {
                                i5 = -1;
                                break;
                            } else if (Intrinsics.areEqual(it2.next().path,
                                    selector.getImagesList().get(i2).path)) {
                                break;
                            } else {
                                i5++;
                            }
                        }
                        // Items that were never selected are skipped; selectedItems is only
                        // touched for items that were removed.
                        if (i5 != -1) {
                            VideoBucketFragment activity6 = selector.activity;
                            if (activity6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                            activity6.selectedVideos.remove(i5);
                            Iterator<FileItem> it3 = selector.selectedItems.iterator();
                            int i6 = 0;
                            while (true) {
                                if (!it3.hasNext()) {
                                    i6 = -1;
                                    break;
                                } else if (Intrinsics.areEqual(it3.next().path,
                                        selector.getImagesList().get(i2).path)) {
                                    break;
                                } else {
                                    i6++;
                                }
                            }
                            if (i6 != -1) {
                                // If the path is already tracked in selectedItems, only that
                                // entry's flag is cleared; otherwise the item itself is appended.
                                selector.selectedItems.get(i6).selected = false;
                            } else {
                                selector.selectedItems.add(selector.getImagesList().get(i2));
                            }
                        }
                    }
                    // The index is compared with the last index before moving on, so the loop ends
                    // after processing index i without reading past the end.
                    if (i2 == i) {
                        break;
                    } else {
                        i2 = i3;
                    }
                }
            }
            SingleBucketSelector singleBucketSelector = selector;
            VideoBucketFragment activity7 = singleBucketSelector.activity;
            if (activity7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            // Appends every entry of selectedItems to the fragment's allVideos, without checking
            // for paths already there.
            activity7.allVideos.addAll(singleBucketSelector.selectedItems);
            SingleBucketSelector singleBucketSelector2 = selector;
            // Deselecting marks the bucket unselected and resets selectedCount to 0.
            if (!singleBucketSelector2.selected) {
                VideoBucketFragment activity8 = singleBucketSelector2.activity;
                if (activity8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                activity8.buckets.get(singleBucketSelector2.bucketPosition).selected = false;
                SingleBucketSelector singleBucketSelector3 = selector;
                VideoBucketFragment activity9 = singleBucketSelector3.activity;
                if (activity9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                activity9.buckets.get(singleBucketSelector3.bucketPosition).selectedCount = 0;
            } else {
                VideoBucketFragment activity10 = singleBucketSelector2.activity;
                if (activity10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                activity10.buckets.get(singleBucketSelector2.bucketPosition).selected = true;
                SingleBucketSelector singleBucketSelector4 = selector;
                VideoBucketFragment activity11 = singleBucketSelector4.activity;
                if (activity11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                AudioBucket audioBucket2 = activity11.buckets.get(singleBucketSelector4.bucketPosition);
                SingleBucketSelector singleBucketSelector5 = selector;
                VideoBucketFragment activity12 = singleBucketSelector5.activity;
                if (activity12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                // Selecting sets selectedCount to the bucket's full count. For a bucket of 3 where
                // one path was already selected, the loop counts up by 2, and this line then sets
                // the value to 3.
                audioBucket2.selectedCount =
                        activity12.buckets.get(singleBucketSelector5.bucketPosition).count;
            }
        } catch (Exception e) {
            Log.i("exceptionImageAdapter"
                    , Intrinsics.stringPlus("doInBackground: SelectSingleBucketCoroutine ", e));
        }
        return "GotResult";
    }
}
