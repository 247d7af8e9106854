package app.model;

/**
 * The header of one received file, as FileReceiveHandler fills it from the sender's
 * "key:value" lines.
 */
public class FileInfo {
    public String imageName;
    public String imagePath;
    public int fileNumber;
    public String fileReadSize;
    public long fileSize;
    public long totalFilesSize;
    public String checkFileApp;
    public String deviceName;
    public int totalNumberFiles;

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setFileReadSize(String fileReadSize) {
        this.fileReadSize = fileReadSize;
    }

    public void setCheckFileApp(String checkFileApp) {
        this.checkFileApp = checkFileApp;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
