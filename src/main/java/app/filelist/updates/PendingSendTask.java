/*
 * When run, sends the controller's selected items to its activity's view model with
 * setRecentImages, and skips the call when nothing is selected.
 */
package app.filelist.updates;

public final class PendingSendTask implements Runnable {

    public final NestedFileController fragment;

    public PendingSendTask(NestedFileController fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getSelectedItems().size() > 0){
            fragment.getActivity().getViewModel().setRecentImages(fragment.getSelectedItems());
        }
    }
}
