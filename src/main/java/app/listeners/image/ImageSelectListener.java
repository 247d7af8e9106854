package app.listeners.image;

import java.util.ArrayList;

import app.filelist.model.FileItem;
import app.filelist.model.TransferInfo;

/**
 * What an image list reports to its screen: a tap on an image's preview (its path), and the
 * checking of a date group or of one image in a dated list.
 */
public interface ImageSelectListener {
    void onImageClick(String path);

    void onDateChecked(int position, ArrayList<FileItem> images, ArrayList<TransferInfo> dates, boolean checked);

    void onItemChecked(int position, ArrayList<FileItem> images, ArrayList<TransferInfo> dates, boolean checked);
}
