package app.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * One row of the transfer list: size is the readable text, status the progress percent, and
 * completeFlag "true" for an app.
 */
public final class TransferRow {

    public String name = "";
    public String path = "";
    public String size = "";
    public String status = "";
    public String completeFlag = "";
    public Drawable appIcon;
    public Bitmap audioThumbnail;
    public boolean audioRequested;
}
