/*
 * Runnable that, when run, builds a ModelRefreshTask for the same fragment and runs it at once on
 * the calling thread.
 */
package app.filelist.updates;

public final class ListRefreshTask2 implements Runnable {
    public final NestedFilesFragment fragment;

    @Override
    public final void run() {
        NestedFilesFragment fragment = this.fragment;
        new ModelRefreshTask(fragment).run();
    }

    public ListRefreshTask2(NestedFilesFragment fragment) {
        this.fragment = fragment;
    }
}
