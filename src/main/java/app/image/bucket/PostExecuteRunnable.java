/*
 * Finishes a select-all pass. It gives the fragment's selected images to the view model, then
 * passes either the task's buffer as recent images when selecting, or the fragment's unselected
 * images as favourites when unselecting. Last, it dismisses the progress dialog if it is still
 * showing.
 */
package app.image.bucket;

import android.util.Log;

// Select-all post-execute updates
public final class PostExecuteRunnable implements Runnable {
    public final ImageLoadTask task;

    @Override
    public final void run() {
        LocImageFragment activity = this.task.activity;
        activity.viewModel.setImportedImages(activity.selectedImages);
        if (task.selectAll) {
            task.activity.viewModel.setRecentImages(task.buffer);
        } else {
            LocImageFragment current = task.activity;
            current.viewModel.setFavoriteImages(current.unselectedImages);
        }
        if (task.activity.getProgressDialog().isShowing()) {
            Log.i("dialogDismiss", "onPostExecute: dismisss ");
            task.activity.getProgressDialog().dismiss();
        }
    }

    public PostExecuteRunnable(ImageLoadTask task) {
        this.task = task;
    }

}
