/*
 * Runs a SelectionUpdater for the owner fragment and the list to send, on the current thread. It
 * first checks that neither the fragment nor the list is null.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final class SendSelectionRunnable implements Runnable {
    public final VideoBucketFragment owner;
    public final ArrayList selectListToSend;

    @Override
    public final void run() {
        VideoBucketFragment fragment = this.owner;
        ArrayList list = this.selectListToSend;
        boolean ready = VideoBucketFragment.isReady;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(list, "$selectListToSend");
        // The updater runs inside this call rather than being posted.
        new SelectionUpdater(fragment, list).run();
    }

    public SendSelectionRunnable(VideoBucketFragment videoBucketFragment, ArrayList arrayList) {
        this.owner = videoBucketFragment;
        this.selectListToSend = arrayList;
    }
}
