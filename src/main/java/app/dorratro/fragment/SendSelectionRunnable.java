package app.dorratro.fragment;

import java.util.ArrayList;

/**
 * Creates a SelectionUpdater for the fragment and list and runs it on the calling thread, without
 * posting it.
 */
public final class SendSelectionRunnable implements Runnable {
    public final VideoBucketFragment owner;
    public final ArrayList selectListToSend;

    @Override
    public final void run() {
        VideoBucketFragment fragment = this.owner;
        ArrayList list = this.selectListToSend;
        boolean ready = VideoBucketFragment.isReady;
        g.j.b.d_2.e(fragment, "this$0");
        g.j.b.d_2.e(list, "$selectListToSend");
        new SelectionUpdater(fragment, list).run();
    }

    public SendSelectionRunnable(VideoBucketFragment videoBucketFragment, ArrayList arrayList) {
        this.owner = videoBucketFragment;
        this.selectListToSend = arrayList;
    }
}
