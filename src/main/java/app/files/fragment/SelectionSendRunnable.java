/*
 * Holds a fragment and the list chosen for sending; on run it hands both to a SendListPoster,
 * which it runs at once on the same thread.
 */
package app.files.fragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SelectionSendRunnable implements Runnable {
    public final NestedFilesFragment fragment;
    public final ArrayList selectListToSend;

    public SelectionSendRunnable(NestedFilesFragment fragment, ArrayList selectListToSend) {
        this.fragment = fragment;
        this.selectListToSend = selectListToSend;
    }

    @Override
    public final void run() {
        NestedFilesFragment fragment = this.fragment;
        ArrayList selectListToSend = this.selectListToSend;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Both captured values are checked for null first, and a null throws before any
        // SendListPoster is created.
        Intrinsics.checkNotNullParameter(selectListToSend, "$selectListToSend");
        SendListPoster sendListPoster = new SendListPoster(fragment, selectListToSend);
        sendListPoster.run();
    }
}
