package app.image.bucket;

/** Pushes the photos page's selection and the images taken out of it to the view model. */
public final class SelectionRemovedTask implements Runnable {
    public final ImagesFragment owner;

    public SelectionRemovedTask(ImagesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.viewModel.setAllImages(owner.selectedImages);
        owner.viewModel.setFavoriteImages(owner.deselectedImages);
    }
}
