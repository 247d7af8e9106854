/*
 * Collapses the scan screen's bottom sheet when the attached view is tapped, doing nothing if no
 * sheet is set and ignoring any exception.
 */
package app.filetransfer.sender;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetCollapseListener implements View.OnClickListener {
    public final LocScanActivity activity;

    @Override
    public final void onClick(View view) {
        LocScanActivity activity = this.activity;
        boolean showSuccess = LocScanActivity.shouldShowSuccess;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            BottomSheetBehavior bottomSheetBehavior = activity.bottomSheet;
            if (bottomSheetBehavior != null) {
                // 4 is BottomSheetBehavior.STATE_COLLAPSED, so the sheet stays attached but
                // shrinks to its peek height.
                bottomSheetBehavior.setState(4);
            }
        } catch (Exception unused) {
        }
    }

    public BottomSheetCollapseListener(LocScanActivity activity) {
        this.activity = activity;
    }
}
