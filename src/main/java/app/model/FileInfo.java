/*
 * Holds one received file's header values as public fields. Only the five text fields also have
 * setters; the four numeric fields have none.
 */
package app.model;

/**
 * One received file as its transfer header announces it; the text values are kept as sent.
 */
public final class FileInfo {

    public String imageName;
    public String imagePath;
    public int fileNumber;
    public String fileReadSize;
    public long fileSize;
    public long totalFilesSize;
    public String checkFileApp;
    public int totalNumberFiles;
    public String deviceName;

    /**
     * Each setter stores the value exactly as given, with no trimming or null check, so a null
     * header value stays null.
     */
    public final void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setFileReadSize(String fileReadSize) {
        this.fileReadSize = fileReadSize;
    }

    public final void setCheckFileApp(String checkFileApp) {
        this.checkFileApp = checkFileApp;
    }

    public final void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
