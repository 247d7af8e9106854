/*
 * Wraps a controller and, when run, builds a PendingSendTask for it and runs it at once on the
 * calling thread.
 */
package app.filelist.updates;

public final class ListSendRunnable implements Runnable {

    public final NestedFileController fragment;

    public ListSendRunnable(NestedFileController fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        new PendingSendTask(fragment).run();
    }
}
