package app.filelist.viewmodel;

import app.filelist.model.FileItem;

import d.q.q;
import d.q.z;

import g.j.b.d_2;

import java.util.List;

/**
 * Each field is its own holder. Only the list fields and the audio and video panel flags get
 * setters here; the selected, pending, action and loading holders have none.
 */
public final class MediaViewModel extends z {
    public final q<List<FileItem>> recentImages = new q<>();
    public final q<List<FileItem>> favoriteImages = new q<>();
    public final q<List<FileItem>> allImages = new q<>();
    public final q<List<FileItem>> importedImages = new q<>();
    public final q<FileItem> selectedImage = new q<>();
    public final q<List<FileItem>> recentVideos = new q<>();
    public final q<List<FileItem>> favoriteVideos = new q<>();
    public final q<FileItem> selectedVideo = new q<>();
    public final q<List<FileItem>> favoriteAudios = new q<>();
    public final q<List<FileItem>> recentAudios = new q<>();
    public final q<FileItem> selectedAudio = new q<>();
    public final q<Boolean> isLoading = new q<>();
    public final q<FileItem> pendingItem = new q<>();
    public final q<FileItem> previewItem = new q<>();
    public final q<FileItem> shareItem = new q<>();
    public final q<FileItem> deleteItem = new q<>();
    public final q<FileItem> openItem = new q<>();
    public final q<Boolean> showAudioPanel = new q<>();
    public final q<Boolean> showImagePanel = new q<>();
    public final q<Boolean> showVideoPanel = new q<>();

    public MediaViewModel() {
        // Created without being stored.
        new q<>();
    }

    /**
     * The list is passed to j as given; this class makes no copy, so later changes by the caller
     * reach the same list.
     */
    public final void setRecentImages(List<FileItem> imagesList) {
        d_2.e(imagesList, "imagesList");
        this.recentImages.j(imagesList);
    }

    public final void setFavoriteImages(List<FileItem> imagesList) {
        d_2.e(imagesList, "imagesList");
        this.favoriteImages.j(imagesList);
    }

    public final void setRecentAudios(List<FileItem> audiosList) {
        d_2.e(audiosList, "audiosList");
        this.recentAudios.j(audiosList);
    }

    public final void setFavoriteAudios(List<FileItem> audiosList) {
        d_2.e(audiosList, "audiosList");
        this.favoriteAudios.j(audiosList);
    }

    public final void setRecentVideos(List<FileItem> videosList) {
        d_2.e(videosList, "videosList");
        this.recentVideos.j(videosList);
    }

    public final void setFavoriteVideos(List<FileItem> videosList) {
        d_2.e(videosList, "videosList");
        this.favoriteVideos.j(videosList);
    }

    public final void setShowVideoPanel(boolean visible) {
        // The flag is boxed because the holder is typed Boolean.
        this.showVideoPanel.j(Boolean.valueOf(visible));
    }

    public final void setShowAudioPanel(boolean visible) {
        this.showAudioPanel.j(Boolean.valueOf(visible));
    }

    public final void setAllImages(List<FileItem> imagesList) {
        d_2.e(imagesList, "imagesList");
        this.allImages.j(imagesList);
    }

    public final void setImportedImages(List<FileItem> imagesList) {
        d_2.e(imagesList, "imagesList");
        this.importedImages.j(imagesList);
    }
}
