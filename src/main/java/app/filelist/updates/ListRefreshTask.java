/*
 * When run, passes the controller's activity's deselected files to its view model through
 * setFavoriteImages, but only when that list holds at least one entry; an empty list leaves the
 * view model untouched.
 */
package app.filelist.updates;

public final class ListRefreshTask implements Runnable {

    public final NestedFileController fragment;

    public ListRefreshTask(NestedFileController fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getActivity().deselectedFiles.size() > 0){
            fragment.getActivity()
                    .getViewModel()
                    .setFavoriteImages(fragment.getActivity()
                            .deselectedFiles);
        }
    }
}
