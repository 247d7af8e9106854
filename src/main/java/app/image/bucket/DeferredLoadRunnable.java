/*
 * Wraps an ImagesFragment so that running it builds a RefreshRunnable for that fragment and runs
 * it at once, on the calling thread.
 */
package app.image.bucket;

// Runs the deferred load action
public final class DeferredLoadRunnable implements Runnable {
    public final ImagesFragment owner;

    @Override
    public final void run() {
        new RefreshRunnable(this.owner).run();
    }

    public DeferredLoadRunnable(ImagesFragment owner) {
        this.owner = owner;
    }

}
