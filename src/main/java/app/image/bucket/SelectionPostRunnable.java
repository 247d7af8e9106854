package app.image.bucket;

import android.util.Log;

import java.util.ArrayList;

// Pushes the album selection and the list to send to the view model
public final class SelectionPostRunnable implements Runnable {
    public final LocImageFragment owner;
    public final ArrayList selectList;

    @Override
    public final void run() {
        Log.i("singleCheckDone", "singleItemClicked: trueeee added belowww ");
        // Album selection is set before the send list; the list is the one captured at
        // construction, not read from the fragment.
        owner.viewModel.setImportedImages(owner.selectedImages);
        owner.viewModel.setRecentImages(selectList);
    }

    public SelectionPostRunnable(LocImageFragment owner, ArrayList list) {
        this.owner = owner;
        this.selectList = list;
    }

}
