/*
 * Runnable that shows a short toast saying storage is full, using the FileReceiveHandler's
 * mContext; duration 0 is Toast.LENGTH_SHORT.
 */
package app.receiver.ui;

import android.content.Context;
import android.widget.Toast;

public final class MemoryFullToast implements Runnable {

    public final FileReceiveHandler owner;

    public MemoryFullToast(FileReceiveHandler fileReceiveHandler) {
        this.owner = fileReceiveHandler;
    }

    @Override
    public final void run() {
        FileReceiveHandler handler = this.owner;
        Context context = handler.mContext;
        Toast.makeText(context, "Memory Full. Not Enough Space Available", 0).show();
    }
}
