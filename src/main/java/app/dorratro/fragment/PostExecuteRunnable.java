/*
 * Runs after a bucket selection task. It copies that task's results into the fragment's
 * MediaViewModel and then dismisses the fragment's progress dialog if it is showing. All of this
 * happens only while the fragment is attached and its host activity is not finishing. Each read of
 * the late-set activity or viewModel throws if that property was never assigned.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.util.Log;

import app.filelist.viewmodel.MediaViewModel;

public final class PostExecuteRunnable implements Runnable {
    public final SingleBucketSelector task;

    public PostExecuteRunnable(SingleBucketSelector valueType) {
        this.task = valueType;
    }

    @Override
    public final void run() {
        androidx.fragment.app.Fragment fragment = task.activity;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // A detached fragment returns null here, and then nothing is updated and the dialog is
        // left as it is.
        if (fragment.getActivity() != null) {
            androidx.fragment.app.Fragment fragment1 = task.activity;
            if (fragment1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            Activity hostActivity = fragment1.getActivity();
            Boolean finishing;
            if (hostActivity == null) {
                finishing = null;
            } else {
                finishing = hostActivity.isFinishing();
            }
            Intrinsics.checkNotNull(finishing);
            // No view-model or dialog changes are made while the host activity is finishing.
            if (!finishing) {
                VideoBucketFragment videoBucketFragment = task.activity;
                if (videoBucketFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                MediaViewModel viewModel = videoBucketFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The fragment's whole selectedVideos list is published as favorite videos,
                // whichever way the bucket was toggled.
                viewModel.setFavoriteVideos(videoBucketFragment.selectedVideos);
                SingleBucketSelector selector = task;
                // selected is the state the task applied to the bucket. Selecting publishes only
                // the items this task newly added; deselecting publishes the fragment's allVideos
                // list instead.
                if (selector.selected) {
                    VideoBucketFragment videoBucketFragment2 = selector.activity;
                    if (videoBucketFragment2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    MediaViewModel viewModel2 = videoBucketFragment2.viewModel;
                    if (viewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // selectedImages holds only the items that were not already in selectedVideos
                    // when the task ran.
                    viewModel2.setRecentImages(selector.selectedImages);
                } else {
                    VideoBucketFragment videoBucketFragment3 = selector.activity;
                    if (videoBucketFragment3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    MediaViewModel viewModel2 = videoBucketFragment3.viewModel;
                    if (viewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // allVideos is the list that SelectSingleBucketCoroutine appends the task's
                    // selectedItems to.
                    viewModel2.setFavoriteImages(videoBucketFragment3.allVideos);
                }
                VideoBucketFragment videoBucketFragment4 = task.activity;
                if (videoBucketFragment4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                boolean showing = videoBucketFragment4.getProgressDialog().isShowing();

                // Dismissing is done only when the dialog is showing, after the view model has
                // been updated.
                if (showing) {
                    Log.i("dialogDismiss", "onPostExecute: dismisss ");
                    VideoBucketFragment videoBucketFragment5 = task.activity;
                    if (videoBucketFragment5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    videoBucketFragment5.getProgressDialog().dismiss();
                }
            }
        }
    }
}
