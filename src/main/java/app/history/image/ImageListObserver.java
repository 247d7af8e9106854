/*
 * Reacts to updates of the observed image list by launching ListRefreshStarter with that list in a
 * new ListRefreshScope.
 */
package app.history.image;

import androidx.lifecycle.Observer;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import java.util.List;

public final class ImageListObserver implements Observer<List<FileItem>> {
    public final HisSentImageFragment owner;

    public ImageListObserver(HisSentImageFragment hisSentImageFragment) {
        this.owner = hisSentImageFragment;
    }

    @Override
    public final void onChanged(List<FileItem> list) {
        HisSentImageFragment owner = this.owner;
        // Only the first change starts the refresh.
        if (++owner.listChangeCount == 1) {
            ListRefreshScope scope = new ListRefreshScope(owner, list);
            scope.job = FileUtils.launch(scope, null, 0, new ListRefreshStarter(scope, null), 3, null);
        }
    }
}
