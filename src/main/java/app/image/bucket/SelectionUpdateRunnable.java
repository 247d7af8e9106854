package app.image.bucket;

import java.util.ArrayList;

// Pushes the image selection and the list to send to the view model
public final class SelectionUpdateRunnable implements Runnable {
    public final ImagesFragment owner;
    public final ArrayList selectList;

    @Override
    public final void run() {
        // Image selection is set before the send list; the list is the one captured at
        // construction.
        owner.viewModel.setAllImages(owner.selectedImages);
        owner.viewModel.setRecentImages(selectList);
    }

    public SelectionUpdateRunnable(ImagesFragment owner, ArrayList list) {
        this.owner = owner;
        this.selectList = list;
    }

}
