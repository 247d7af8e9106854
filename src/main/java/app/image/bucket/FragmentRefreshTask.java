/*
 * Runnable, built around one ImagesLoadTask, that copies lists from that task and its
 * ImagesFragment into the fragment's MediaViewModel and then closes the fragment's progress
 * dialog, meant to be posted once those lists are ready.
 */
package app.image.bucket;

import android.app.Activity;

import app.filelist.viewmodel.MediaViewModel;

/**
 * Publishes ImagesFragment's lists to MediaViewModel and hides the progress dialog. It does this
 * only while getActivity() is non-null and not finishing.
 */
public final class FragmentRefreshTask implements Runnable {
    public final ImagesLoadTask fragment;

    @Override
    public final void run() {
        ImagesLoadTask task = fragment;
        // A detached fragment has no activity, so nothing is published and the dialog is left
        // alone.
        if (task.activity.getActivity() != null) {
            Activity activity = task.activity.getActivity();
            Boolean finishing;
            if (activity == null) {
                finishing = null;
            } else {
                finishing = activity.isFinishing();
            }
            if (!finishing) {
                ImagesFragment imagesFragment = task.activity;
                MediaViewModel mediaViewModel = imagesFragment.viewModel;
                mediaViewModel.setAllImages(imagesFragment.selectedImages);
                // selectAll picks the second target: true sends the task's selectedItems to recent
                // images, false sends the fragment's deselectedImages to favorites; allImages is
                // set either way.
                if (task.selectAll) {
                    MediaViewModel mediaViewModel2 = task.activity.viewModel;
                    mediaViewModel2.setRecentImages(task.selectedItems);
                } else {
                    ImagesFragment imagesFragment2 = task.activity;
                    MediaViewModel mediaViewModel3 = imagesFragment2.viewModel;
                    mediaViewModel3.setFavoriteImages(imagesFragment2.deselectedImages);
                }
                if (task.activity.getProgressDialog().isShowing()) {
                    task.activity.getProgressDialog().dismiss();
                }
            }
        }
    }

    public FragmentRefreshTask(ImagesLoadTask imagesLoadTask) {
        this.fragment = imagesLoadTask;
    }
}
