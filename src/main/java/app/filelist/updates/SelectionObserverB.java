package app.filelist.updates;

import app.filelist.model.FileItem;

import java.util.ArrayList;

/**
 * A class that observes when an item is selected or deselected for filesB section
 */
public final class SelectionObserverB implements androidx.lifecycle.Observer<Object> {

    /**
     * The fragment whose first file entry's itemsB list is searched and changed; the same instance
     * is passed to the posted tasks.
     */
    public final LocGlobalFilesFrag fragment;

    public SelectionObserverB(LocGlobalFilesFrag fragment) {
        this.fragment = fragment;
    }

    /**
     * An observer that is notified when the selection of an item changes
     * @param o The FileItem instance that changed
     */
    @Override
    public final void onChanged(Object o) {
        // A null notification is ignored; any other value that is not a FileItem throws
        // ClassCastException on this cast.
        final FileItem it = (FileItem) o;
        if (it != null){

            /** Only handle items that have a path*/
            if (it.getPath().length() > 0) {

                // Only the entry at index 0 of getFileItems is used; with no entries the change is
                // dropped.
                if (fragment.getFileItems().size() > 0){

                    /** continue only if filesB has items*/
                    if (fragment.getFileItems().get(0).getItemsB().size() > 0){

                        /** clear the paused state when the item is locked*/
                        if (it.isLocked()){
                            // This runs before isPaused is read below, so a change to a locked
                            // item is always posted.
                            fragment.setPaused(false);
                        }

                        /** decide whether to select or deselect it based on its current state*/
                        if (it.getSelected()){

                            /** find the index of the item in the list, -1 if it is not there*/
                            int index = -1;
                            // Matching is by path, not identity: the first entry with an equal
                            // path wins.
                            int position = 0;
                            for (final FileItem fileModel : fragment.getFileItems().get(0).getItemsB()) {
                                if (it.getPath().equals(fileModel.getPath())) {
                                    index = position;
                                    break;
                                }
                                position++;
                            }
                            // A path not found in itemsB is dropped: no flag is set and nothing is
                            // posted.
                            if (index == -1) {
                                return;
                            } else {
                                // The flag is set on the list's own entry, which can be a
                                // different instance from the notified item.
                                fragment.getFileItems()
                                        .get(0)
                                        .getItemsB()
                                        .get(index)
                                        .setSelected(true);

                                // While paused the flag above still changes, but no task is
                                // posted.
                                if (!fragment.isPaused()) {
                                    // Each change posts a new one-element list, so no two tasks
                                    // share a list.
                                    final ArrayList<FileItem> selectList = new ArrayList<>();
                                    selectList.add(fragment.getFileItems().get(0).getItemsB().get(index));
                                    fragment.getThreadHandler().post(new SelectionCheckTask(fragment, selectList));
                                }
                            }
                        }
                        else {

                            /** find the index of the item in the list, -1 if it is not there*/
                            int index = -1;
                            int position = 0;
                            for (final FileItem fileModel : fragment.getFileItems().get(0).getItemsB()) {
                                if (it.getPath().equals(fileModel.getPath())) {
                                    index = position;
                                    break;
                                }
                                position++;
                            }
                            if (index == -1) {
                                return;
                            } else {
                                fragment.getFileItems()
                                        .get(0)
                                        .getItemsB()
                                        .get(index)
                                        .setSelected(false);

                                if (!fragment.isPaused()) {
                                    final ArrayList<FileItem> selectList = new ArrayList<>();
                                    selectList.add(fragment.getFileItems().get(0).getItemsB().get(index));
                                    fragment.getThreadHandler().post(new SelectionRefreshRunnable(fragment, selectList));
                                }
                            }
                        }
                    }
                }
            }
            else {
                return;
            }
        }
    }
}
