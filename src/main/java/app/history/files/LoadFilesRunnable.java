/*
 * A Runnable that reloads received files. Each run starts a fresh RecFileLoader for the held
 * ReceivedFilesFragment, so repeated runs start separate loads.
 */
package app.history.files;

import kotlin.jvm.internal.Intrinsics;

public final class LoadFilesRunnable implements Runnable {
    public final ReceivedFilesFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        ReceivedFilesFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        new RecFileLoader(fragment).execute();
    }

    public LoadFilesRunnable(ReceivedFilesFragment receivedFilesFragment) {
        this.fragment = receivedFilesFragment;
    }
}
