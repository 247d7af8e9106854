/*
 * Stateless dialog-button handler that only dismisses the dialog it was clicked in, whatever
 * button id is passed.
 */
package app.filetransfer.sender;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance is enough because the handler holds no fields.
     */
    public static final DismissClickListener instance = new DismissClickListener();

    public DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
