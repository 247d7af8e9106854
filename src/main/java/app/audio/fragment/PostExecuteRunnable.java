/*
 * Publishes the outcome of a bucket selection pass to the fragment's MediaViewModel, then closes
 * the progress dialog. It acts only when the fragment is attached and its activity is not
 * finishing; otherwise it does nothing. It pushes selectedAudios as recent audios, then chooses a
 * second list by singleMode: the scope's selectedItems when selecting, or the fragment's
 * checkedAudios when clearing. These are the lists SelectSingleBucketCoroutine fills in each mode.
 */
package app.audio.fragment;

import android.app.Activity;
import android.util.Log;

import app.filelist.viewmodel.MediaViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PostExecuteRunnable implements Runnable {

    /**
     * Shared with the selection pass; its activity, singleMode and selectedItems are read here.
     */
    public final BucketSelectionScope scope;

    public PostExecuteRunnable(BucketSelectionScope bucketSelectionScope) {
        this.scope = bucketSelectionScope;
    }

    @Override
    public final void run() {
        LocAudioFragment fragment = this.scope.activity;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        } else if (fragment.getActivity() != null) {
            LocAudioFragment fragment2 = this.scope.activity;
            if (fragment2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            Activity hostActivity = fragment2.getActivity();
            Boolean finishing = hostActivity == null ? null : hostActivity.isFinishing();
            Intrinsics.checkNotNull(finishing);
            if (!finishing) {
                LocAudioFragment locAudioFragment = this.scope.activity;
                if (locAudioFragment != null) {
                    // A null viewModel throws UninitializedPropertyAccessException before anything
                    // is published.
                    MediaViewModel mediaViewModel = locAudioFragment.viewModel;
                    if (mediaViewModel != null) {
                        // Recent audios are set first in both modes, so observers see the updated
                        // selectedAudios before the mode-specific list.
                        mediaViewModel.setRecentAudios(locAudioFragment.selectedAudios);
                        BucketSelectionScope bucketSelectionScope = this.scope;
                        // When selecting, only the items newly added by the pass go out through
                        // selectedItems; items that were already selected are not in that list.
                        if (bucketSelectionScope.singleMode) {
                            LocAudioFragment locAudioFragment2 = bucketSelectionScope.activity;
                            if (locAudioFragment2 != null) {
                                MediaViewModel mediaViewModel2 = locAudioFragment2.viewModel;
                                if (mediaViewModel2 != null) {
                                    mediaViewModel2.setRecentImages(bucketSelectionScope.selectedItems);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                        } else {
                            LocAudioFragment locAudioFragment3 = bucketSelectionScope.activity;
                            if (locAudioFragment3 != null) {
                                MediaViewModel mediaViewModel3 = locAudioFragment3.viewModel;
                                if (mediaViewModel3 != null) {
                                    // When clearing, checkedAudios holds the items the pass moved
                                    // out of selectedAudios through pendingList, plus anything it
                                    // held before.
                                    mediaViewModel3.setFavoriteImages(locAudioFragment3.checkedAudios);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                        }
                        LocAudioFragment locAudioFragment4 = this.scope.activity;
                        if (locAudioFragment4 != null) {
                            // Dismisses only when the dialog is showing, so a dialog that was
                            // never shown or is already closed is left alone.
                            if (locAudioFragment4.getProgressDialog().isShowing()) {
                                Log.i("dialogDismiss", "onPostExecute: dismisss ");
                                LocAudioFragment locAudioFragment5 = this.scope.activity;
                                if (locAudioFragment5 != null) {
                                    locAudioFragment5.getProgressDialog().dismiss();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
            }
        }
    }
}
