/*
 * Holds a fragment and a list so that running it builds a SelectionUpdateRunnable from them and
 * runs it at once, which updates the view model's all and recent images.
 */
package app.image.bucket;

import java.util.ArrayList;

// Runs the selection update for the given list
public final class SelectionDelayRunnable implements Runnable {
    public final ImagesFragment owner;
    public final ArrayList selectList;

    @Override
    public final void run() {
        new SelectionUpdateRunnable(this.owner, this.selectList).run();
    }

    public SelectionDelayRunnable(ImagesFragment owner, ArrayList list) {
        this.owner = owner;
        this.selectList = list;
    }

}
