/*
 * Builds a ListLoadScope from the fragment and its imagesBucketModel, starts
 * ListLoadStartCoroutine in that scope and stores the returned job on the scope.
 */
package app.image.bucket;

import app.coroutines.util.FileUtils;

// Launches the list load coroutine for the fragment's bucket list
public final class ListLoadRunnable implements Runnable {
    public final LocImageFragment owner;

    @Override
    public final void run() {
        ListLoadScope scope = new ListLoadScope(owner, owner.imagesBucketModel);
        scope.job = FileUtils.launch(scope, null, 0, new ListLoadStartCoroutine(scope, null), 3, null);
    }

    public ListLoadRunnable(LocImageFragment owner) {
        this.owner = owner;
    }

}
