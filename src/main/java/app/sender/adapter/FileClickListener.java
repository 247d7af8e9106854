/*
 * Handles a tap on a sender row's action text. Once downloadComplete is true and the row's file
 * exists, it passes the file and the row's type label to the adapter's send callback. Otherwise it
 * shows a short wait message.
 */
package app.sender.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FileClickListener implements View.OnClickListener {
    public final SenderFileAdapter adapter;
    public final int position;
    public final SenderFileAdapter.FileRowHolder holder;

    @Override
    public final void onClick(View view) {
        SenderFileAdapter adapter = this.adapter;
        int position = this.position;
        SenderFileAdapter.FileRowHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        try {
            // downloadComplete holds whatever the most recent bind computed from the last row, not
            // a fresh check made at tap time.
            if (adapter.downloadComplete) {
                File file = new File(adapter.receiverList.get(position).path);
                Log.i("sendReceiveInside", Intrinsics.stringPlus("populateItemRows: checkIT = ", file.getAbsolutePath()));
                if (file.exists()) {
                    SenderFileAdapter.FileSendCallback fileSendCallback = adapter.listener;
                    if (fileSendCallback != null) {
                        // The label is read from the holder when the tap happens, so it is the
                        // text the latest bind left, e.g. "video" or "app".
                        fileSendCallback.onSendFile(file, holder.typeView.getText().toString());
                    }
                }
            } else {
                Toast.makeText(adapter.context.getApplicationContext(), "Please wait for all files to complete", 0).show();
            }
        } catch (Exception ignored) {
        }
    }

    public FileClickListener(SenderFileAdapter adapter, int position, SenderFileAdapter.FileRowHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
