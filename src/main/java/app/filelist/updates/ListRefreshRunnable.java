/*
 * Wraps a controller and, when run, builds a ListRefreshTask for it and runs that task at once on
 * the same thread.
 */
package app.filelist.updates;

public final class ListRefreshRunnable implements Runnable {

    public final NestedFileController fragment;

    public ListRefreshRunnable(NestedFileController fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        new ListRefreshTask(fragment).run();
    }
}
