/*
 * Holds a LocImageFragment so that running it creates an ImageListStartAction for that fragment
 * and runs it on the calling thread.
 */
package app.image.bucket;

// Runs the image list start action
public final class ImageListStartRunnable implements Runnable {
    public final LocImageFragment owner;

    @Override
    public final void run() {
        new ImageListStartAction(this.owner).run();
    }

    public ImageListStartRunnable(LocImageFragment owner) {
        this.owner = owner;
    }

}
