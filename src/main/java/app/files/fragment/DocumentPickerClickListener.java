/*
 * Opens the system document picker for one or more openable files, limited to the fragment's MIME
 * types; the result goes back to the fragment under PICK_FILE_REQUEST.
 */
package app.files.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.util.Log;
import android.view.View;

public final class DocumentPickerClickListener implements View.OnClickListener {

    public final NestedFilesFragment fragment;

    public DocumentPickerClickListener(NestedFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NestedFilesFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            // The wildcard type is needed so that EXTRA_MIME_TYPES, not setType, decides which
            // files can be picked.
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.MIME_TYPES", fragment.mimeTypes);
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            fragment.startActivityForResult(intent, fragment.PICK_FILE_REQUEST);
        } catch (Exception e) {
            // A failure, such as no activity handling the intent, is only logged, and the click
            // then does nothing.
            Log.i("checkEFile", "initData: exception = " + e);
        }
    }
}
