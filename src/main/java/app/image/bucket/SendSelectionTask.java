/*
 * Runnable that calls SelectionUpdateRunnable.run directly with its fragment and list, so whoever
 * posts this task decides the thread and timing of that update.
 */
package app.image.bucket;

import java.util.ArrayList;

public final class SendSelectionTask implements Runnable {
    public final ImagesFragment owner;
    public final ArrayList selectList;

    @Override
    public final void run() {
        ImagesFragment imagesFragment = owner;
        ArrayList arrayList = selectList;
        boolean loaded = ImagesFragment.firstLoad;

        new SelectionUpdateRunnable(imagesFragment, arrayList).run();
    }

    public SendSelectionTask(ImagesFragment imagesFragment, ArrayList arrayList) {
        this.owner = imagesFragment;
        this.selectList = arrayList;
    }
}
