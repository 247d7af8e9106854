/*
 * Holds the state shared by the media screens as LiveData holders: item lists for images, videos
 * and audio, one selected item per kind, a loading flag, pending, preview, share, delete and open
 * items, and panel visibility flags. Screens write values through the setters or the public fields
 * and observe the same holders. Values live as long as the ViewModel does. Every setter here uses
 * setValue, which must be called on the main thread.
 */
package app.filelist.viewmodel;

import app.filelist.model.FileItem;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MediaViewModel extends ViewModel {
    /**
     * Each holder starts without a value, so observers get no callback until the holder is first
     * set.
     */
    public final MutableLiveData<List<FileItem>> recentImages = new MutableLiveData<>();
    public final MutableLiveData<List<FileItem>> favoriteImages = new MutableLiveData<>();
    public final MutableLiveData<List<FileItem>> allImages = new MutableLiveData<>();
    public final MutableLiveData<List<FileItem>> importedImages = new MutableLiveData<>();
    /**
     * This holder and the other single-item holders have no setter in this class; because they are
     * public, they are written through the field.
     */
    public final MutableLiveData<FileItem> selectedImage = new MutableLiveData<>();
    public final MutableLiveData<List<FileItem>> recentVideos = new MutableLiveData<>();
    public final MutableLiveData<List<FileItem>> favoriteVideos = new MutableLiveData<>();
    public final MutableLiveData<FileItem> selectedVideo = new MutableLiveData<>();
    public final MutableLiveData<List<FileItem>> favoriteAudios = new MutableLiveData<>();
    public final MutableLiveData<List<FileItem>> recentAudios = new MutableLiveData<>();
    public final MutableLiveData<FileItem> selectedAudio = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<FileItem> pendingItem = new MutableLiveData<>();
    public final MutableLiveData<FileItem> previewItem = new MutableLiveData<>();
    public final MutableLiveData<FileItem> shareItem = new MutableLiveData<>();
    public final MutableLiveData<FileItem> deleteItem = new MutableLiveData<>();
    public final MutableLiveData<FileItem> openItem = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showAudioPanel = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showImagePanel = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showVideoPanel = new MutableLiveData<>();
    public final MutableLiveData<List<FileItem>> audioFiles = new MutableLiveData<>();

    public MediaViewModel() {
        // Created without being stored.
        new MutableLiveData<>();
    }

    public final void setRecentImages(List<FileItem> imagesList) {
        // A null list is rejected before it reaches the holder. An empty list is stored and
        // delivered like any other.
        Intrinsics.checkNotNullParameter(imagesList, "imagesList");
        this.recentImages.setValue(imagesList);
    }

    public final void setFavoriteImages(List<FileItem> imagesList) {
        Intrinsics.checkNotNullParameter(imagesList, "imagesList");
        this.favoriteImages.setValue(imagesList);
    }

    public final void setRecentAudios(List<FileItem> audiosList) {
        Intrinsics.checkNotNullParameter(audiosList, "audiosList");
        this.recentAudios.setValue(audiosList);
    }

    public final void setFavoriteAudios(List<FileItem> audiosList) {
        Intrinsics.checkNotNullParameter(audiosList, "audiosList");
        this.favoriteAudios.setValue(audiosList);
    }

    public final void setRecentVideos(List<FileItem> videosList) {
        Intrinsics.checkNotNullParameter(videosList, "videosList");
        this.recentVideos.setValue(videosList);
    }

    public final void setFavoriteVideos(List<FileItem> videosList) {
        Intrinsics.checkNotNullParameter(videosList, "videosList");
        this.favoriteVideos.setValue(videosList);
    }

    public final void setShowVideoPanel(boolean visible) {
        // The flag is boxed before storing, so observers always receive a non-null Boolean from
        // this path.
        this.showVideoPanel.setValue(Boolean.valueOf(visible));
    }

    public final void setShowAudioPanel(boolean visible) {
        this.showAudioPanel.setValue(Boolean.valueOf(visible));
    }

    public final void setAllImages(List<FileItem> imagesList) {
        Intrinsics.checkNotNullParameter(imagesList, "imagesList");
        this.allImages.setValue(imagesList);
    }

    public final void setImportedImages(List<FileItem> imagesList) {
        Intrinsics.checkNotNullParameter(imagesList, "imagesList");
        this.importedImages.setValue(imagesList);
    }

    public final void setAudioList(List<FileItem> audiosList) {
        Intrinsics.checkNotNullParameter(audiosList, "audiosList");
        this.audioFiles.setValue(audiosList);
    }

    // The send selection under the names the list screens use: adds go to recentImages, removals
    // to favoriteImages; the received-files panel flag is showAudioPanel.
    public final void addSelectedFiles(List<FileItem> filesList) {
        // Adding replaces the whole value of recentImages with the given list; it does not append
        // to the current list.
        setRecentImages(filesList);
    }

    public final void removeSelectedFiles(List<FileItem> filesList) {
        setFavoriteImages(filesList);
    }

    /**
     * Removal and deselection both write favoriteImages, so observers see whichever of the two ran
     * last.
     */
    public final void updateDeselectedFiles(List<FileItem> filesList) {
        setFavoriteImages(filesList);
    }

    public final void setFromNested(boolean visible) {
        // The flag is passed through unchanged.
        setShowAudioPanel(visible);
    }
}
