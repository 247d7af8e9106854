package app.filelist.updates;

public final class ListRefreshTask2 implements Runnable {
    public final LocNestFileFrag fragment;

    @Override
    public final void run() {
        LocNestFileFrag fragment = this.fragment;
        new SetListAtStartHelper(fragment).run();
    }

    public ListRefreshTask2(LocNestFileFrag fragment) {
        this.fragment = fragment;
    }
}
