/*
 * Launches the same multi-select document picker as DocumentPickerClickListener, filtered by the
 * fragment's mimeTypes and answered through onActivityResult with PICK_FILE_REQUEST.
 */
package app.files.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.util.Log;
import android.view.View;

public final class FilePickerClickListener implements View.OnClickListener {

    public final NestedFilesFragment fragment;

    public FilePickerClickListener(NestedFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NestedFilesFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.MIME_TYPES", fragment.mimeTypes);
            // With multiple selection allowed, the result may come back as a ClipData holding
            // several URIs instead of a single data URI.
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            fragment.startActivityForResult(intent, fragment.PICK_FILE_REQUEST);
        } catch (Exception e) {
            // Exceptions from building or starting the intent are logged under checkEFile and
            // otherwise ignored.
            Log.i("checkEFile", "initData: exception = " + e);
        }
    }
}
