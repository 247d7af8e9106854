package app.files.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Builds the same picker intent as DocumentPickerClickListener, so a change to one must be
 * repeated in the other.
 */
public final class FilePickerClickListener implements View.OnClickListener {

    public final NestedFilesFragment fragment;

    public FilePickerClickListener(NestedFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NestedFilesFragment fragment = this.fragment;
        g.j.b.d_2.e(fragment, "this$0");
        try {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.MIME_TYPES", fragment.mimeTypes);
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            fragment.R0(intent, fragment.PICK_FILE_REQUEST);
        } catch (Exception e) {
            Log.i("checkEFile", "initData: exception = " + e);
        }
    }
}
